/*
 * Turns a mixed list of home-page rows into views for a RecyclerView grid, telling rows apart by
 * item type numbers 0 to 5: banner, navigation tiles, ad placeholder, section title, content card
 * and feed ad view. The constructor ties each type to a layout, and the page style picks the title
 * and content layouts for types 3 and 4. convert fills a recycled holder by type after checking
 * the item's class. Nav tile taps are handled here, while taps on a title's more link and on the
 * live-TV view go to whatever child click listener the owner sets.
 */
package com.movie.heaven.ui.index_banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.AD.MyTTFeedAd;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;
import com.movie.heaven.been.index_banner.IndexBannerAdBeen;
import com.movie.heaven.been.index_banner.IndexBannerDataBeen;
import com.movie.heaven.been.index_banner.IndexBannerNavBeen;
import com.movie.heaven.been.index_banner.IndexBannerTitleBeen;
import com.movie.heaven.ui.douban_activity.DoubanMovieActivity;
import com.movie.heaven.widget.starbar.StarBar;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import app.shared.core.util.ImageLoader;
import ad.mediation.util.AdUtil;

import java.util.List;

public class IndexBannerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Page style 0, 1 or 2, fixed at construction; it picks the layouts for types 3 and 4 and how
     * the title text is formed.
     */
    private int style;//页面类型

    public IndexBannerAdapter(List<MultiItemEntity> data, int style) {
        super(data);
        this.style = style;
        // Types 0, 1, 2 and 5 use the same layout in every style.
        addItemType(0, R.layout.item_live_index_banner);
        addItemType(1, R.layout.item_live_index_nav);
        addItemType(2, R.layout.item_ad_index);

        // Any style other than 0, 1 or 2 registers no layout for types 3 and 4, so only those
        // three values are supported.
        if (style == 0) {
            addItemType(4, R.layout.item_index_banner_content_style0);
            addItemType(3, R.layout.item_index_banner_title_style0);
        } else if (style == 1) {
            addItemType(4, R.layout.item_index_banner_content_style1);
            addItemType(3, R.layout.item_index_banner_title_style1);
        } else if (style == 2) {
            addItemType(4, R.layout.item_index_banner_content_style2);
            addItemType(3, R.layout.item_index_banner_title_style2);
        }

        addItemType(5, R.layout.item_empty_ad);//广告布局

        // Registering these ids sends taps on them to the owner's item child click listener, with
        // the row position, instead of to the item click listener.
        addChildClickViewIds(R.id.tv_title_more);//更多点击事件
        addChildClickViewIds(R.id.ll_tv_live);//电视直播点击事件
    }


    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Each case first checks the item's class against its type number and returns without
        // binding when they disagree, so a mistyped item keeps whatever the inflated or recycled
        // layout showed.
        int itemType = item.getItemType();
        switch (itemType) {
            case 1:
                if (!(item instanceof IndexBannerNavBeen)) {
                    return;
                }
                bindNavClicks(holder);
                break;

            case 2:

                // Ad placeholder and banner rows (types 2 and 0) bind nothing here; their layouts
                // are shown as inflated.
                if (!(item instanceof IndexBannerAdBeen)) {
                    return;
                }
                break;
            case 3:
                if (!(item instanceof IndexBannerTitleBeen)) {
                    return;
                }
                IndexBannerTitleBeen titleBeen = (IndexBannerTitleBeen) item;
                String title = titleBeen.getTitle();
                // Style 0 shows the tag as it is; other styles put a fixed label and a space in
                // front of it.
                if (style == 0) {
                    holder.setText(R.id.tv_title_title, title);
                } else {
                    holder.setText(R.id.tv_title_title, "精选 " + title);
                }
                TextView moreView = holder.getView(R.id.tv_title_more);
                // The more link is shown only when the channel config enables the search view;
                // otherwise it takes no space.
                if (AdUtil.getChannelConfig().isSearch_view()) {
                    moreView.setVisibility(View.VISIBLE);
                } else {
                    moreView.setVisibility(View.GONE);
                }
                break;
            case 0:
                if (!(item instanceof IndexBannerDataBeen)) {
                    return;
                }
                break;

            case 4:
                if (!(item instanceof DoubanTypeTagsDataBeen.DataBean)) {
                    return;
                }
                DoubanTypeTagsDataBeen.DataBean dataBean = (DoubanTypeTagsDataBeen.DataBean) item;
                ImageView imageView = holder.getView(R.id.img_content);
                ImageLoader.loadImage(getContext(), dataBean.getPic().getNormal(), imageView);
                holder.setText(R.id.tv_content_title, dataBean.getTitle());

                StarBar starBar = holder.getView(R.id.startBar);
                DoubanTypeTagsDataBeen.DataBean.RatingBean rating = dataBean.getRating();
                // With a rating, the star bar shows half the value and the text shows the value
                // itself, e.g. 8.6 gives 4.3 stars and "8.6". Without one, the score text is
                // cleared and the bar removed, which also resets a recycled holder.
                if (rating != null) {
                    double value = rating.getValue();
                    starBar.setVisibility(View.VISIBLE);
                    starBar.setStarMark((float) (value / 2));
                    holder.setText(R.id.tv_socre, String.valueOf(value));
                } else {
                    holder.setText(R.id.tv_socre, "");
                    starBar.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_movie_new, dataBean.getYear().trim());
                break;
            case 5:
                try {
                    if (!(item instanceof MyTTFeedAd)) {
                        return;
                    }
                    MyTTFeedAd myTTFeedAd = (MyTTFeedAd) item;
                    FrameLayout frame = holder.getView(R.id.frame);
                    // A recycled holder may still hold an earlier ad view; clearing first keeps
                    // one ad per frame. An ad view still in another holder's frame is taken out
                    // of it. Other errors from addView are caught and leave the frame empty.
                    frame.removeAllViews();
                    if (myTTFeedAd.getFeedAd().getParent() != null) {
                        ((ViewGroup) myTTFeedAd.getFeedAd().getParent()).removeView(myTTFeedAd.getFeedAd());
                    }
                    frame.addView(myTTFeedAd.getFeedAd());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sets the shared listener on both nav tiles each time the row is bound; the listener tells
     * the tiles apart by view id.
     */
    private void bindNavClicks(BaseViewHolder holder) {

        holder.getView(R.id.ll_movie).setOnClickListener(clickListener);
        holder.getView(R.id.ll_tv).setOnClickListener(clickListener);
    }

    /**
     * Both tiles open DoubanMovieActivity with an empty title, passing 0 for the movie tile and 1
     * for the TV tile.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_movie:
                    DoubanMovieActivity.invoke(getContext(), 0, "");
                    break;
                case R.id.ll_tv://电视
                    DoubanMovieActivity.invoke(getContext(), 1, "");
                    break;
            }

        }
    };

}
