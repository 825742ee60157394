/*
 * Wraps a ready-made feed ad View as a list entry, reporting the fixed item type 5 so a multi-type
 * BaseQuickAdapter can place it among other rows.
 */
package com.movie.heaven.been.AD;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyTTFeedAd implements MultiItemEntity {
    private View feedAd;


    public MyTTFeedAd(View feedAd) {
        this.feedAd = feedAd;
    }

    public View getFeedAd() {
        return feedAd;
    }

    public void setFeedAd(View feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public int getItemType() {
        return 5;
    }
}
