/*
 * Marker row with no data; view type 2 makes the home adapter render it as the ad row.
 */
package com.movie.heaven.been.index_banner;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页广告位行
 */
public class IndexBannerAdBeen implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 2;
    }
}
