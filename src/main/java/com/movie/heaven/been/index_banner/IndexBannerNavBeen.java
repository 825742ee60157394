/*
 * Marker row with no data; view type 1 makes the home adapter render the category navigation.
 */
package com.movie.heaven.been.index_banner;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页分类导航行
 */
public class IndexBannerNavBeen implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 1;
    }
}
