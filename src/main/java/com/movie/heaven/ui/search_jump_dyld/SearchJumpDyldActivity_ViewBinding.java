/*
 * Wires header views of SearchJumpDyldActivity to its fields and clears them again. The
 * one-argument constructor searches the activity's whole window decor view; the two-argument one
 * searches any given root. Either must run after setContentView so every required lookup succeeds.
 * unbind nulls the fields and the held target, so a second call throws.
 */
package com.movie.heaven.ui.search_jump_dyld;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.widget.RoundImageView;
import com.movie.heaven.widget.expandable.ExpandableTextView;

/**
 * Binds the detail header of activity_search_jump_dyld.
 */
public class SearchJumpDyldActivity_ViewBinding implements Unbinder {
    private SearchJumpDyldActivity target;

    @UiThread
    public SearchJumpDyldActivity_ViewBinding(SearchJumpDyldActivity target) {
        // The decor view is the window's top view, so ids anywhere in the activity layout, the
        // toolbar included, are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchJumpDyldActivity_ViewBinding(SearchJumpDyldActivity target, View source) {
        this.target = target;
        target.tvCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_card_info, "field 'tvCardInfo'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The view is cast to RoundImageView, so the layout must declare that class for this id or
        // the lookup fails.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", RoundImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mImgVideoPicVague = Utils.findRequiredViewAsType(source, R.id.img_video_pic_vague, "field 'mImgVideoPicVague'", ImageView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", ExpandableTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchJumpDyldActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the null check above catches any repeated
        // unbind.
        this.target = null;

        target.tvCardInfo = null;
        target.toolbar = null;
        target.imageView = null;
        target.tvTitle = null;
        target.mImgVideoPicVague = null;
        target.tvIntro = null;
    }
}
