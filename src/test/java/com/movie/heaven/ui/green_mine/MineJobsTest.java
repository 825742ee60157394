/*
 * Tests the mine tab against a local mock backend. It covers the logged-out look, the screens each
 * row opens, sign-in through the login screen, the invite code, logout from settings, and when a
 * feed ad fills the ad frame. setUp registers sign-in and app-info handlers that accept only the
 * test account and its token; the app-info handler counts its calls. The helpers host the fragment
 * in a bare activity, click a view and return the screen it started.
 */
package com.movie.heaven.ui.green_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.movie.heaven.MainLooper;
import com.movie.heaven.R;
import com.movie.heaven.TestServer;
import com.movie.heaven.app.App;
import com.movie.heaven.been.UserBeen;
import com.movie.heaven.ui.login.LoginActivity;
import com.movie.heaven.ui.main.HomeFixture;
import com.movie.heaven.ui.main.MainActivity;
import com.movie.heaven.ui.other.collect.CollectActivity;
import com.movie.heaven.ui.other.history.HistoryActivity;
import com.movie.heaven.ui.other.setting.SettingActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import core.lib.base.data.UserIdProvider;
import core.lib.base.util.PrefsHelper;
import okhttp3.mockwebserver.MockResponse;
import shared.app.core.config.PlayerConfig;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * The user JSON returned by both sign-in and app info; its token tok-test is what
     * /api/app/info requires, and its code ab12cd shows upper-cased in the invite label.
     */
    private static final String USER = "{\"userId\":\"10001\",\"username\":\"test\",\"token\":\"tok-test\",\"code\":\"ab12cd\",\"type\":\"0\"}";
    private TestServer server;
    /**
     * volatile because the mock server's thread increments it while the test thread polls it in
     * idleUntil.
     */
    private volatile int appInfos;

    /** The backend's answers: sign-in of test/123456 and app info of its token, else 401 with a message. */
    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // The form body must match exactly, including field order; anything else gets a 401 whose
        // message the login screen shows as a toast.
        server.on("/api/login", request -> request.getBody().readUtf8().equals("username=test&password=123456")
                ? new MockResponse().setBody(USER) : new MockResponse().setResponseCode(401).setBody("{\"message\":\"用户名或密码错误\"}"));
        server.on("/api/app/info", request -> {
            if (!request.getBody().readUtf8().contains("token=tok-test")) {
                return new MockResponse().setResponseCode(401).setBody("{\"message\":\"请先登录\"}");
            }
            appInfos++;
            return new MockResponse().setBody(USER);
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Hosted the way the main screen hosts its mine tab. */
    private static GreenMineFragment host() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GreenMineFragment fragment = new GreenMineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static Intent click(GreenMineFragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets a posted start run; the call returns null when the click started
        // nothing.
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Share choosers have no component, so they are compared by action and other intents by
        // target class.
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getAction() : intent.getComponent().getClassName();
    }

    private static boolean shows(ImageView view, int mipmap) {
        // Drawables loaded from the same resource share a constant state, so comparing states
        // tells which icon is shown.
        return view.getDrawable().getConstantState().equals(view.getResources().getDrawable(mipmap).getConstantState());
    }

    private static void assertLoggedOut(GreenMineFragment fragment) {
        assertEquals("立即登录", fragment.mineUserName.getText().toString());
        assertTrue(shows(fragment.ivVip, R.mipmap.vip_night_ico));
        assertEquals("-", fragment.tvJinbi.getText().toString());
        assertEquals(View.GONE, fragment.tvCode.getVisibility());
    }

    @Test
    public void loggedOutMineTabShowsTheNoticeAndOpensItsScreens() throws Exception {
        String notice = new JSONObject().put("notice_text", "<b>公告</b>：仅供学习").put("is_reward_show", true).toString();
        // The config endpoint returns a list of flag/value entries, and the fragment_mine value is
        // itself a JSON string holding the notice and the reward switch.
        server.json("/api/config", new JSONArray().put(new JSONObject().put("flag", "fragment_mine").put("value", notice)).toString());
        GreenMineFragment fragment = host();
        assertLoggedOut(fragment);
        // The notice arrives from the server asynchronously, so the test polls until the tip
        // becomes visible.
        MainLooper.idleUntil(() -> fragment.tvTip.getVisibility() == View.VISIBLE);
        // The <b> markup is rendered, not shown, so only its text remains.
        assertEquals("公告：仅供学习", fragment.tvTip.getText().toString());
        // is_reward_show is persisted into the ad statistics preferences.
        assertTrue(PrefsHelper.getBoolean("pref_ad_statistics", "SP_REWARD_SHOW", false));

        assertEquals(LoginActivity.class.getName(), screen(click(fragment, R.id.rl_user_info)));
        for (int id : new int[]{R.id.tv_setting, R.id.iv_setting, R.id.rl_dashang}) {
            assertEquals(SettingActivity.class.getName(), screen(click(fragment, id)));
        }
        assertEquals(HistoryActivity.class.getName(), screen(click(fragment, R.id.rl_history)));
        assertEquals(CollectActivity.class.getName(), screen(click(fragment, R.id.rl_shoucang)));
        assertEquals(Intent.ACTION_CHOOSER, screen(click(fragment, R.id.rl_yaoqing)));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logged out, the settings screen hides its logout button.
        assertEquals(View.GONE, settings.findViewById(R.id.btn_logout).getVisibility());
    }

    @Test
    public void signingInShowsTheUserAndItsCodeAndLoggingOutInSettingsClearsIt() {
        GreenMineFragment fragment = host();
        // The login screen is built from the intent that the row click started, as the system
        // would build it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, click(fragment, R.id.rl_user_info)).setup().get();
        View signIn = login.findViewById(R.id.btn_login);
        signIn.performClick();
        // Empty fields are rejected before any request, so the toast appears at once.
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_username)).setText("test");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        signIn.performClick();
        // With the wrong password, the 401 message becomes the toast and the screen stays open.
        MainLooper.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        signIn.performClick();
        MainLooper.idleUntil(login::isFinishing);

        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        // the app info answered after sign-in shows the same user, its code still labelled
        MainLooper.idleUntil(() -> appInfos == 1);
        // After the app-info call, the loop idles 500 ms more, so a late answer has time to change
        // the header before the asserts.
        long end = System.currentTimeMillis() + 500;
        MainLooper.idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals("test", fragment.mineUserName.getText().toString());
        assertTrue(shows(fragment.ivVip, R.mipmap.vip_light_ico));
        assertEquals(View.VISIBLE, fragment.tvCode.getVisibility());
        assertEquals("邀请码：AB12CD", fragment.tvCode.getText().toString());

        assertEquals(Intent.ACTION_CHOOSER, screen(click(fragment, R.id.ll_code)));
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // Sharing the invite also copies the code to the clipboard.
        assertEquals("AB12CD", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制邀请码：AB12CD", ShadowToast.getTextOfLatestToast());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, click(fragment, R.id.tv_setting)).setup().get();
        settings.findViewById(R.id.sw_sniffer).performClick();
        assertTrue(PlayerConfig.isSnifferEnabled());
        settings.findViewById(R.id.btn_logout).performClick();
        // Logout finishes settings, returns the still-hosted fragment to the logged-out look and
        // empties the stored token.
        assertTrue(settings.isFinishing());
        assertLoggedOut(fragment);
        assertEquals("", UserIdProvider.getToken());
    }

    @Test
    public void withAdsTheFeedAdShowsInTheFrameOnceTheConfigArrivesButNotForADonatedUser() throws Exception {
        HomeFixture fixture = new HomeFixture("{\"tab_rec_tag\":\"热门\"}", "{\"app_key\":\"5001121\",\"feed_id\":\"666\"}", Collections.singletonMap("热门", 3));
        MainActivity activity = fixture.start();
        activity.findViewById(R.id.tab_mine).performClick();
        // Index 3 assumes the mine fragment is the fourth one the main screen adds.
        GreenMineFragment mine = (GreenMineFragment) activity.getSupportFragmentManager().getFragments().get(3);
        // One child in rlAd is the shown feed ad; it appears only once the tab is visible and the
        // config has loaded.
        MainLooper.idleUntil(() -> mine.isVisible() && mine.rlAd.getChildCount() == 1);
        assertEquals(View.VISIBLE, mine.rlAd.getVisibility());

        UserBeen paid = new UserBeen();
        // User type "1" counts as donated, so a fragment hosted while this user is saved gets no
        // ad.
        paid.setType("1");
        UserIdProvider.saveUser(paid);
        GreenMineFragment donated = host();
        UserIdProvider.clear();
        GreenMineFragment plain = host();
        MainLooper.idleUntil(() -> plain.rlAd.getChildCount() == 1);
        // The donated fragment is checked only after the plain one got its ad, so both had the
        // same time to load.
        assertEquals(0, donated.rlAd.getChildCount());
    }
}
