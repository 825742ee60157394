/*
 * A RecyclerView that pauses Glide requests for its context while a fling is settling and resumes
 * them on every other scroll state. It also passes the vertical direction of each scroll step to
 * an optional ScrollListener. The listener field is read on each onScrolled call, so setting or
 * clearing it takes effect from the next scroll event.
 */
package com.movie.heaven.base.page;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * 快速滑动时暂停 Glide 加载；上下滑动通知 ScrollListener
 */
public class GlideRecyclerView extends RecyclerView {
    /**
     * Null until setScrollListener is called; onScrolled checks for null first, so without a
     * listener the direction callbacks are skipped.
     */
    private ScrollListener scrollListener;

    public interface ScrollListener {
        void onScrollDown();

        void onScrollUp();
    }

    public GlideRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // SETTLING is the fling phase; both IDLE and DRAGGING resume requests, so images
                // load again once a finger is down or the list stops.
                if (newState == SCROLL_STATE_SETTLING) {
                    Glide.with(getContext()).pauseRequests();
                } else {
                    Glide.with(getContext()).resumeRequests();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (scrollListener == null) {
                    return;
                }
                // dy > 0 内容上移即向下浏览
                if (dy > 0) {
                    scrollListener.onScrollDown();
                } else if (dy < 0) {
                    // A dy of zero reaches neither branch, so no callback fires for it.
                    scrollListener.onScrollUp();
                }
            }
        });
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
