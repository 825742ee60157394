/*
 * GridLayoutManager with no changes; its constructor only passes the context and column count to
 * the parent.
 */
package com.movie.heaven.base.page;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
