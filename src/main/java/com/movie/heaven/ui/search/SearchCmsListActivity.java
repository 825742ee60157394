/*
 * Hosts the search result tabs for one keyword. invoke packs the keyword and a search flag into
 * the Intent, and initView reads them back to set the title and place a SearchTabLayoutFragment
 * into the frame container.
 */
package com.movie.heaven.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.BaseActivity;

/**
 * 搜索结果页，内容为 SearchTabLayoutFragment
 */
public class SearchCmsListActivity extends BaseActivity {
    private static final String EXTRA_KEY = "EXTRA_KEY";
    private static final String EXTRA_IS_SEARCH = "EXTRA_IS_SEARCH";

    public static void invoke(Context context, String key, boolean isSearch) {
        Intent intent = new Intent(context, SearchCmsListActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_IS_SEARCH, isSearch);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_frame;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String key = getIntent().getStringExtra(EXTRA_KEY);
        setTitle(key);
        // Runs only on first creation. After a recreation the FragmentManager restores the
        // fragment itself, and replacing it again would swap in a new instance and lose the
        // restored one's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame, SearchTabLayoutFragment.newInstance(key, getIntent().getBooleanExtra(EXTRA_IS_SEARCH, false), 0))
                    .commit();
        }
    }
}
