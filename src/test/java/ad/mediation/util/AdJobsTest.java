/*
 * Robolectric tests of the ad layer's gating and fallback rules, run on an activity with a full
 * set of saved mediation ids and an initialised SDK. Each check shows an ad through AdUtil or
 * MediationAdManager and drains the main looper so posted callbacks run. It then reads the show
 * times kept in the pref_ad_statistics preferences. Helpers write those preferences and the
 * package info directly to fake earlier shows, a fresh install or a channel. insertShown and
 * rewardShown clear the records after each check, so the next check starts with no recorded show.
 */
package ad.mediation.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.movie.heaven.app.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import core.lib.base.data.AdStatistics;
import core.lib.base.util.DonateUtil;
import core.lib.base.util.PrefsHelper;
import core.lib.base.util.TimeUtil;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so it can host full-screen
        // ads.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Ids are saved before init because SdkAdInitializerTest shows init only succeeds once a
        // saved config holds an app key.
        saveIds("111", "222", "333");
        SdkAdInitializer.init(activity);
    }

    /** GroMore ids: the half interstitial, its old full-video id, the old interstitial; the rest valid. */
    private static void saveIds(String half, String newHalf, String insert) {
        // Each call writes a complete map, so the three varied ids change while the video, full
        // and feed ids stay valid.
        Map<String, String> ids = new HashMap<>();
        ids.put("app_key", "5001121");
        ids.put("insert_full_id_half", half);
        ids.put("new_insert_id_half", newHalf);
        ids.put("insert_id", insert);
        ids.put("insert_full_id_full", "555");
        ids.put("video_id", "444");
        ids.put("feed_id", "666");
        AdUtil.saveGroMoreJson(new Gson().toJson(ids));
    }

    private static void saveId(String key, String value) {
        // Reads back the saved JSON so that only one key changes; it relies on a config already
        // saved, as setUp does.
        Map<String, String> ids = new Gson().fromJson(PrefsHelper.getString("pref_setting_user", AdUtil.GRO_MORE_JSON_KEY, ""), Map.class);
        ids.put(key, value);
        AdUtil.saveGroMoreJson(new Gson().toJson(ids));
    }

    private static void idle() {
        // Robolectric's paused main looper runs posted tasks only when idled, so ad callbacks
        // delivered through it run here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clearAdRecords() {
        // commit writes synchronously, so the next check sees the records already cleared.
        App.getInstance().getSharedPreferences("pref_ad_statistics", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static void recordedSecondsAgo(String key, int seconds) {
        // Stores a past time in the format TimeUtil reads back, e.g. 299 gives now minus 299000
        // ms; the long literal keeps large spans from int overflow.
        App.getInstance().getSharedPreferences("pref_ad_statistics", Context.MODE_PRIVATE).edit()
                .putString(key, TimeUtil.format(System.currentTimeMillis() - seconds * 1000L)).commit();
    }

    private void installedJustNow() {
        // A firstInstallTime of now makes the app look freshly installed to the checks on time
        // since install.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).firstInstallTime = System.currentTimeMillis();
    }

    private void setChannel(String channel) {
        // Changing the CHANNEL meta-data in the shadowed package info changes the channel the ad
        // code sees for later checks.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData.putString("CHANNEL", channel);
    }

    private boolean insertShown() {
        AdUtil.showInsertAd(activity);
        idle();
        // A non-empty last show time is the sign that an interstitial was shown.
        boolean shown = !AdStatistics.getLastShowTime().isEmpty();
        clearAdRecords();
        return shown;
    }

    @Test
    public void insertAdGatesAndFallbacks() {
        // With no prior show and every id valid, the first interstitial shows.
        assertTrue(insertShown());
        // the 300 s gap since the last interstitial
        recordedSecondsAgo("SP_INSERT_TIME", 299);
        AdUtil.showInsertAd(activity);
        idle();
        // At 299 s the gap is not met, so the stored time stays exactly as written.
        assertEquals(TimeUtil.format(System.currentTimeMillis() - 299000), AdStatistics.getLastShowTime());
        recordedSecondsAgo("SP_INSERT_TIME", 301);
        AdUtil.showInsertAd(activity);
        idle();
        // At 301 s the ad shows, and the time is rewritten to within the last 5 seconds.
        assertTrue(TimeUtil.toMillis(AdStatistics.getLastShowTime()) > System.currentTimeMillis() - 5000);
        clearAdRecords();
        // an empty new id falls back to the full-video interstitial, then to the old interstitial
        saveIds("", "222", "");
        // With the half id empty, the full-video id 222 is used; with both empty, the old id 333.
        assertTrue(insertShown());
        saveIds("", "", "333");
        assertTrue(insertShown());
        // a failing half interstitial falls back once
        saveIds("bad", "222", "");
        // Ids of "bad" fail to load here: one failure falls back to the next id and shows, but
        // with both half ids failing, 333 is never tried.
        assertTrue(insertShown());
        saveIds("bad", "bad", "333");
        assertFalse(insertShown());
        // a channel off the market never gets it; on the market, not within 10 minutes of install
        saveIds("111", "222", "333");
        AdUtil.saveShowJson("{\"is_market\":false}");
        // The show config's is_market flag gates the interstitial, and false hides it.
        assertFalse(insertShown());
        AdUtil.saveShowJson("{\"is_market\":true}");
        installedJustNow();
        assertFalse(insertShown());
    }

    private boolean rewardShown() {
        AdUtil.showRewardVideo(activity);
        idle();
        // The reward time is recorded only once the video has been shown and closed, so non-empty
        // means success.
        boolean shown = !AdStatistics.getRewardTime().isEmpty();
        clearAdRecords();
        return shown;
    }

    @Test
    public void rewardVideoGatesAndFallbacks() {
        // shown and closed: the reward time is recorded
        assertTrue(rewardShown());
        // interval: the configured 3600 / 10 seconds since the last reward
        recordedSecondsAgo("SP_REWARD_TIME", 359);
        AdUtil.showRewardVideo(activity);
        idle();
        // At 359 s, below the 360 s interval, no show overwrites the recorded time.
        assertEquals(TimeUtil.format(System.currentTimeMillis() - 359000), AdStatistics.getRewardTime());
        clearAdRecords();
        recordedSecondsAgo("SP_REWARD_TIME", 361);
        assertTrue(rewardShown());
        // a load error falls back to the full interstitial once
        saveId("video_id", "bad");
        AdUtil.showRewardVideo(activity);
        idle();
        // A failing video id leaves no reward time but records an interstitial show, i.e. one
        // fallback to the interstitial.
        assertEquals("", AdStatistics.getRewardTime());
        assertNotEquals("", AdStatistics.getLastShowTime());
        clearAdRecords();
        // without reward videos a failing full interstitial falls back to the reward video, except on huawei
        saveId("video_id", "444");
        // Restoring the video id and failing both interstitial ids isolates the path from a failed
        // full interstitial to the reward video, taken while tt_reward_video is off.
        saveId("insert_full_id_full", "bad");
        saveId("insert_full_id_half", "bad");
        AdUtil.saveShowJson("{\"tt_reward_video\":false}");
        assertTrue(rewardShown());
        setChannel("huawei");
        assertFalse(rewardShown());
        // first install: the configured 216000 / 10 seconds
        setChannel("official");
        // An empty show config drops the switches set above; with install time now, 21600 s have
        // not passed, so nothing shows.
        AdUtil.saveShowJson("{}");
        installedJustNow();
        assertFalse(rewardShown());
    }

    @Test
    public void feedListDeliversEachViewAndADislikeCloses() {
        // Events are recorded in order, so each assert checks both which callbacks fired and their
        // sequence.
        List<String> events = new ArrayList<>();
        List<View> views = new ArrayList<>();
        // Asks for two feed ads, each delivered as its own onFeedList call with its position.
        MediationAdManager.getInstance().loadFeedList(activity, 2, new MediationAdManager.FeedAdCallback() {
            @Override
            public void onFeedList(View view, int position) {
                events.add("feed " + position);
                views.add(view);
            }

            @Override
            public void onAdError(String error, int code) {
                events.add("error");
            }

            @Override
            public void onAdClick() {
                events.add("click");
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        });
        idle();
        assertEquals("[feed 0, feed 1]", events.toString());
        views.get(0).performClick();
        views.get(0).performLongClick();
        // The test expects a click to reach onAdClick and a long click, standing for a dislike, to
        // reach onClose.
        assertEquals("[feed 0, feed 1, click, close]", events.toString());
        MediationAdManager.getInstance().destroyFeedList();
        views.get(1).performLongClick();
        // After destroyFeedList, a long click on a view still held produces no event.
        assertEquals("[feed 0, feed 1, click, close]", events.toString());
    }

    @Test
    public void bannerIsHandedOverAndReleasedOnClose() {
        List<String> events = new ArrayList<>();
        // A one-element array lets the anonymous callback store the view, since captured locals
        // must be effectively final.
        View[] banner = new View[1];
        MediationAdManager.getInstance().showBannerAd(activity, "777", new MediationAdManager.BannerAdCallback() {
            @Override
            public void onBannerLoaded(View bannerView) {
                banner[0] = bannerView;
                events.add("loaded");
            }

            @Override
            public void onBannerFailed(String error) {
                events.add("failed");
            }

            @Override
            public void onAdClick() {
                events.add("click");
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        });
        idle();
        banner[0].performClick();
        banner[0].performLongClick();
        banner[0].performLongClick();
        // The second long click adds nothing: once closed, the banner no longer reports events.
        assertEquals("[loaded, click, close]", events.toString());
    }

    @Test
    public void adEventsReachTheCallbackOfTheSameMeaning() {
        List<String> events = new ArrayList<>();
        MediationAdManager.getInstance().showHalfInterstitialAd(activity, new InsertAdCallback() {
            public void onAdShown() { events.add("shown"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdDismissed() { events.add("dismissed"); }
            public void onAdReady() { events.add("ready"); }
            public void onError(String msg) { events.add("error"); }
        });
        idle();
        // The half interstitial reports ready before shown, then dismissed, with no click or
        // error.
        assertEquals("[ready, shown, dismissed]", events.toString());
        events.clear();
        MediationAdManager.getInstance().showRewardVideo(activity, true, new RewardVideoCallback() {
            public void onAdShown() { events.add("shown"); }
            public void onAdClosed() { events.add("closed"); }
            public void onVideoClicked() { events.add("clicked"); }
            public void onError(String msg) { events.add("error"); }
        });
        idle();
        assertEquals("[shown, closed]", events.toString());
    }

    @Test
    public void adSwitches() {
        // Ads are visible by default.
        assertTrue(AdUtil.shouldShowAd());
        AdUtil.saveAdVisibility(false);
        assertFalse(AdUtil.shouldShowAd());
        // with ads hidden nothing loads
        assertFalse(insertShown());
        assertFalse(rewardShown());
        AdUtil.saveAdVisibility(true);
        assertTrue(AdUtil.shouldShowAd());
        AdUtil.saveAdVisibility(false);
        PrefsHelper.putString("pref_setting_user", "nicaiwocaibucai", "edited");
        // An edit to the nicaiwocaibucai preference makes shouldShowAd true again even while
        // visibility is saved as off.
        assertTrue(AdUtil.shouldShowAd());

        // saved configs round trip; empty JSON keeps what was saved
        AdUtil.saveShowJson("{\"tab_rec_tag\":\"热门,经典\",\"is_read_mode\":true}");
        // Saving empty JSON keeps the config saved before it.
        AdUtil.saveShowJson("");
        assertEquals("热门,经典", AdUtil.getChannelConfig().getTab_rec_tag());
        assertTrue(AdUtil.getChannelConfig().isIs_read_mode());
        AdUtil.saveGroMoreJson("");
        // The same holds for the mediation config saved in setUp.
        assertEquals("666", AdUtil.getGroMoreConfig().getFeed_id());

        // donations off and the state switch on turn the MX player and speed on
        assertFalse(AdUtil.isMxPlayerEnabled());
        DonateUtil.saveDonateJson("{\"state_enabled\":true}");
        // The flags are read only after another shouldShowAd call that follows the donation save.
        AdUtil.shouldShowAd();
        assertTrue(AdUtil.isMxPlayerEnabled());
        assertTrue(AdUtil.isSpeedEnabled());
    }
}
