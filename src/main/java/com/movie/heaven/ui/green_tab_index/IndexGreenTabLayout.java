/*
 * Hosts a swipeable row of tabs whose pages are built only when a sticky event arrives, not when
 * the view is created. onReceiveStickyEvent calls initTabs once, which splits the channel's
 * comma-separated tag string into one IndexTypeFragment per tag and wires the ViewPager to the
 * SlidingTabLayout. The same event can also hide the search icon. Searches typed into the shared
 * dialog come back through OnSearchClick and open the search result list.
 */
package com.movie.heaven.ui.green_tab_index;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.movie.heaven.R;
import com.movie.heaven.adapter.base.BaseViewPagerAdapter;
import com.movie.heaven.base.mvp.BaseFragment;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.ui.index_type.IndexTypeFragment;
import com.movie.heaven.ui.search.SearchCmsListActivity;
import com.movie.heaven.widget.search.SearchFragmentDialog;
import com.movie.heaven.widget.search.custom.IOnSearchClickListener;

import ad.mediation.util.AdUtil;

import java.util.ArrayList;
import java.util.List;

public class IndexGreenTabLayout extends BaseFragment implements IOnSearchClickListener {
    @BindView(R.id.tablayout)
    public SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.iv_search)
    public View ivSearch;
    private int styleItem;
    private SearchFragmentDialog searchDialog = SearchFragmentDialog.newInstance();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until initTabs runs, which lets onReceiveStickyEvent build the tabs only once.
     */
    private String[] tabTags = null;

    /**
     * @param style        类型
     */
    public static IndexGreenTabLayout newInstance(int style) {
        Bundle bundle = new Bundle();
        bundle.putInt("styleItem", style);
        IndexGreenTabLayout fragment = new IndexGreenTabLayout();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_green_tablayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }


    private void initTabs() {
        // The style falls back to 0 when the argument is absent.
        styleItem = getArguments().getInt("styleItem", 0);
        // A tag string of "a,b" gives two tabs, and each page receives a one-element tag list.
        tabTags = AdUtil.getChannelConfig().getTab_rec_tag().split(",");
        for (int i = 0; i < tabTags.length; i++) {
            ArrayList<String> tags = new ArrayList<>();
            tags.add(tabTags[i]);
            IndexTypeFragment fragment = IndexTypeFragment.newInstance(tags, false, styleItem, 0);
            fragments.add(fragment);

        }

        BaseViewPagerAdapter pagerAdapter = new BaseViewPagerAdapter(getChildFragmentManager(), fragments, tabTags);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOffscreenPageLimit(1);
        // Called after setAdapter because the tab strip builds its tabs from the pager's adapter.
        tablayout.setViewPager(viewpager);
        searchDialog.setOnSearchClickListener(this);

    }

    @Override
    public void OnSearchClick(String key) {
        SearchCmsListActivity.invoke(getContext(), key, true);
    }

    @Override
    public void onReceiveStickyEvent(EventMessage eventMessage) {
        // A non-null entry 7 triggers tab setup; the tabTags check stops a repeated sticky event
        // from adding a second set of fragments.
        if (eventMessage.getMsgList().get(7) != null && tabTags == null) {
            initTabs();
        }
        // A non-null entry 8 hides the search button for the rest of this view's life.
        if (eventMessage.getMsgList().get(8) != null) {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                searchDialog.show(getFragmentManager(), 1);
                break;
        }
    }
}
