/*
 * Starts MainActivity against a TestServer. The config endpoint returns the given channel and ad
 * JSON strings plus an empty donate config. The tag listing endpoint returns the configured number
 * of titles per tag and logs each request. Construct the fixture, then call start, and only then
 * use home, categories or adapter, which all read through the controller that start sets.
 */
package com.movie.heaven.ui.main;

import com.movie.heaven.MainLooper;
import com.movie.heaven.TestServer;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.ui.green_tab_index.IndexGreenTabLayout;
import com.movie.heaven.ui.index_banner.IndexBannerAdapter;
import com.movie.heaven.ui.index_banner.IndexBannerFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/** MainActivity started against a test server that serves the remote config and, per tag, a number of titles. */
public class HomeFixture {
    public final TestServer server;
    /** "tag count" of each tag listing asked for */
    public final List<String> tagRequests = new ArrayList<>();
    /**
     * Set by start and null until then.
     */
    public ActivityController<MainActivity> controller;

    public HomeFixture(String channelJson, String groMoreJson, Map<String, Integer> titlesPerTag) throws Exception {
        // a new process has no sticky events yet; earlier tests of the class left theirs
        EventBus.getDefault().removeAllStickyEvents();
        // The message list is cleared too, so no message queued in another test reaches the new
        // activity.
        EventMessage.getInstance().getMsgList().clear();
        server = new TestServer();
        // Each entry pairs a flag with its value as a JSON string, not as a nested object.
        JSONArray config = new JSONArray()
                .put(new JSONObject().put("flag", "app_channel_config").put("value", channelJson))
                .put(new JSONObject().put("flag", "app_gromore_config").put("value", groMoreJson))
                .put(new JSONObject().put("flag", "donate").put("value", "{}"));
        server.json("/api/config", config.toString());
        server.on("/j/tags", request -> {
            String tag = request.getRequestUrl().queryParameter("q");
            // Logged as "tag count", for example "热门 12", which tests match by that suffix.
            tagRequests.add(tag + " " + request.getRequestUrl().queryParameter("count"));
            JSONArray data = new JSONArray();
            try {
                // Tags missing from the map get 0 titles and so an empty data array.
                for (int i = 0; i < titlesPerTag.getOrDefault(tag, 0); i++) {
                    // Entry i gets id tag+i, title tag+"片"+i, year "200" + i % 10 (i = 11 gives
                    // "2001") and rating 8.2.
                    data.put(new JSONObject().put("id", tag + i).put("title", tag + "片" + i).put("type", "movie").put("year", "200" + i % 10)
                            .put("pic", new JSONObject().put("normal", "")).put("rating", new JSONObject().put("value", 8.2)));
                }
                return new MockResponse().setBody(new JSONObject().put("data", data).toString());
            } catch (Exception e) {
                // org.json's put throws a checked exception the handler cannot declare, so it is
                // rethrown as an assertion failure.
                throw new AssertionError(e);
            }
        });
    }

    public MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup runs the activity to resumed, and start returns only once the home adapter holds
        // data.
        MainLooper.idleUntil(() -> adapter().getData().size() > 0);
        return controller.get();
    }

    public IndexBannerFragment home() {
        // Assumes home is fragment 0 of the activity's fragment manager and the category tabs are
        // fragment 1.
        return (IndexBannerFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    public IndexGreenTabLayout categories() {
        return (IndexGreenTabLayout) controller.get().getSupportFragmentManager().getFragments().get(1);
    }

    public IndexBannerAdapter adapter() {
        return (IndexBannerAdapter) home().getAdapter();
    }
}
