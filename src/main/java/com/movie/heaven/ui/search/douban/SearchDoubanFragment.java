/*
 * Shows paged search results for one keyword in a swipe-refresh list, with feed ads mixed in. Each
 * page request sets the keyword on the adapter, asks for ads and sends the query to the presenter.
 * Results come back through returnDoubanSearchData, are filtered and handed to setData, while ads
 * arrive through callbacks that post insertions on a handler. helper.page, from the base class, is
 * shared by the load methods and the ad placement rule. A click on a result row closes any open
 * player detail screen and opens either that screen or the line-selection screen, as the channel
 * config chooses.
 */
package com.movie.heaven.ui.search.douban;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.movie.heaven.R;
import com.movie.heaven.base.page.BasePageFragment;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.AD.MyTTFeedAd;
import com.movie.heaven.been.douban.DoubanSearchBeen;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.search_jump_dyld.SearchJumpDyldActivity;

import app.core.base.ui.manager.ActivityStack;
import app.shared.core.mvp.search.douban.SearchDoubanContract;
import app.shared.core.mvp.search.douban.SearchDoubanPresenter;
import app.shared.core.mvp.search.filter.TitleFilter;
import core.lib.base.util.Logger;
import core.lib.base.util.StringUtil;
import ad.mediation.util.AdUtil;
import ad.mediation.util.MediationAdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchDoubanFragment extends BasePageFragment<SearchDoubanPresenter, MultiItemEntity> implements SearchDoubanContract.IView {
    private static final String TAG = "SearchDoubanFragment";
    private static final String EXTRA_KEYWORD = "keyword";
    /**
     * Read from the arguments in initExtra; newInstance is how it is supplied.
     */
    public String keyword;
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mSwipe)
    public SwipeRefreshLayout mSwipe;
    private SearchDoubanAdapter adapter;
    //穿山甲自定义渲染信息流
    private MediationAdManager adManager;
    /**
     * Created together with the fragment, so ad insertions run on the thread that built it; all
     * pending tasks are cleared in onDestroyView.
     */
    private Handler handler=new Handler();
    /**
     * Holds the most recent ad insertion task; each onFeedList call replaces it.
     */
    private Runnable adRunnable;

    @Override
    public BaseQuickAdapter getAdapter() {
        // Created lazily with no data. The adapter field is only assigned here, so loadPage and
        // the ad callbacks rely on this having run first.
        if (adapter == null) {
            adapter = new SearchDoubanAdapter(null);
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
    public void onLoadMore() {
        // Advances the shared page before loading, so page 1 asks for start=20.
        helper.page++;
        loadPage(helper.page);
    }

    @Override
    public void onRefresh() {
        // Reloads whatever page helper.page currently holds; the page is not reset here.
        loadPage(helper.page);
    }

    @Override
    public void returnDoubanSearchData(List<DoubanSearchBeen.Items> items) {
        Logger.log(TAG, "returnDoubanSearchData：" + items.toString());
        List<MultiItemEntity> data = new ArrayList<>();
        for (DoubanSearchBeen.Items item : items) {
            // 过滤没有播放源和影视名称过滤
            if (item.getTarget().isHasLinewatch() && !TitleFilter.isFiltered(null, item.getTarget().getTitle())) {
                data.add(item);
            }
        }
        // setData receives only the filtered items, so a page can be shorter than the 20
        // requested, or even empty.
        setData(data);
    }

    private void loadPage(int page) {
        // The keyword is handed to the adapter first, so rows bound from this response highlight
        // it.
        adapter.setKeyword(keyword);
        // Ads are requested on every page load, not only the first.
        loadFeedAd();
        Map<String, String> map = new ArrayMap<>();
        map.put("q", keyword);
        map.put("type", "movie");
        // The offset is the page times the page size: page 0 gives start 0 and page 3 gives start
        // 60, in step with count 20 and getFirstPage.
        map.put("start", String.valueOf(page * 20));
        map.put("count", "20");
        map.put("playable", "true");
        mPresenter.loadDoubanSearch(map);
    }

    private void initItemClick() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof SearchDoubanAdapter) {
                    MultiItemEntity entity = (MultiItemEntity) adapter.getItem(position);
                    int itemType = entity.getItemType();
                    // Only result rows react to clicks; ad rows of type 5 fall through the switch.
                    switch (itemType) {
                        case SearchDoubanAdapter.ITEM_TYPE_DOUBAN:
                            // Any player detail screen still on the activity stack is finished
                            // first, so only one is open after the click.
                            Activity activity = ActivityStack.getInstance().getActivity(DeatilSnifferApiPlayerActivity.class);
                            if (activity != null) {
                                activity.finish();
                            }
                            DoubanSearchBeen.Items item = (DoubanSearchBeen.Items) entity;
                            DoubanSearchBeen.Items.Target target = item.getTarget();
                            // In read mode the user goes to the line-selection screen instead of
                            // the player detail screen; both receive the same title, type, id and
                            // cover.
                            if (!AdUtil.getChannelConfig().isIs_read_mode()) {
                                //影视界面
                                DeatilSnifferApiPlayerActivity.invoke(getContext(), target.getTitle(), item.getTargetType(), target.getId(), target.getCoverUrl());

                            } else {
                                SearchJumpDyldActivity.invoke(getContext(), target.getTitle(), item.getTargetType(), target.getId(), target.getCoverUrl());

                            }
                            break;
                    }
                }

            }
        });
    }

    private void loadFeedAd() {
        // Three guards are checked in order: ads allowed at all, feed ads switched on for the
        // channel, and both app key and feed id non-empty. Failing any one skips the request.
        if (!AdUtil.shouldShowAd()) {
            return;
        }
        //如果不开穿山甲就直接返回
        if (!AdUtil.getChannelConfig().isTt_feed_video()) {
            return;
        }
        if (StringUtil.isEmpty(AdUtil.getGroMoreConfig().getApp_key()) || StringUtil.isEmpty(AdUtil.getGroMoreConfig().getFeed_id())) {
            return;
        }
        // Asks for two feed ads; the callbacks below insert them into the list or remove them.
        adManager.loadFeedList(getActivity(), 2, new MediationAdManager.FeedAdCallback() {
            @Override
            public void onClose() {
                try {
                    // Removes every ad entry. i-- steps back because a removal shifts the next
                    // item into the same index. Any exception is swallowed, which can leave some
                    // ads in place.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        MultiItemEntity data = adapter.getData().get(i);
                        if (data instanceof MyTTFeedAd) {
                            adapter.remove(data);
                            adapter.notifyItemChanged(i);
                            i--;
                        }
                    }
                } catch (Exception ignored) {

                }

            }

            @Override
            public void onFeedList(View view, int position) {
                adRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Results may not have arrived yet, so the task reposts itself every 500
                        // ms until the list has items.
                        if (adapter.getData().size() == 0) {
                            handler.postDelayed(this, 500);
                            return;

                        }
                        int index = 0;
                        // On page 0 the ad reported at position 0 goes to the top and any other is
                        // appended. On later pages every ad is appended. With 20 results on page
                        // 0, position 1 lands at index 20, or 21 if the top ad was inserted first.
                        if (helper.page == 0) {
                            if (position == 0) {
                                index = 0;
                            } else {
                                index = adapter.getData().size();

                            }
                        } else {
                            index = adapter.getData().size();
                        }
                        adapter.addData(index, new MyTTFeedAd(view));
                        adapter.notifyItemChanged(index - adapter.getHeaderLayoutCount());
                        // First-page insertions scroll the list back to the top, so an ad placed
                        // at index 0 is visible.
                        if (helper.page == 0) {
                            //滑动到第一个位置
                            if (mRecycler != null) {
                                mRecycler.scrollToPosition(0);
                                mRecycler.scrollTo(0, 0);
                            }
                        }
                    }
                };
                handler.removeCallbacks(adRunnable);
                // Posted with no delay, so the insertion runs on the handler's next turn rather
                // than inside the ad callback.
                handler.postDelayed(adRunnable, 0);

            }

            @Override
            public void onAdError(String message, int code) {
            }

            @Override
            public void onAdClick() {
            }
        });
    }

    /**
     * The keyword travels in the arguments bundle and is read back by initExtra during initView.
     */
    public static SearchDoubanFragment newInstance(String keyword) {
        SearchDoubanFragment fragment = new SearchDoubanFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEYWORD, keyword);

        fragment.setArguments(args);
        return fragment;
    }

    private void initExtra() {
        if (getArguments() != null) {
            keyword = getArguments().getString(EXTRA_KEYWORD);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recyclerview_swipe;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters here. adManager and the keyword must be set, and initHelper must have run,
        // before onRefresh, since loadPage uses all of them.
        adManager =MediationAdManager.getInstance();
        initExtra();
        initHelper(new MyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        onRefresh();
        initItemClick();
        AdUtil.showInsertAd(getActivity());

    }

    @Override
    public int getFirstPage() {
        // Pages start at 0, which loadPage turns into start=0.
        return 0;
    }

    @Override
    public void onErrorDoubanSearch(int code, String str) {
        Logger.log(TAG, "onErrorDoubanSearch：" + str);
        // Only logs the error and ends the loading state; no retry is made.
        loadComplete();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases feed ads and drops every pending insertion so none runs against a destroyed
        // view.
        if (adManager!=null) {
            adManager.destroyFeedList();
        }
        if (handler!=null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onStopLoad() {
        super.onStopLoad();
        // Stops the refresh spinner if it is still showing after the base class stops loading.
        if (getRefreshLayout()!=null && getRefreshLayout().isRefreshing()) {
            getRefreshLayout().setRefreshing(false);
        }
    }
    /**
     * Static accessors that expose a given fragment's adapter and handler.
     */
    public static SearchDoubanAdapter getListAdapter(SearchDoubanFragment fragment) {
        return fragment.adapter;
    }

    public static Handler getMainHandler(SearchDoubanFragment fragment) {
        return fragment.handler;
    }
}
