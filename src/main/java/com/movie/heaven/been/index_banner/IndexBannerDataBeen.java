/*
 * Marker row with no data; view type 0 makes the home adapter render the banner carousel.
 */
package com.movie.heaven.been.index_banner;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页轮播行
 */
public class IndexBannerDataBeen implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }
}
