/*
 * Wires a RecyclerView, an optional SwipeRefreshLayout and an adapter into paged loading. Callers
 * set the public fields and call init. The listener's onRefresh and onLoadMore then start
 * requests, and their results come back through setData or addData. page is reset to firstPage on
 * init and on refresh. Nothing here advances it, so a caller loading a later page must raise it
 * first, or setData replaces the list.
 */
package app.core.common.base.page;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * 分页：第一页替换列表，之后的页追加，空的后续页结束加载更多
 */
public class PageHelper {
    public int firstPage = 1;
    public int page = 1;
    public boolean refreshEnabled;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public BaseQuickAdapter adapter;
    private PageListener listener;

    public PageHelper(Context context, PageListener listener) {
        this.listener = listener;
    }

    /**
     * recyclerView and adapter must be set before this call; refreshLayout may stay null.
     */
    public void init(RecyclerView.LayoutManager layoutManager) {
        page = firstPage;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (refreshLayout != null) {
            refreshLayout.setEnabled(refreshEnabled);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resetting page before notifying the listener makes the next setData replace
                    // the list instead of appending.
                    page = firstPage;
                    listener.onRefresh();
                }
            });
        }
        // 只有实现 LoadMoreModule 的 adapter 才加载更多
        if (adapter instanceof LoadMoreModule) {
            adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    listener.onLoadMore();
                }
            });
        }
    }

    public void setData(List data) {
        // On the first page the data replaces the list whatever its size. A later page that comes
        // back empty ends load-more instead of appending nothing.
        if (page == firstPage) {
            adapter.setList(data);
            loadComplete();
        } else if (data == null || data.isEmpty()) {
            stopRefresh();
            loadMoreEnd();
        } else {
            adapter.addData(data);
            loadComplete();
        }
    }

    /**
     * 不满 pageSize 的一页为最后一页
     */
    public void addData(List data, int pageSize) {
        if (data != null && !data.isEmpty()) {
            adapter.addData(data);
        }
        // Example with pageSize 20: a page of 20 items is appended and load-more stays open. A
        // page of 7 is appended and load-more ends. null ends it with nothing added.
        if (data == null || data.size() < pageSize) {
            stopRefresh();
            loadMoreEnd();
        } else {
            loadComplete();
        }
    }

    public void loadComplete() {
        stopRefresh();
        if (adapter instanceof LoadMoreModule) {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    public void showError(String errorMsg) {
        stopRefresh();
        if (adapter instanceof LoadMoreModule) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void loadMoreEnd() {
        if (adapter instanceof LoadMoreModule) {
            adapter.getLoadMoreModule().loadMoreEnd(false);
        }
    }

    /**
     * After this, init, setData and addData need recyclerView and adapter set again.
     */
    public void release() {
        recyclerView = null;
        refreshLayout = null;
        adapter = null;
    }
}
