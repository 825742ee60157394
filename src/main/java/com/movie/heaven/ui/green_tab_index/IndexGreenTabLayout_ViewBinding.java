/*
 * ButterKnife binder. The constructor looks up three views from the given root, stores them in the
 * target's fields and sends search-icon clicks through a debouncing listener to
 * target.onViewClicked. unbind undoes this by nulling the fields and detaching the listener. The
 * layout must be inflated before binding, and unbind may run only once.
 */
package com.movie.heaven.ui.green_tab_index;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.movie.heaven.R;

/**
 * Binds the tab strip, the pager and the search icon of fragment_index_green_tablayout.
 */
public class IndexGreenTabLayout_ViewBinding implements Unbinder {
    private IndexGreenTabLayout target;

    private View viewSearch;

    @UiThread
    public IndexGreenTabLayout_ViewBinding(final IndexGreenTabLayout target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing or, for the typed ones, if the view has
        // another class; the quoted text names the field in that error.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = view;
        // Kept separately so unbind can still clear the click listener after target.ivSearch has
        // been nulled.
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexGreenTabLayout target = this.target;
        // A second unbind throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;
        target.ivSearch = null;

        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
