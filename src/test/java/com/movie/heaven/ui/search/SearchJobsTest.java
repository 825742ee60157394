/*
 * Robolectric checks of searching. The search dialog opens SearchCmsListActivity, whose
 * SearchDoubanFragment lists results served by a TestServer, pages on, opens the player or the
 * detail screen, and places or drops feed ads. Two more tests drive the detail loading of
 * SearchJumpDyldActivity with failing responses. setUp installs the search handler for each test
 * and logs each request in searchStarts; tearDown shuts the server down. Result lists are reached
 * through searchFromDialog, which first checks that a blank key starts nothing.
 */
package com.movie.heaven.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.movie.heaven.MainLooper;
import com.movie.heaven.R;
import com.movie.heaven.TestServer;
import com.movie.heaven.app.App;
import com.movie.heaven.been.AD.MyTTFeedAd;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.other.about.AboutActivity;
import com.movie.heaven.ui.search.douban.SearchDoubanAdapter;
import com.movie.heaven.ui.search.douban.SearchDoubanFragment;
import com.movie.heaven.ui.search_jump_dyld.SearchJumpDyldActivity;
import com.movie.heaven.widget.search.SearchFragmentDialog;
import com.movie.heaven.widget.starbar.StarBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.mediation.util.AdUtil;
import ad.mediation.util.SdkAdInitializer;
import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    private TestServer server;
    /**
     * Each search request as "start keyword", in arrival order.
     */
    private final List<String> searchStarts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        server.on("/j/search", request -> {
            String start = request.getRequestUrl().queryParameter("start");
            searchStarts.add(start + " " + request.getRequestUrl().queryParameter("q"));
            // This keyword gets no items, for the test of ads waiting on an empty list.
            if (request.getRequestUrl().queryParameter("q").equals("无片源")) {
                return new MockResponse().setBody("{\"items\":[]}");
            }
            List<String> items = new ArrayList<>();
            // The first page leads with four crafted items: a rated playable one, a title
            // containing 预告, an unplayable one and an unrated one; every page is then padded to
            // 20.
            if (start.equals("0")) {
                items.add(item("1292052", "肖申克的救赎", "9.7", true));
                items.add(item("2", "肖申克的救赎 预告", "8.0", true));
                items.add(item("3", "肖申克的救赎 纪录片", "8.0", false));
                items.add(item("4", "肖申克 无评分", null, true));
            }
            while (items.size() < 20) {
                // Filler ids and titles carry the start and the index; for example, start 20 and
                // index 0 give id "1200" and title "肖申克 20-0".
                items.add(item("1" + start + items.size(), "肖申克 " + start + "-" + items.size(), "7.0", true));
            }
            return new MockResponse().setBody("{\"items\":[" + String.join(",", items) + "]}");
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds one result item; playable sets has_linewatch, and a null rating becomes a JSON null
     * rating.
     */
    private static String item(String id, String title, String rating, boolean playable) {
        return "{\"target_type\":\"movie\",\"type_name\":\"电影\",\"target\":{\"id\":\"" + id + "\",\"title\":\"" + title
                + "\",\"cover_url\":\"\",\"year\":\"1994\",\"card_subtitle\":\"美国 / 剧情\",\"has_linewatch\":" + playable
                + ",\"rating\":" + (rating == null ? "null" : "{\"value\":" + rating + "}") + "}}";
    }

    /** The search dialog as the screens show it, its key opening the results as they do. */
    private SearchCmsListActivity searchFromDialog(String key) {
        // A bare activity hosts the dialog, and the listener starts the results screen from it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchFragmentDialog dialog = SearchFragmentDialog.newInstance();
        dialog.setOnSearchClickListener(k -> SearchCmsListActivity.invoke(host, k, true));
        dialog.show(host.getSupportFragmentManager(), 1);
        MainLooper.idleUntil(() -> dialog.getDialog() != null);
        EditText input = dialog.getDialog().findViewById(R.id.et_search);
        // A blank key must neither start anything nor close the dialog.
        input.setText("  ");
        dialog.getDialog().findViewById(R.id.btn_search).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(dialog.getDialog().isShowing());
        input.setText(key);
        dialog.getDialog().findViewById(R.id.btn_search).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchCmsListActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is built into a real activity so that its fragments load results.
        return Robolectric.buildActivity(SearchCmsListActivity.class, intent).setup().get();
    }

    private static SearchDoubanFragment resultsOf(SearchCmsListActivity activity) {
        // The results list is the first child fragment of the fragment in R.id.frame.
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        return (SearchDoubanFragment) tabs.getChildFragmentManager().getFragments().get(0);
    }

    private static View row(SearchDoubanFragment fragment, int position) {
        // Does no scrolling, so it may be asked only for rows already bound.
        return fragment.mRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchListsPlayableUnfilteredTitlesAndLoadsTheNextPage() {
        SearchCmsListActivity activity = searchFromDialog("肖申克");
        SearchDoubanFragment fragment = resultsOf(activity);
        SearchDoubanAdapter adapter = SearchDoubanFragment.getListAdapter(fragment);
        MainLooper.idleUntil(() -> adapter.getData().size() > 0);

        // Two of the first 20 items are dropped, the unplayable one and the 预告 title, since row 1
        // is already the unrated item: 20 - 2 = 18.
        assertEquals(18, adapter.getData().size());
        View first = row(fragment, 0);
        assertEquals("肖申克的救赎", ((TextView) first.findViewById(R.id.tv_content_title)).getText().toString());
        assertEquals("(1994)", ((TextView) first.findViewById(R.id.tv_content_year)).getText().toString());
        assertEquals("9.7", ((TextView) first.findViewById(R.id.tv_socre)).getText().toString());
        // The star bar shows half the score: 9.7 / 2 = 4.85.
        assertEquals(4.85f, ((StarBar) first.findViewById(R.id.startBar)).getStarMark(), 0.001);
        View unrated = row(fragment, 1);
        // A null rating shows the no-score text and hides the stars.
        assertEquals("暂无评分", ((TextView) unrated.findViewById(R.id.tv_socre)).getText().toString());
        assertEquals(View.GONE, unrated.findViewById(R.id.startBar).getVisibility());

        RecyclerView recycler = fragment.mRecycler;
        // Each pass scrolls to the last row, which triggers load-more, until the second page
        // lands.
        MainLooper.idleUntil(() -> {
            recycler.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.getData().size() > 18;
        });
        // All 20 fillers of page two are kept: 18 + 20 = 38.
        assertEquals(38, adapter.getData().size());
        // The second request starts at 20, the number of items returned, not the 18 kept.
        assertEquals("[0 肖申克, 20 肖申克]", searchStarts.toString());
    }

    @Test
    public void aResultOpensThePlayerOrInReadModeTheDetailAfterClosingThePlayer() {
        SearchCmsListActivity activity = searchFromDialog("肖申克");
        SearchDoubanFragment fragment = resultsOf(activity);
        MainLooper.idleUntil(() -> SearchDoubanFragment.getListAdapter(fragment).getData().size() > 0);

        row(fragment, 0).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeatilSnifferApiPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player gets the result's id.
        assertEquals("1292052", player.getStringExtra(DeatilSnifferApiPlayerActivity.EXTRA_ID));

        // The player is kept open so that the next click can be seen to finish it.
        ActivityController<DeatilSnifferApiPlayerActivity> open = Robolectric.buildActivity(DeatilSnifferApiPlayerActivity.class, player).setup();
        // Read mode, switched on after the first click, changes what the same row opens.
        AdUtil.saveShowJson("{\"is_read_mode\":true}");
        row(fragment, 0).performClick();
        // In read mode the click finishes the open player and opens the detail screen with the
        // title instead.
        assertTrue(open.get().isFinishing());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchJumpDyldActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("肖申克的救赎", detail.getStringExtra(SearchJumpDyldActivity.EXTRA_TITLE));
    }

    @Test
    public void withAdsOnAFeedAdRowGoesOnTopAndItsDislikeRemovesIt() {
        // A feed id plus the SDK init turns feed ads on for the list.
        AdUtil.saveGroMoreJson("{\"app_key\":\"5001121\",\"feed_id\":\"666\"}");
        SdkAdInitializer.init(App.getInstance());
        SearchCmsListActivity activity = searchFromDialog("肖申克");
        SearchDoubanAdapter adapter = SearchDoubanFragment.getListAdapter(resultsOf(activity));
        // Waits until results have arrived and the feed ad sits at the top.
        MainLooper.idleUntil(() -> adapter.getData().size() > 0 && adapter.getData().get(0) instanceof MyTTFeedAd);

        MyTTFeedAd ad = (MyTTFeedAd) adapter.getData().get(0);
        // A long press dislikes the ad; afterwards no row may still hold that ad's view.
        ad.getFeedAd().performLongClick();
        for (MultiItemEntity item : adapter.getData()) {
            assertFalse(item instanceof MyTTFeedAd && ((MyTTFeedAd) item).getFeedAd() == ad.getFeedAd());
        }
    }

    @Test
    public void feedAdsWaitingForResultsStopWithTheView() {
        AdUtil.saveGroMoreJson("{\"app_key\":\"5001121\",\"feed_id\":\"666\"}");
        SdkAdInitializer.init(App.getInstance());
        // Uses the keyword whose search returns no items.
        SearchDoubanFragment fragment = resultsOf(searchFromDialog("无片源"));
        Handler handler = SearchDoubanFragment.getMainHandler(fragment);
        // Waits until the search has gone out and the fragment's main handler has a message 0
        // queued.
        MainLooper.idleUntil(() -> searchStarts.size() > 0 && handler.hasMessages(0));
        // A second of looper time passes and the list stays empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, SearchDoubanFragment.getListAdapter(fragment).getData().size());
        // both ads still wait for a result row; neither outlives the view
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Removing the fragment clears its queued message 0.
        assertFalse(handler.hasMessages(0));
    }

    @Test
    public void titleDetailShowsExtrasThenTheLoadedDetailAfterRetries() {
        // Counts detail requests; the first two get a 500 after a 300 ms header delay, and the
        // third succeeds.
        int[] calls = new int[1];
        // the failures come late enough for the header to be read before any retry
        server.on("/j/detail", request -> ++calls[0] < 3 ? new MockResponse().setResponseCode(500).setHeadersDelay(300, TimeUnit.MILLISECONDS)
                : new MockResponse().setBody("{\"title\":\"肖申克的救赎\",\"pic\":{\"normal\":\"\"},\"pubdate\":[\"1994-09-10\"],\"durations\":[],"
                + "\"card_subtitle\":\"1994 / 美国 / 剧情\",\"intro\":\"希望让人自由。\"}"));
        // The extras give the title shown before any detail arrives.
        Intent intent = new Intent(App.getInstance(), SearchJumpDyldActivity.class)
                .putExtra(SearchJumpDyldActivity.EXTRA_TITLE, "肖申克")
                .putExtra(SearchJumpDyldActivity.EXTRA_TYPE, "movie")
                .putExtra(SearchJumpDyldActivity.EXTRA_ID, "1292052");
        SearchJumpDyldActivity activity = Robolectric.buildActivity(SearchJumpDyldActivity.class, intent).setup().get();
        // Before loading, the title comes from the extra and the toolbar title from the screen
        // itself.
        assertEquals("肖申克", activity.tvTitle.getText().toString());
        assertEquals("选择线路", activity.toolbar.getTitle().toString());

        MainLooper.idleUntil(() -> activity.detailData != null);
        // Two failed calls, then the successful one.
        assertEquals(3, calls[0]);
        assertEquals("肖申克的救赎", activity.tvTitle.getText().toString());
        // Card info lists the subtitle, the first pubdate entry and the no-duration text because
        // durations is empty, each ending in a newline.
        assertEquals("1994 / 美国 / 剧情\n上映时间：1994-09-10\n片长：暂无\n", activity.tvCardInfo.getText().toString());
        assertEquals("希望让人自由。", activity.tvIntro.getText().toString());

        // The menu item opens the about screen, which shows the disclaimer title and text.
        activity.toolbar.getMenu().performIdentifierAction(R.id.menu_shengming, 0);
        Intent about = shadowOf(activity).getNextStartedActivity();
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("《版权与免责声明》", aboutActivity.getTitle().toString());
        assertEquals(App.getInstance().getString(R.string.mianze_text),
                ((TextView) aboutActivity.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aFailingDetailIsRetriedAtMostFourTimes() {
        int[] calls = new int[1];
        server.on("/j/detail", request -> {
            calls[0]++;
            return new MockResponse().setResponseCode(500);
        });
        Intent intent = new Intent(App.getInstance(), SearchJumpDyldActivity.class).putExtra(SearchJumpDyldActivity.EXTRA_ID, "1");
        Robolectric.buildActivity(SearchJumpDyldActivity.class, intent).setup();
        // Waits for five calls: the first try plus four retries.
        MainLooper.idleUntil(() -> calls[0] >= 5);
        // A further second of wall-clock idling must bring no sixth call.
        long end = System.currentTimeMillis() + 1000;
        MainLooper.idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(5, calls[0]);
    }
}
