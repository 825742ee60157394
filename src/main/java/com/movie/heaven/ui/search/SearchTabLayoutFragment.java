/*
 * Builds the tabbed search result view. newInstance stores the keyword in the argument bundle, and
 * initView reads it back to create one SearchDoubanFragment. initView then hands that list, with
 * the single title 影视, to a BaseViewPagerAdapter and links the sliding tab strip to the pager.
 */
package com.movie.heaven.ui.search;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.movie.heaven.R;
import com.movie.heaven.adapter.base.BaseViewPagerAdapter;
import com.movie.heaven.base.mvp.BaseFragment;
import com.movie.heaven.ui.search.douban.SearchDoubanFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的标签页：影视（SearchDoubanFragment）
 */
public class SearchTabLayoutFragment extends BaseFragment {
    private static final String EXTRA_KEY = "EXTRA_KEY";

    /**
     * Arguments survive fragment recreation, so initView reads the key from them rather than from
     * a field.
     */
    public static SearchTabLayoutFragment newInstance(String key, boolean isSearch, int style) {
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY, key);
        SearchTabLayoutFragment fragment = new SearchTabLayoutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_tablayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SearchDoubanFragment.newInstance(getArguments().getString(EXTRA_KEY)));
        ViewPager viewPager = getView().findViewById(R.id.viewpager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new BaseViewPagerAdapter(getChildFragmentManager(), fragments, new String[]{"影视"}));
        SlidingTabLayout tabLayout = getView().findViewById(R.id.tablayout);
        tabLayout.setViewPager(viewPager);
    }
}
