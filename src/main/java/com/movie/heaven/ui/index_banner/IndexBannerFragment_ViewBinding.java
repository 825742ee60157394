/*
 * Binds the home fragment's views: the constructor fetches each required view from the root and
 * writes it into the target's fields. One shared debouncing listener is attached to four clickable
 * views, and all of them call target.onViewClicked, which must tell them apart by the view passed
 * in. unbind nulls the fields, detaches every listener, clears the private references and throws
 * on a second call.
 */
package com.movie.heaven.ui.index_banner;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.movie.heaven.R;
import com.movie.heaven.base.page.GlideRecyclerView;

/**
 * Binds the two top bars, the list and the four click targets of fragment_index_banner.
 */
public class IndexBannerFragment_ViewBinding implements Unbinder {
    private IndexBannerFragment target;

    private View viewSearchKeyword;
    private View viewSearchKeyword1;
    private View viewShare;
    private View viewHistory;

    @UiThread
    public IndexBannerFragment_ViewBinding(final IndexBannerFragment target, View source) {
        this.target = target;

        target.topbar0 = Utils.findRequiredViewAsType(source, R.id.topbar0, "field 'topbar0'", AppBarLayout.class);
        target.topbar1 = Utils.findRequiredViewAsType(source, R.id.topbar1, "field 'topbar1'", LinearLayout.class);
        // Found under the ll_top_search id but stored as ivSearch; no listener is set on it here.
        target.ivSearch = Utils.findRequiredView(source, R.id.ll_top_search, "field 'ivSearch'");
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.mSwipe, "field 'mSwipe'", SwipeRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", GlideRecyclerView.class);
        target.et_search_keyword_1 = Utils.findRequiredView(source, R.id.et_search_keyword_1, "field 'et_search_keyword_1' and method 'onViewClicked'");
        // Bound only for its click; the target keeps no field for it, so this private copy is the
        // only reference unbind can use.
        viewSearchKeyword = Utils.findRequiredView(source, R.id.et_search_keyword, "method 'onViewClicked'");
        // Reuses the view already stored in the field instead of looking it up a second time.
        viewSearchKeyword1 = target.et_search_keyword_1;
        viewShare = Utils.findRequiredView(source, R.id.topbar_share, "method 'onViewClicked'");
        viewHistory = Utils.findRequiredView(source, R.id.topbar_history, "method 'onViewClicked'");
        // One listener instance serves all four views; after a click is handled, the debouncer
        // drops further clicks until it re-enables, so a quick second tap on any of them is
        // ignored.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        viewSearchKeyword.setOnClickListener(listener);
        viewSearchKeyword1.setOnClickListener(listener);
        viewShare.setOnClickListener(listener);
        viewHistory.setOnClickListener(listener);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexBannerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar0 = null;
        target.topbar1 = null;
        target.ivSearch = null;
        target.mSwipe = null;
        target.mRecycler = null;
        target.et_search_keyword_1 = null;

        // Listeners are removed before the references are dropped, so views that outlive the
        // binding stop calling into a fragment whose fields are now null.
        viewSearchKeyword.setOnClickListener(null);
        viewSearchKeyword = null;
        viewSearchKeyword1.setOnClickListener(null);
        viewSearchKeyword1 = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewHistory.setOnClickListener(null);
        viewHistory = null;
    }
}
