/*
 * Fragment counterpart of the paged-list base. onCreate builds a PageHelper with the fragment's
 * context and a listener that calls the subclass's onRefresh and onLoadMore. The data, completion
 * and error methods pass straight through to that helper. Subclasses provide the list view,
 * refresh layout, adapter, first page and refresh switch, and call initHelper after those views
 * exist. onDestroy releases the helper after the parent's own teardown.
 */
package com.movie.heaven.base.page;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.movie.heaven.base.mvp.BaseFragment;

import app.core.common.base.presenter.BasePresenter;
import app.core.common.base.page.PageHelper;
import app.core.common.base.page.PageListener;

import java.util.List;

/**
 * @description 分页逻辑处理类-Fragment基类
 */
public abstract class BasePageFragment<P extends BasePresenter, T extends Object> extends BaseFragment<P> {

    //获取刷新控件
    public abstract SwipeRefreshLayout getRefreshLayout();
    public abstract void onRefresh();
    //获取RecyclerView
    public abstract RecyclerView getRecyclerView();
    //获取adapter,自定义的请继承BaseQuickAdapter
    public abstract BaseQuickAdapter getAdapter();
    //获取第一页的页码(默认1),特殊的可以设置为0
    public int getFirstPage() {
        return 1;
    }
    public boolean isRefreshEnabled() {
        return false;
    }
    /**
     * Stays null until onCreate. Every relay and initHelper checks for null and skips its work, so
     * calls made before creation are silently ignored.
     */
    public PageHelper helper;
    public abstract void onLoadMore();
    //初始化
    public void initHelper(RecyclerView.LayoutManager layoutManager) {
        if (helper == null) {
            return;
        }
        // getFirstPage returns 1 unless overridden; a subclass whose paging starts at zero returns
        // 0. Like the other hook values, it is copied into the helper here when initHelper runs.
        helper.firstPage = getFirstPage();
        helper.refreshEnabled = isRefreshEnabled();
        helper.recyclerView = getRecyclerView();
        helper.refreshLayout = getRefreshLayout();
        helper.adapter = getAdapter();
        helper.init(layoutManager);
    }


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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The context is taken from getContext at creation time, before super.onCreate, so the
        // helper exists while the parent's onCreate runs.
        helper = new PageHelper(getContext(), new PageListener() {
            @Override
            public void onRefresh() {
                BasePageFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                BasePageFragment.this.onLoadMore();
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

}
