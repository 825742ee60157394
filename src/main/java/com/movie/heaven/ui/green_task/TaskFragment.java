/*
 * Shows a fixed list of five shortcut entries (search, history, favourites, share, settings)
 * inside a pull-to-refresh list, under a header with today's date and an air-quality line.
 * initView sets up the layout manager and header, attaches the listeners, then fills the list
 * through onRefresh. onRefresh also asks the presenter for the user's info when logged in, and the
 * answer comes back through saveUser or onError. Item taps are dispatched by each item's flag, and
 * header taps pass through a login check before acting.
 */
package com.movie.heaven.ui.green_task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.movie.heaven.R;
import com.movie.heaven.app.App;
import com.movie.heaven.base.page.BasePageFragment;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.TaskItem;
import com.movie.heaven.been.UserBeen;
import com.movie.heaven.ui.login.LoginActivity;
import com.movie.heaven.ui.other.collect.CollectActivity;
import com.movie.heaven.ui.other.history.HistoryActivity;
import com.movie.heaven.ui.other.setting.SettingActivity;
import com.movie.heaven.ui.search.SearchCmsListActivity;
import com.movie.heaven.widget.search.SearchFragmentDialog;
import com.movie.heaven.widget.search.custom.IOnSearchClickListener;

import core.lib.base.data.UserIdProvider;
import core.lib.app.mvp.task.TaskContract;
import core.lib.app.mvp.task.TaskPresenter;
import core.lib.base.util.ChannelUtil;
import core.lib.base.util.TimeUtil;
import core.lib.base.util.AppInfoUtil;
import core.lib.base.util.DonateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskFragment extends BasePageFragment<TaskPresenter, TaskItem> implements
        TaskContract.TaskView, View.OnClickListener, IOnSearchClickListener {

    @BindView(R.id.tv_title)
    public TextView tvFragmentTitle;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    public GlideRecyclerView mRecycler;
    //头布局定义的时间天气那几个
    public TextView tvDate, tvAirQuality;//时间和空气质量
    public TextView btnRight;//设置
    private TaskAdapter adapter;//适配器实例
    public static final String EXTRA_TITLE_KEY = "EXTRA_TITLE";
    private SearchFragmentDialog searchDialog = new SearchFragmentDialog();//搜索框

    /**
     * 已登录时拉取用户信息
     */
    private void requestUserInfo() {
        if (App.isLogin()) {
            HashMap<String, String> map = new HashMap<>();
            // The version is sent as the name plus the code in brackets, e.g. name 1.2 and code 5
            // give "1.2(5)".
            map.put("version", AppInfoUtil.getVersionName(getContext()) + "(" + AppInfoUtil.getVersionCode(getContext()) + ")");
            map.put("token", UserIdProvider.getToken());

            // The reply arrives through saveUser, or through onError when the request fails.
            mPresenter.getUserInfo(map);
        }
    }

    private void initListener() {

        //dialog的搜索回调
        searchDialog.setOnSearchClickListener(this);


        // Relies on adapter already existing; initView runs initHelper first, and its getAdapter
        // call creates the adapter.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter, View view, int position ) {
                if (adapter instanceof TaskAdapter) {
                    String tag = ((TaskItem) adapter.getItem(position)).getFlag();
                    // A flag matching no TAG constant falls through every case and does nothing.
                    switch (tag) {
                        case TaskAdapter.TAG_SEARCH://弹搜索框
                            searchDialog.show(getFragmentManager(), 1);
                            break;

                        case TaskAdapter.TAG_HISTORY://打开历史记录页面
                            HistoryActivity.invoke(getContext(), 0);
                            break;

                        case TaskAdapter.TAG_COLLECTION://收藏
                            CollectActivity.invoke(getContext());
                            break;

                        case TaskAdapter.TAG_SHARE://分享
                            ChannelUtil.shareApp(getActivity());
                            break;

                        case TaskAdapter.TAG_SETTING:
                            intent2Activity(SettingActivity.class);
                            break;
                    }
                }
            }
        });


    }

    /**
     * Gives outside code the same dialog instance this fragment registered itself on, so searches
     * made from it still land in OnSearchClick.
     */
    public static SearchFragmentDialog getSearchDialog( TaskFragment fragment ) {
        return fragment.searchDialog;
    }


    public static TaskFragment newInstance( String title ) {

        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE_KEY, title);
        TaskFragment fragment = new TaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_green_task;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Created lazily with no data; rows are supplied later by setData in onRefresh.
        if (adapter == null) {
            adapter = new TaskAdapter(null);
        }
        return adapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return swipe;
    }

    @Override
    public void initHelper( RecyclerView.LayoutManager layoutManager ) {
        layoutManager.setAutoMeasureEnabled(true);
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setNestedScrollingEnabled(false);
        getRecyclerView().setFocusableInTouchMode(false);
        getRecyclerView().requestFocus();
        super.initHelper(layoutManager);

        //添加头布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.green_header_task, null, false);
        tvDate = view.findViewById(R.id.tv_title);
        // All three header views share onClick, where only btn_right has a case, so taps on the
        // date or air-quality text only run the login check.
        tvDate.setOnClickListener(this);
        tvAirQuality = view.findViewById(R.id.tv_text);
        tvAirQuality.setOnClickListener(this);
        btnRight = view.findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);

        getAdapter().addHeaderView(view);
    }


    @Override
    public void OnSearchClick( String key ) {
        SearchCmsListActivity.invoke(getContext(), key, true);
    }

    @Override
    public void onRefresh() {
        // Runs on every pull-to-refresh as well as on the first load, so user info is fetched
        // again each time.
        requestUserInfo();

        // The list is rebuilt from scratch each time, and its order sets the row order on screen.
        List<TaskItem> list = new ArrayList<>();

        list.add(new TaskItem("搜索影片",
                "善用搜索功能 发现更多好影片",
                R.mipmap.ic_mine_search2,
                TaskAdapter.TAG_SEARCH));

        list.add(new TaskItem("历史记录",
                "您的所有播放历史都将显示在这里",
                R.mipmap.ic_mine_histroy2,
                TaskAdapter.TAG_HISTORY));

        list.add(new TaskItem("我的收藏",
                "您的所有收藏都将显示在这里",
                R.mipmap.ic_mine_shoucang2,
                TaskAdapter.TAG_COLLECTION));

        list.add(new TaskItem("分享好友",
                "把app分享给好友一起使用吧",
                R.mipmap.ic_forward_share_wechat,
                TaskAdapter.TAG_SHARE));


        list.add(new TaskItem("APP设置",
                "检查更新&设置",
                R.mipmap.ic_mine_shetting2,
                TaskAdapter.TAG_SETTING));

        setData(list);
    }


    @Override
    public void saveUser( UserBeen userBeen ) {
        //存储用户信息
        UserIdProvider.saveUser(userBeen);
    }

    @Override
    public void onError( int code, String msg ) {
        // Calls loadComplete so the load started by onRefresh is closed even though the user-info
        // request failed.
        loadComplete();
    }

    @Override
    public void initView( Bundle savedInstanceState ) {
        // initHelper must run first: it creates the adapter that initListener uses and assigns
        // tvDate and tvAirQuality, which are written below.
        initHelper(new MyLinearLayoutManager(getContext()));
        initListener();
        onRefresh();


        tvFragmentTitle.setText(getArguments().getString(EXTRA_TITLE_KEY));
        // Shows the current time formatted as yyyy-MM-dd after the 今日 prefix; the air-quality text
        // is a fixed value.
        tvDate.setText("今日 " + TimeUtil.format(TimeUtil.getCurrentTime(), "yyyy-MM-dd"));
        tvAirQuality.setText("空气质量 " + "优");

    }


    @OnClick({R.id.tv_yaoqing})
    public void onViewClicked( View view ) {
        // Users who are not logged in are sent to login only when DonateUtil says login is
        // required; otherwise the tap goes on as usual.
        if (!App.isLogin() && DonateUtil.isLoginRequired()) {
            LoginActivity.invoke(getContext());
            return;
        }

        switch (view.getId()) {
            case R.id.tv_yaoqing:
                break;


        }
    }


    @Override
    public void onClick( View view ) {
        // Same login check as in onViewClicked, applied to the three header views.
        if (!App.isLogin() && DonateUtil.isLoginRequired()) {
            LoginActivity.invoke(getContext());
            return;
        }

        switch (view.getId()) {
            case R.id.btn_right:
                intent2Activity(SettingActivity.class);
                break;
        }

    }


    @Override
    public void onLoadMore() {
    }


}
