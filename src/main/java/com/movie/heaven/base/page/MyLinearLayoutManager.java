/*
 * LinearLayoutManager with no added behavior; both constructors pass their arguments unchanged to
 * the parent, and the one-argument form keeps the parent's vertical, unreversed default.
 */
package com.movie.heaven.base.page;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
