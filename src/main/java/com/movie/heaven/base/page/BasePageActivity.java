/*
 * Base Activity for paged lists. It builds one PageHelper in onCreate and wires the helper's
 * refresh and load-more callbacks to the subclass's abstract onRefresh and onLoadMore. It also
 * passes data, completion and error calls on to that helper. Subclasses supply the RecyclerView,
 * SwipeRefreshLayout, adapter, first page number and refresh switch. They then call initHelper
 * once those views exist, and onDestroy releases the helper.
 */
package com.movie.heaven.base.page;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.movie.heaven.base.mvp.BaseActivity;

import app.core.common.base.presenter.BasePresenter;
import app.core.common.base.page.PageHelper;
import app.core.common.base.page.PageListener;

import java.util.List;

/**
 * @description 分页逻辑处理类-Activity基类
 */
public abstract class BasePageActivity<P extends BasePresenter, T extends Object> extends BaseActivity<P> {



    /**
     * Created in onCreate. Every relay method and initHelper does nothing while it is null, so
     * calls made before creation are dropped without error.
     */
    public PageHelper helper;
    public void setData(List<T> data) {
        if (helper != null) {
            helper.setData(data);
        }
    }
    public void addData(List<T> data, int pageSize) {
        if (helper != null) {
            helper.addData(data, pageSize);
        }
    }
    public void loadComplete() {
        if (helper != null) {
            helper.loadComplete();
        }
    }

    public void showError(String errorMsg) {
        if (helper != null) {
            helper.showError(errorMsg);
        }
    }

    public abstract void onRefresh();

    public abstract void onLoadMore();

    //获取RecyclerView
    public abstract RecyclerView getRecyclerView();

    //获取刷新控件
    public abstract SwipeRefreshLayout getRefreshLayout();

    //获取adapter,自定义的请继承BaseQuickAdapter
    public abstract BaseQuickAdapter getAdapter();

    //获取第一页的页码(默认1),特殊的可以设置为0
    public int getFirstPage() {
        return 1;
    }

    //是否可以刷新(默认无),可选
    public boolean isRefreshEnabled() {
        return false;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Built before super.onCreate, so the helper is already non-null for anything that runs
        // during the parent's onCreate, such as a call to initHelper.
        helper = new PageHelper(this, new PageListener() {
            @Override
            public void onRefresh() {
                BasePageActivity.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                BasePageActivity.this.onLoadMore();
            }
        });
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (helper != null) {
            helper.release();
        }
    }


    //初始化
    public void initHelper(RecyclerView.LayoutManager layoutManager) {
        if (helper == null) {
            return;
        }
        // The subclass hooks are read only at this moment, so their answers must already be valid
        // when initHelper is called. init runs last, after every field has been assigned.
        helper.firstPage = getFirstPage();
        helper.refreshEnabled = isRefreshEnabled();
        helper.recyclerView = getRecyclerView();
        helper.refreshLayout = getRefreshLayout();
        helper.adapter = getAdapter();
        helper.init(layoutManager);
    }
}
