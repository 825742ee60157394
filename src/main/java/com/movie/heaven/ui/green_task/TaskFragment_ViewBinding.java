/*
 * Connects TaskFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields and sends debounced taps on tv_yaoqing to onViewClicked,
 * while unbind reverses all of that.
 */
package com.movie.heaven.ui.green_task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.base.page.GlideRecyclerView;

public class TaskFragment_ViewBinding implements Unbinder {
    private TaskFragment target;

    /**
     * Kept so that unbind can detach the click listener set here.
     */
    private View yaoqingView;

    @UiThread
    public TaskFragment_ViewBinding(TaskFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or has another type, naming the field in the
        // message.
        target.tvFragmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvFragmentTitle'", TextView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", GlideRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_yaoqing, "method 'onViewClicked'");
        yaoqingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        TaskFragment target = this.target;
        // A second unbind call fails here because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvFragmentTitle = null;
        target.swipe = null;
        target.mRecycler = null;

        yaoqingView.setOnClickListener(null);
        yaoqingView = null;

    }
}
