/*
 * Binds a mixed list of search results and feed ads to two row layouts. Type 0 rows get a
 * highlighted title, cover, year, star rating, type and subtitle, and type 5 rows host a
 * ready-made ad view inside a frame. The owner must call setKeyword before any row is bound,
 * because binding splits the keyword; the fragment does this before each page request.
 */
package com.movie.heaven.ui.search.douban;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.AD.MyTTFeedAd;
import com.movie.heaven.been.douban.DoubanSearchBeen;
import com.movie.heaven.widget.RoundImageView;
import com.movie.heaven.widget.starbar.StarBar;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.shared.core.util.HighlightUtil;
import app.shared.core.util.ImageLoader;

import java.util.List;

public class SearchDoubanAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Row type for search results, also checked by the fragment's click handler; ad rows use the
     * literal 5 registered beside it in the constructor.
     */
    public static final int ITEM_TYPE_DOUBAN = 0;


    /**
     * Search text used for highlighting; it stays null until setKeyword is called, and convert
     * calls split on it.
     */
    private String keyword;

    public SearchDoubanAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(ITEM_TYPE_DOUBAN, R.layout.search_douban_item);
        addItemType(5, R.layout.item_empty_ad);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case ITEM_TYPE_DOUBAN:
                // The type check means an entity that reports type 0 without being a search item
                // leaves its row unbound.
                if (item instanceof DoubanSearchBeen.Items) {
                    DoubanSearchBeen.Items data = (DoubanSearchBeen.Items) item;
                    DoubanSearchBeen.Items.Target target = data.getTarget();
                    TextView textView = helper.getView(R.id.tv_content_title);
                    // split("") breaks the keyword into single characters, so each character is
                    // passed separately for highlighting; for example, the keyword "ab" yields
                    // {"a", "b"}.
                    textView.setText(HighlightUtil.highlight(target.getTitle(), getKeyword().split("")));

                    RoundImageView img = helper.getView(R.id.img_content);
                    ImageLoader.loadImage(getContext(), target.getCoverUrl(), img);
                    // The year is wrapped in parentheses, so 2010 is shown as (2010).
                    helper.setText(R.id.tv_content_year, "(" + target.getYear() + ")");
                    StarBar starBarView = helper.getView(R.id.startBar);
                    DoubanSearchBeen.Items.Target.Rating rating = target.getRating();
                    if (rating != null) {
                        starBarView.setVisibility(View.VISIBLE);
                        //转成星星动画控件需要除以二
                        Double value = rating.getValue();
                        starBarView.setStarMark((float) (value/2));
                        helper.setText(R.id.tv_socre, String.valueOf(value));
                    } else {
                        // Without a rating, the star bar is removed from the layout and a fixed
                        // placeholder text replaces the score.
                        starBarView.setVisibility(View.GONE);
                        helper.setText(R.id.tv_socre, "暂无评分");
                    }
                    helper.setText(R.id.tv_type, data.getTypeName());
                    helper.setText(R.id.tv_yanyuan, target.getCardSubtitle());

                }
                break;
            case 5:
                try {
                    if (item instanceof MyTTFeedAd) {
                        MyTTFeedAd ad = (MyTTFeedAd) item;
                        FrameLayout adLayout = helper.getView(R.id.frame);
                        // Holders are recycled, so the previous ad is cleared first, and an ad
                        // still in another holder's frame is taken out of it. Any failure while
                        // attaching is only printed and leaves the frame empty.
                        adLayout.removeAllViews();
                        if (ad.getFeedAd().getParent() != null) {
                            ((ViewGroup) ad.getFeedAd().getParent()).removeView(ad.getFeedAd());
                        }
                        adLayout.addView(ad.getFeedAd());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Affects only rows bound afterwards; rows already on screen are not refreshed.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
