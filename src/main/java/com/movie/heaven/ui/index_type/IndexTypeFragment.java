/*
 * Pages through titles for one tag in a three-column grid. initView installs the grid and click
 * handler and starts the first load. onRefresh and onLoadMore both lead to loadPage, which builds
 * the query from the first tag and the helper's page counter and asks the presenter for tags. The
 * presenter answers through showTags, which hands the page to the base class's setData, or through
 * onError. The adapter is created lazily from the style argument the first time getAdapter is
 * called.
 */
package com.movie.heaven.ui.index_type;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.movie.heaven.R;
import com.movie.heaven.base.page.BasePageFragment;
import com.movie.heaven.base.page.MyGridLayoutManager;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;
import com.movie.heaven.ui.index_banner.IndexBannerAdapter;
import com.movie.heaven.ui.index_banner.IndexBannerFragment;

import java.util.ArrayList;
import java.util.Map;

import shared.app.core.mvp.banner.IndexBannerContract;
import shared.app.core.mvp.banner.IndexBannerPresenter;

/**
 * 按标签列出影视，每页 PAGE_SIZE 条，滑到底加载下一页
 */
public class IndexTypeFragment extends BasePageFragment<IndexBannerPresenter, MultiItemEntity> implements IndexBannerContract.View {
    private static final String EXTRA_TAGS = "EXTRA_TAGS";
    private static final String EXTRA_STYLE = "EXTRA_STYLE";
    /**
     * Offsets step by this size: page 0 requests start 0, page 1 start 21, page 2 start 42, each
     * with count 21, which fills seven rows of the three-column grid.
     */
    private static final int PAGE_SIZE = 21;
    private IndexBannerAdapter adapter;

    public static IndexTypeFragment newInstance(ArrayList<String> tags, boolean isSearch, int style, int type) {
        Bundle args = new Bundle();
        args.putStringArrayList(EXTRA_TAGS, tags);
        args.putInt(EXTRA_STYLE, style);
        IndexTypeFragment fragment = new IndexTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recyclerview_swipe;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initHelper(new MyGridLayoutManager(getContext(), 3));
        getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item in this adapter comes from showTags, so the cast to DataBean holds
                // for the items loaded here.
                IndexBannerFragment.openDetail(getContext(), (DoubanTypeTagsDataBeen.DataBean) adapter.getItem(position));
            }
        });
        // The first load runs inside initView, so the grid and adapter must already be set up by
        // initHelper above.
        onRefresh();
    }

    @Override
    public int getFirstPage() {
        return 0;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        // Looked up on every call, so the fragment's view must exist: getView() is null before
        // onCreateView and after onDestroyView.
        return getView().findViewById(R.id.mSwipe);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return getView().findViewById(R.id.mRecycler);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Built on first use; the null list means it starts with no items until setData fills it.
        if (adapter == null) {
            adapter = new IndexBannerAdapter(null, getArguments().getInt(EXTRA_STYLE));
        }
        return adapter;
    }

    @Override
    public void onRefresh() {
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // Advanced before loading, so the request asks for the next offset, for example start 21
        // after page 0.
        helper.page++;
        loadPage();
    }

    private void loadPage() {
        Map<String, String> map = new ArrayMap<>();
        // Only the first tag is searched; the arguments must hold at least one tag, or get(0)
        // throws.
        map.put("q", getArguments().getStringArrayList(EXTRA_TAGS).get(0));
        map.put("start", String.valueOf(helper.page * PAGE_SIZE));
        map.put("count", String.valueOf(PAGE_SIZE));
        // Sort, score range and the playable filter are the same for every page, so consecutive
        // pages follow one ordering.
        map.put("sort", "U");
        map.put("score_range", "0,10");
        map.put("playable", "true");
        mPresenter.loadTags(map);
    }

    @Override
    public void showTags(DoubanTypeTagsDataBeen been) {
        // Copying into a new list typed as MultiItemEntity lets the DataBean items, with view type
        // 4, enter the adapter's generic list.
        setData(new ArrayList<MultiItemEntity>(been.getData()));
    }

    @Override
    public void onError(int code, String msg) {
        showError(msg);
    }
}
