/*
 * Robolectric checks of the home tab list, the category tabs and what their taps open, run against
 * HomeFixture, which serves the remote config and a fixed number of titles per tag. Each test
 * builds a fixture with its own channel and ad config and starts MainActivity. It then reads rows
 * from the home adapter, or binds them through the recycler before clicking them. Started screens
 * are read through next, which consumes one started intent per call, so the assertions pair with
 * the taps one to one and in order.
 */
package com.movie.heaven.ui.index_banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.movie.heaven.MainLooper;
import com.movie.heaven.R;
import com.movie.heaven.been.AD.MyTTFeedAd;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;
import com.movie.heaven.been.index_banner.IndexBannerAdBeen;
import com.movie.heaven.been.index_banner.IndexBannerDataBeen;
import com.movie.heaven.been.index_banner.IndexBannerNavBeen;
import com.movie.heaven.been.index_banner.IndexBannerTitleBeen;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.douban_activity.DoubanMovieActivity;
import com.movie.heaven.ui.index_nav.nav_top_detail.NavDetailListActivity;
import com.movie.heaven.ui.index_type.IndexTypeFragment;
import com.movie.heaven.ui.main.HomeFixture;
import com.movie.heaven.ui.main.MainActivity;
import com.movie.heaven.ui.other.history.HistoryActivity;
import com.movie.heaven.ui.search.SearchCmsListActivity;
import com.movie.heaven.ui.search_jump_dyld.SearchJumpDyldActivity;
import com.movie.heaven.widget.search.SearchFragmentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shared.app.core.config.PlayerConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Ad config with an app key but no feed id, unlike the config in the feed-ad test, so no feed
     * ad takes a row.
     */
    private static final String GROMORE = "{\"app_key\":\"5001121\"}";

    /**
     * Both known tags get 12 titles; any other tag named in a channel config gets an empty listing
     * from the fixture.
     */
    private static HomeFixture fixture(String channel, String groMore) throws Exception {
        Map<String, Integer> titles = new HashMap<>();
        titles.put("热门", 12);
        titles.put("经典", 12);
        return new HomeFixture(channel, groMore, titles);
    }

    private static List<String> titleRows(List<MultiItemEntity> data) {
        List<String> titles = new ArrayList<>();
        for (MultiItemEntity item : data) {
            if (item instanceof IndexBannerTitleBeen) {
                titles.add(((IndexBannerTitleBeen) item).getTitle());
            }
        }
        return titles;
    }

    /**
     * RecyclerView binds only rows near the viewport, so the row is scrolled into range and the
     * looper idled until its holder exists.
     */
    private static View row(HomeFixture fixture, int position) {
        RecyclerView recycler = fixture.home().mRecycler;
        recycler.scrollToPosition(position);
        MainLooper.idleUntil(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListPagesThroughTheTagsSkippingEmptyOnes() throws Exception {
        // The middle tag has no entry in the titles map, so its listing comes back empty.
        HomeFixture fixture = fixture("{\"tab_rec_tag\":\"热门,空的,经典\"}", "{}");
        fixture.start();
        List<MultiItemEntity> data = fixture.adapter().getData();
        // The first four rows are banner, nav, the ad slot and the first tag's title row; the
        // cards start at position 4.
        assertTrue(data.get(0) instanceof IndexBannerDataBeen);
        assertTrue(data.get(1) instanceof IndexBannerNavBeen);
        assertTrue(data.get(2) instanceof IndexBannerAdBeen);
        // The first tag is read from the data rather than assumed, then checked against the bound
        // title row.
        String firstTag = ((IndexBannerTitleBeen) data.get(3)).getTitle();
        assertEquals(firstTag, text(row(fixture, 3), R.id.tv_title_title));
        View card = row(fixture, 4);
        // Card 0 from the fixture: title is the tag, the suffix and 0; score 8.2 from the rating
        // value; year "200" + 0 % 10 = "2000".
        assertEquals(firstTag + "片0", text(card, R.id.tv_content_title));
        assertEquals("8.2", text(card, R.id.tv_socre));
        assertEquals("2000", text(card, R.id.tv_movie_new));
        // Three cards a row on the default phone-sized screen.
        assertEquals(3, ((GridLayoutManager) fixture.home().mRecycler.getLayoutManager()).getSpanCount());

        // load-more moves through the remaining tags; the one without titles adds nothing
        MainLooper.idleUntil(() -> {
            // Each pass scrolls to the last row, which triggers the next load-more, until the
            // module reports End after the last tag.
            fixture.home().mRecycler.scrollToPosition(fixture.adapter().getItemCount() - 1);
            return fixture.adapter().getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End;
        });
        // Each of the three tags, the empty one included, is requested exactly once, each time
        // with count 12.
        assertEquals(3, fixture.tagRequests.stream().filter(request -> request.endsWith(" 12")).count());
        List<String> shown = titleRows(fixture.adapter().getData());
        assertEquals(2, shown.size());
        assertTrue(shown.contains("热门") && shown.contains("经典"));
        // Four leading rows ending with the first title, 12 cards, the second tag's title row,
        // then 12 more cards: 29 rows.
        assertEquals(4 + 12 + 1 + 12, fixture.adapter().getData().size());
    }

    @Test
    @Config(qualifiers = "sw600dp-w900dp-h1200dp")
    public void aPadGetsSixCardsARow() throws Exception {
        HomeFixture fixture = fixture("{\"tab_rec_tag\":\"热门\"}", "{}");
        fixture.start();
        // The sw600dp qualifier gives a pad layout of six columns.
        assertEquals(6, ((GridLayoutManager) fixture.home().mRecycler.getLayoutManager()).getSpanCount());
        // A configuration change on the same screen keeps the six columns.
        fixture.home().onConfigurationChanged(fixture.controller.get().getResources().getConfiguration());
        assertEquals(6, ((GridLayoutManager) fixture.home().mRecycler.getLayoutManager()).getSpanCount());
        // the system makes the tab again when it recreates the activity
        fixture.controller.recreate();
        assertEquals(6, ((GridLayoutManager) fixture.home().mRecycler.getLayoutManager()).getSpanCount());
    }

    @Test
    public void styleOneTitlesItsTagsAsPicks() {
        // Each pass sets a new recycler as the content view, so child 0 is that pass's single
        // title row.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (int style = 0; style < 2; style++) {
            List<MultiItemEntity> rows = new ArrayList<>();
            rows.add(new IndexBannerTitleBeen(0, "热门"));
            RecyclerView recycler = new RecyclerView(host);
            recycler.setLayoutManager(new GridLayoutManager(host, 3));
            recycler.setAdapter(new IndexBannerAdapter(rows, style));
            host.setContentView(recycler);
            MainLooper.idleUntil(() -> recycler.getChildCount() > 0);
            // Style 0 shows the tag unchanged; style 1 puts a prefix before it.
            assertEquals(style == 0 ? "热门" : "精选 热门", text(recycler.getChildAt(0), R.id.tv_title_title));
        }
    }

    @Test
    public void withAdsOnTheFeedAdIsTheThirdRowUntilDisliked() throws Exception {
        HomeFixture fixture = fixture("{\"tab_rec_tag\":\"热门\"}", "{\"app_key\":\"5001121\",\"feed_id\":\"666\"}");
        fixture.start();
        // With a feed id the feed ad takes position 2, the slot the plain ad row holds otherwise.
        MainLooper.idleUntil(() -> fixture.adapter().getData().get(2) instanceof MyTTFeedAd);
        ((MyTTFeedAd) fixture.adapter().getData().get(2)).getFeedAd().performLongClick();
        // Checked with no idling after the long press, so the dislike must put the plain ad row
        // back during the click itself.
        assertTrue(fixture.adapter().getData().get(2) instanceof IndexBannerAdBeen);
    }

    /**
     * Consumes the next started intent, so each call reports only the latest tap.
     */
    private static Intent next(MainActivity activity) {
        // also lets the debounced click targets take the next click
        MainLooper.idleUntil(() -> true);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeTapsOpenTheirScreens() throws Exception {
        HomeFixture fixture = fixture("{\"tab_rec_tag\":\"热门\"}", GROMORE);
        MainActivity activity = fixture.start();
        // Position 4 is the first card; the taps below must pass on its id and title.
        DoubanTypeTagsDataBeen.DataBean bean = (DoubanTypeTagsDataBeen.DataBean) fixture.adapter().getData().get(4);

        // With the sniffer off, a card opens the title detail screen.
        row(fixture, 4).performClick();
        assertEquals(SearchJumpDyldActivity.class.getName(), next(activity).getComponent().getClassName());
        // With the sniffer on, the same card opens the player and carries the card's id.
        PlayerConfig.setSnifferEnabled(true);
        row(fixture, 4).performClick();
        Intent player = next(activity);
        assertEquals(DeatilSnifferApiPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(bean.getId(), player.getStringExtra(DeatilSnifferApiPlayerActivity.EXTRA_ID));
        // A long press searches for the card's title instead.
        row(fixture, 4).performLongClick();
        Intent search = next(activity);
        assertEquals(SearchCmsListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(bean.getTitle(), search.getStringExtra("EXTRA_KEY"));

        // The title row's more link opens that tag's listing at position 0.
        row(fixture, 3).findViewById(R.id.tv_title_more).performClick();
        Intent more = next(activity);
        assertEquals(DoubanMovieActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("热门", more.getStringExtra("EXTRA_TAG"));
        assertEquals(0, more.getIntExtra("EXTRA_POSITION", -1));
        // The first two nav entries open the listing at positions 0 and 1; the third opens the nav
        // detail list.
        View nav = row(fixture, 1);
        nav.findViewById(R.id.ll_movie).performClick();
        assertEquals(0, next(activity).getIntExtra("EXTRA_POSITION", -1));
        nav.findViewById(R.id.ll_tv).performClick();
        assertEquals(1, next(activity).getIntExtra("EXTRA_POSITION", -1));
        nav.findViewById(R.id.ll_tv_live).performClick();
        assertEquals(NavDetailListActivity.class.getName(), next(activity).getComponent().getClassName());

        // The top bar share is wrapped in a chooser, so only the action is checked.
        activity.findViewById(R.id.topbar_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next(activity).getAction());
        activity.findViewById(R.id.topbar_history).performClick();
        assertEquals(HistoryActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.et_search_keyword).performClick();
        // The dialog is added under this tag asynchronously, so the test waits for it before
        // typing.
        MainLooper.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("SearchFragmentDialog1") != null);
        SearchFragmentDialog dialog = (SearchFragmentDialog) activity.getSupportFragmentManager().findFragmentByTag("SearchFragmentDialog1");
        ((EditText) dialog.getDialog().findViewById(R.id.et_search)).setText("星际");
        dialog.getDialog().findViewById(R.id.btn_search).performClick();
        // The typed keyword comes back as the search screen's key.
        assertEquals("星际", next(activity).getStringExtra("EXTRA_KEY"));
    }

    @Test
    public void categoryTabsOneTabPerTagBuiltOnceWithTheirTitles() throws Exception {
        HomeFixture fixture = fixture("{\"tab_rec_tag\":\"热门,经典\"}", GROMORE);
        MainActivity activity = fixture.start();
        activity.findViewById(R.id.tab_category).performClick();
        // One tab per configured tag.
        assertEquals(2, fixture.categories().tablayout.getTabCount());
        MainLooper.idleUntil(() -> fixture.categories().getChildFragmentManager().getFragments().size() > 0);
        IndexTypeFragment first = (IndexTypeFragment) fixture.categories().getChildFragmentManager().getFragments().get(0);
        MainLooper.idleUntil(() -> first.getAdapter().getData().size() > 0);
        assertEquals("热门片0", ((DoubanTypeTagsDataBeen.DataBean) first.getAdapter().getData().get(0)).getTitle());
        MainLooper.idleUntil(() -> first.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        first.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = next(activity);
        assertEquals(SearchJumpDyldActivity.class.getName(), detail.getComponent().getClassName());
        // The fixture builds ids as tag plus index, so the first card of the first tag carries
        // "热门0".
        assertEquals("热门0", detail.getStringExtra(SearchJumpDyldActivity.EXTRA_ID));

        // Posting this message and idling must leave the tab count at two, so the tabs are not
        // built a second time.
        EventMessage.getInstance().addMessage(7, "again");
        MainLooper.idleUntil(() -> true);
        assertEquals(2, fixture.categories().tablayout.getTabCount());
        fixture.categories().ivSearch.performClick();
        MainLooper.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("SearchFragmentDialog1") != null);
    }

    @Test
    public void withoutTheSearchViewEventEightHidesTheSearchEntries() throws Exception {
        // search_view is false in the channel config.
        HomeFixture fixture = fixture("{\"tab_rec_tag\":\"热门\",\"search_view\":false}", GROMORE);
        fixture.start();
        // Home hides its search entries with INVISIBLE; the category tabs use GONE.
        assertEquals(View.INVISIBLE, fixture.home().ivSearch.getVisibility());
        assertEquals(View.INVISIBLE, fixture.home().et_search_keyword_1.getVisibility());
        assertEquals(View.GONE, fixture.categories().ivSearch.getVisibility());
    }
}
