/*
 * Home-list header row of view type 3 that carries a tag title and the index of that tag's page;
 * both are fixed at construction and only read back.
 */
package com.movie.heaven.been.index_banner;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页标签标题行：position 为标签页码，title 为标签
 */
public class IndexBannerTitleBeen implements MultiItemEntity {
    private int position;
    private String title;

    public IndexBannerTitleBeen(int position, String title) {
        this.position = position;
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
