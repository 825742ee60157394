/*
 * Shows a home-page grid built from a comma-separated list of recommendation tags taken from the
 * channel config, loading one tag per page through the presenter. A refresh splits and shuffles
 * the tags and loads the first one, and each load-more step moves the page counter to the next tag
 * until the list runs out. showTags turns each result into a title row plus content cards, putting
 * banner, nav and ad rows in front on the first batch. Feed ads are requested alongside each tag
 * and posted into the list when they arrive, and closing one removes them all. Taps open a detail
 * or search screen, and scrolling shows or hides the main activity's nav.
 */
package com.movie.heaven.ui.index_banner;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.movie.heaven.R;
import com.movie.heaven.base.page.BasePageFragment;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyGridLayoutManager;
import com.movie.heaven.been.AD.MyTTFeedAd;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;
import com.movie.heaven.been.index_banner.IndexBannerAdBeen;
import com.movie.heaven.been.index_banner.IndexBannerDataBeen;
import com.movie.heaven.been.index_banner.IndexBannerNavBeen;
import com.movie.heaven.been.index_banner.IndexBannerTitleBeen;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.douban_activity.DoubanMovieActivity;
import com.movie.heaven.ui.index_nav.nav_top_detail.NavDetailListActivity;
import com.movie.heaven.ui.main.MainActivity;
import com.movie.heaven.ui.other.history.HistoryActivity;
import com.movie.heaven.ui.search.SearchCmsListActivity;
import com.movie.heaven.ui.search_jump_dyld.SearchJumpDyldActivity;
import com.movie.heaven.widget.search.SearchFragmentDialog;
import com.movie.heaven.widget.search.custom.IOnSearchClickListener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import shared.app.core.config.PlayerConfig;
import shared.app.core.mvp.banner.IndexBannerContract;
import shared.app.core.mvp.banner.IndexBannerPresenter;
import core.lib.base.util.ChannelUtil;
import core.lib.base.util.DonateUtil;
import shared.app.core.util.ScreenUtil;
import core.lib.base.util.StringUtil;
import ad.mediation.util.AdUtil;
import ad.mediation.util.MediationAdManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class IndexBannerFragment extends BasePageFragment<IndexBannerPresenter, MultiItemEntity> implements
    IndexBannerContract.View, IOnSearchClickListener, OnItemClickListener, OnItemLongClickListener, OnItemChildClickListener {

    private static final String TAG = "IndexBannerFragment";
    @BindView(R.id.topbar0)
    public AppBarLayout topbar0;
    @BindView(R.id.topbar1)
    public LinearLayout topbar1;
    @BindView(R.id.ll_top_search)
    public View ivSearch;
    @BindView(R.id.mSwipe)
    public SwipeRefreshLayout mSwipe;
    @BindView(R.id.mRecycler)
    public GlideRecyclerView mRecycler;
    public int style;
    @BindView(R.id.et_search_keyword_1)
    public View et_search_keyword_1;
    private IndexBannerAdapter adapter;
    /**
     * Created with the fragment; bindListeners makes this fragment its search listener, so
     * OnSearchClick opens the list search.
     */
    private SearchFragmentDialog searchDialog = SearchFragmentDialog.newInstance();//搜索导航结果
    private final int spanCountPhone = 3;//一行三个
    private final int spanCountPad = 6;//一行六个
    /**
     * Columns in the grid. Content cards take one column and every other row takes all of them, so
     * a phone shows 3 cards a row and a pad 6.
     */
    private int spanCount = spanCountPhone;
    private MyGridLayoutManager layoutManager;
    /**
     * Tags for the current refresh, in shuffled order, or null until the first refresh with a
     * non-blank tag setting; the page counter indexes into it, one tag per page.
     */
    private String[] tabTags = null;
    private MediationAdManager adManager;//广告模块
    /**
     * Posts feed ad inserts on the main thread; all of its callbacks are removed in onDestroyView.
     */
    private Handler uiHandler = new Handler();

    /**
     * Latest insert task built by an ad callback; each new callback replaces it.
     */
    private Runnable feedRunnable;

    public IndexBannerFragment() {
    }

    /**
     * The style goes into the arguments and is read back in initView, so it survives fragment
     * re-creation.
     */
    public static IndexBannerFragment newInstance(int style) {
        Bundle args = new Bundle();
        args.putInt("style", style);
        IndexBannerFragment fragment = new IndexBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Built lazily with the current style, so the first call must come after initView has read
        // style from the arguments, or the adapter gets style 0.
        if (adapter == null) {
            adapter = new IndexBannerAdapter(null, style);
        }
        return adapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return mSwipe;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void OnSearchClick(String content) {
        SearchCmsListActivity.invoke(getContext(), content, true);
    }

    /**
     * Page numbers start at 0, the index of the first tag in tabTags.
     */
    @Override
    public int getFirstPage() {
        return 0;
    }


    @Override
    public void onLoadMore() {
        // The page counter is advanced before the bound check, e.g. with 4 tags, page 3 becomes 4
        // and loading ends. With no tags yet, loading also ends and the refresh spinner is
        // stopped.
        if (tabTags != null && ++helper.page < tabTags.length) {
            loadCurrentTag();
        } else {
            getAdapter().getLoadMoreModule().loadMoreEnd(false);
            if (getRefreshLayout() != null && getRefreshLayout().isRefreshing()) {
                getRefreshLayout().setRefreshing(false);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_banner;
    }


    /**
     * Builds the query for one tag. When the channel shows search or paging isn't restricted, it
     * asks for 12 items from a random start of 0 to 199 (Math.random in [0,1) times 200, cast
     * down); otherwise it asks for 9 items from a fixed start of 55, so every load gets the same
     * slice.
     */
    private Map<String, String> fillBody(String q) {
        Map<String, String> bodyMap = new ArrayMap<>();
        //计算开始页
        int pageStart = 0;
        int pageTo = 200;
        int pageEnd;

        int pageIndex = (int) (pageStart + Math.random() * pageTo);
        if (AdUtil.getChannelConfig().isSearch_view() || !DonateUtil.isRestrictedPaging()) {
            pageEnd = 12;
        } else {
            pageEnd = 9;
            pageIndex = 55;
        }
        bodyMap.put("start", String.valueOf(pageIndex));
        bodyMap.put("count", String.valueOf(pageEnd));
        bodyMap.put("sort", "U");
        bodyMap.put("q", q);
        bodyMap.put("score_range", "0,10"); //评分区间
        bodyMap.put("playable", "true");//是否可以播放
        return bodyMap;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof IndexBannerAdapter) {
            IndexBannerAdapter myAdapter = (IndexBannerAdapter) adapter;
            MultiItemEntity item = myAdapter.getItem(position);
            // A long press on a content card searches its title; other row types are ignored, and
            // true is returned in every case so the press is consumed.
            if (item.getItemType() == 4) {
                //视频
                DoubanTypeTagsDataBeen.DataBean bean = (DoubanTypeTagsDataBeen.DataBean) item;
                SearchCmsListActivity.invoke(getContext(), bean.getTitle(), false);
            }
        }
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof IndexBannerAdapter) {
            IndexBannerAdapter myAdapter = (IndexBannerAdapter) adapter;
            MultiItemEntity item = myAdapter.getItem(position);
            // Only content cards react to a plain tap.
            if (item.getItemType() == 4) {//视频
                openDetail(getContext(), (DoubanTypeTagsDataBeen.DataBean) item);
            }
        }
    }

    /**
     * Both targets receive the same title, type, id and image URL; the sniffer setting picks which
     * one opens. The category lists open their cards the same way.
     */
    public static void openDetail(Context context, DoubanTypeTagsDataBeen.DataBean bean) {
        if (PlayerConfig.isSnifferEnabled()){//内置嗅探模式
            DeatilSnifferApiPlayerActivity.invoke(context, bean.getTitle(),bean.getType(),bean.getId(),bean.getPic().getNormal());
        }else {
            SearchJumpDyldActivity.invoke(context, bean.getTitle(),bean.getType(),bean.getId(),bean.getPic().getNormal());
        }
    }

    /**
     * Requests feed ads for the current page before sending the tag query, so both loads run
     * together; the page counter must already hold a valid index into tabTags.
     */
    private void loadCurrentTag() {
        loadFeedAd();
        Map<String, String> map = fillBody(tabTags[helper.page]);
        mPresenter.loadTags(map);
    }

    @Override
    public void onRefresh() {
        // A blank tag setting ends loading at once and leaves tabTags as it was.
        String recTags = AdUtil.getChannelConfig().getTab_rec_tag();
        if (StringUtil.isBlank(recTags)) {
            loadComplete();
            return;
        }
        tabTags = recTags.split(",");
        // Arrays.asList writes through to the array, so shuffling the list reorders tabTags itself
        // and the page counter walks the shuffled order.
        List<String> list = Arrays.asList(tabTags);
        Collections.shuffle(list);
        loadCurrentTag();

        // The adapter is emptied after the request is sent; when the result comes, showTags sees
        // an empty list and adds the banner, nav and ad rows again.
        adapter.setNewInstance(null);
        // When allowed, a refresh shows the main activity's nav again, which scrolling down may
        // have hidden.
        if (DonateUtil.shouldShowAirNav()) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.showAirNav();
            }
        }
    }

    @Override
    public void showTags(DoubanTypeTagsDataBeen been) {
        // Leading rows are added only for the first batch, when the list is empty or a pull
        // refresh is running.
        List<MultiItemEntity> list = new ArrayList<>();
        if (adapter.getData().size() == 0 || mSwipe.isRefreshing()) {//刷新是加入轮播和分类
            IndexBannerDataBeen bannerBeen = new IndexBannerDataBeen();
            list.add(bannerBeen);
            if (DonateUtil.isNavAllowed() || DonateUtil.isNavUnlocked()) {//显示分类
                list.add(new IndexBannerNavBeen());
            }
            list.add(new IndexBannerAdBeen());
        }
        List<DoubanTypeTagsDataBeen.DataBean> data = been.getData();
        // An empty result skips to the next tag through onLoadMore and drops the leading rows
        // built above; they are built again for the next result while the list is still empty.
        if (data.size() == 0) {
            onLoadMore();//只要搜索数为0 下一页
            return;
        }
        // The title keeps the page index and tag, so its more link can open DoubanMovieActivity
        // for that tag.
        IndexBannerTitleBeen titleBeen = new IndexBannerTitleBeen(helper.page, tabTags[helper.page]);
        list.add(titleBeen);//添加头部
        list.addAll(data);//添加数据
        setData(list);
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Top bar 0 is used only for style 0; other styles use top bar 1 and a white status bar
        // with dark text.
        style = getArguments().getInt("style");//页面类型
        if (style == 0) {
            topbar0.setVisibility(View.VISIBLE);
            topbar1.setVisibility(View.GONE);
        } else {
            topbar0.setVisibility(View.GONE);
            topbar1.setVisibility(View.VISIBLE);
        }
        // A pad gets 6 columns, a phone 3.
        spanCount = ScreenUtil.isPad(getActivity()) ? spanCountPad : spanCountPhone;
        layoutManager = new MyGridLayoutManager(getActivity(), spanCount);
        initHelper(layoutManager);
        // bindListeners reads the adapter field directly, so getAdapter must have run by this
        // point.
        bindListeners();
        adManager = MediationAdManager.getInstance();
        if (style != 0) {
            ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_white)
                .statusBarDarkFont(true)
                .init();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the column count after rotation or a size change. Setting the layout manager
        // and adapter again makes the list lay out anew, and because the span lookup reads
        // spanCount, full-width rows match the new count.
        if (ScreenUtil.isPad(getActivity())) {
            spanCount = spanCountPad;
            layoutManager.setSpanCount(spanCountPad);
            mRecycler.setLayoutManager(layoutManager);
        } else {
            spanCount = spanCountPhone;
            layoutManager.setSpanCount(spanCountPhone);
            mRecycler.setLayoutManager(layoutManager);
        }
        mRecycler.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ad views and any pending or retrying insert tasks are released with the view, so no task
        // touches the destroyed list.
        if (adManager != null) {
            adManager.destroyFeedList();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    private void loadFeedAd() {
        // Ads are requested only when ads are allowed, feed video ads are on in the channel
        // config, and both the app key and the feed id are set.
        if (!AdUtil.shouldShowAd()) return;
        if (!AdUtil.getChannelConfig().isTt_feed_video()) return;
        if (StringUtil.isBlank(AdUtil.getGroMoreConfig().getApp_key()) || StringUtil.isBlank(AdUtil.getGroMoreConfig().getFeed_id())) {
            return;
        }
        int adCount;
        // The first page asks for 2 ads and each later page for 1.
        if (helper.page == 0) {
            adCount = 2;
        } else {
            adCount = 1;
        }
        adManager.loadFeedList(getActivity(), adCount, new MediationAdManager.FeedAdCallback() {
            @Override
            public void onFeedList(View view, int position) {
                // Each delivered ad gets its own task; the field keeps only the latest one.
                feedRunnable = new Runnable() {
                    @Override
                    public void run() {
                        //列表还没有数据时稍后再插入
                        if (adapter.getData().size() == 0) {
                            // While the list is empty, the task posts itself again every 500 ms
                            // until the first result arrives or the view is destroyed.
                            uiHandler.postDelayed(this, 500);
                            return;
                        }
                        int insertAt = 0;
                        if (helper.page == 0) {//当前为第一页
                            // On the first page, the ad at batch position 0 goes third, after the
                            // banner and the next header row; in every other case it goes at the end.
                            if (position == 0) {
                                insertAt = 2;//放入第三位
                            } else {//否则放到最后一位
                                insertAt = adapter.getData().size();
                            }
                        } else {
                            insertAt = adapter.getData().size();//放到最后一位
                        }
                        // For example, with 8 rows, an ad at batch position 1 is added at index 8,
                        // after the last row.
                        adapter.addData(insertAt, new MyTTFeedAd(view));
                        adapter.notifyItemChanged(insertAt - adapter.getHeaderLayoutCount());
                        // On the first page the list goes back to the top after each insert.
                        if (helper.page == 0) {
                            if (mRecycler != null) {
                                mRecycler.scrollToPosition(0);
                                mRecycler.scrollTo(0, 0);
                            }
                        }
                    }

                };
                uiHandler.removeCallbacks(feedRunnable);
                uiHandler.postDelayed(feedRunnable, 0);
            }

            @Override
            public void onClose() {
                try {
                    // Removes every feed ad row when an ad is closed. i steps back after each
                    // removal because the next row has moved into index i, and errors during
                    // removal are swallowed.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        MultiItemEntity item = adapter.getData().get(i);
                        if (item instanceof MyTTFeedAd) {
                            adapter.remove(item);
                            adapter.notifyItemChanged(i);
                            i--;
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdError(String message, int code) {

            }
        });

    }

    @Override
    public void onError(int code, String msg) {
        loadComplete();
    }


    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemChildClickListener(this);
        searchDialog.setOnSearchClickListener(this);

        // Card rows take one column and every other row fills the whole row; spanCount is read on
        // each call, so the lookup follows configuration changes.
        adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(@NonNull GridLayoutManager gridManager, int viewType, int position) {
                MultiItemEntity item = adapter.getData().get(position);
                if (item.getItemType() == 4) {
                    return 1;//内容占一格
                } else {
                    return spanCount;//其余占满一行
                }

            }
        });

        // Scrolling down hides the main activity's nav and scrolling up shows it; inside any other
        // activity nothing happens.
        mRecycler.setScrollListener(new GlideRecyclerView.ScrollListener() {
            @Override
            public void onScrollDown() {
                if (getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity != null) {
                        mainActivity.hideAirNav();
                    }
                }
            }

            @Override
            public void onScrollUp() {
                if (getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity != null) {
                        mainActivity.showAirNav();
                    }
                }
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof IndexBannerAdapter) {
            int id = view.getId();
            switch (id) {
                case R.id.tv_title_more:
                    IndexBannerAdapter myAdapter = (IndexBannerAdapter) adapter;
                    // The item at a more-link position is taken to be a title row, the only row
                    // type with that view, and its page index and tag are passed on.
                    IndexBannerTitleBeen item = (IndexBannerTitleBeen) myAdapter.getItem(position);
                    int page = item.getPosition();
                    String title = item.getTitle();
                    DoubanMovieActivity.invoke(getContext(), page, title);
                    break;
                case R.id.ll_tv_live://电视直播
                    NavDetailListActivity.invoke(getContext(), "电视直播", "4");
                    break;

            }
        }
    }

    @OnClick({R.id.et_search_keyword, R.id.et_search_keyword_1, R.id.topbar_share, R.id.topbar_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search_keyword:
            case R.id.et_search_keyword_1:
                // Both search boxes, one in each top bar, open the same search dialog.
                searchDialog.show(getFragmentManager(), 1);
                break;
            case R.id.topbar_share:
                ChannelUtil.shareApp(getActivity());
                break;
            case R.id.topbar_history:
                HistoryActivity.invoke(getContext(), 0);
                break;
        }
    }

    @Override
    public void onReceiveStickyEvent(EventMessage event) {
        // Slot 7 of the sticky message list, when set, starts the first load only if no refresh
        // has loaded tags yet, so a repeated event doesn't reload.
        Object refreshMsg = event.getMsgList().get(7);
        if (refreshMsg != null) {
            if (tabTags == null) {
                onRefresh();//刷新
            }
        }

        // Slot 8, when set, hides both search entries but keeps their space.
        Object hideSearchMsg = event.getMsgList().get(8);
        if (hideSearchMsg != null) {
            ivSearch.setVisibility(View.INVISIBLE);
            et_search_keyword_1.setVisibility(View.INVISIBLE);
        }
    }

}
