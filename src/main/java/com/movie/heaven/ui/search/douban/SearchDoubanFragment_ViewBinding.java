/*
 * Connects SearchDoubanFragment's mRecycler and mSwipe fields to views under a given root, and
 * later clears them. The constructor must run after the layout exists, because each lookup is
 * required. unbind drops both references and can succeed only once.
 */
package com.movie.heaven.ui.search.douban;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;

/**
 * Binds the recycler and the swipe layout of fragment_base_recyclerview_swipe.
 */
public class SearchDoubanFragment_ViewBinding implements Unbinder {
    private SearchDoubanFragment target;

    @UiThread
    public SearchDoubanFragment_ViewBinding(SearchDoubanFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and
        // names the field in the message.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.mSwipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchDoubanFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecycler = null;
        target.mSwipe = null;
    }
}
