/*
 * Robolectric checks of the tools tab fragment, hosted in a bare activity and clicked entry by
 * entry to see which screen or share chooser each view starts. The single test runs in a set order
 * because later steps depend on state left by earlier ones. The donate config that turns on the
 * login gate is saved only after the free navigation is checked. A user token is saved only at the
 * end, when a second hosting must post it to the user info endpoint exactly once.
 */
package com.movie.heaven.ui.green_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.movie.heaven.MainLooper;
import com.movie.heaven.R;
import com.movie.heaven.TestServer;
import com.movie.heaven.been.TaskItem;
import com.movie.heaven.been.UserBeen;
import com.movie.heaven.ui.login.LoginActivity;
import com.movie.heaven.ui.other.collect.CollectActivity;
import com.movie.heaven.ui.other.history.HistoryActivity;
import com.movie.heaven.ui.other.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import core.lib.base.data.UserIdProvider;
import core.lib.base.util.DonateUtil;
import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TaskJobsTest {

    /** Hosted the way the main screen hosts its tool tab. */
    private static TaskFragment host() {
        // commitNow adds the fragment synchronously, so its views and adapter exist as soon as
        // this returns.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TaskFragment fragment = TaskFragment.newInstance("工具");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Taps the view, drains the main looper so the click's work runs, then consumes the next
     * intent the host started. A share intent comes wrapped in a chooser with no component, so for
     * it the action is returned instead of a class name. A tap that starts nothing leaves the
     * intent null and fails here.
     */
    private static String opened(TaskFragment fragment, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void toolsTabListsFiveEntriesThatOpenTheirScreensBehindTheLoginGate() throws Exception {
        TestServer server = new TestServer();
        List<String> infoForms = new ArrayList<>();
        // Records each posted body so the end of the test can check which forms reached the
        // server.
        server.on("/api/user/info", request -> {
            infoForms.add(request.getBody().readUtf8());
            return new MockResponse().setBody("{\"userId\":\"10001\",\"username\":\"test\",\"token\":\"tok-test\",\"code\":\"ab12cd\",\"type\":\"0\"}");
        });
        TaskFragment fragment = host();
        assertEquals("工具", fragment.tvFragmentTitle.getText().toString());
        assertEquals("今日 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), fragment.tvDate.getText().toString());
        assertEquals("空气质量 优", fragment.tvAirQuality.getText().toString());
        List<String> titles = new ArrayList<>();
        for (Object item : fragment.getAdapter().getData()) {
            titles.add(((TaskItem) item).getTitle());
        }
        assertEquals("[搜索影片, 历史记录, 我的收藏, 分享好友, APP设置]", titles.toString());
        // Recycler positions run one ahead of the data indices, so position 5 is the last of the
        // five entries; waiting for its holder makes every entry clickable.
        MainLooper.idleUntil(() -> fragment.mRecycler.findViewHolderForAdapterPosition(5) != null);

        fragment.mRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1, the first entry, opens the search dialog in place rather than starting an
        // activity, so it is checked apart from the loop.
        assertTrue(TaskFragment.getSearchDialog(fragment).getDialog().isShowing());
        // Expected targets of positions 2 to 5, in that order.
        String[] screens = {HistoryActivity.class.getName(), CollectActivity.class.getName(), Intent.ACTION_CHOOSER, SettingActivity.class.getName()};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i], opened(fragment, fragment.mRecycler.findViewHolderForAdapterPosition(i + 2).itemView));
        }
        assertEquals(SettingActivity.class.getName(), opened(fragment, fragment.btnRight));

        // From here the login gate is on, so the same header views, the right button among them,
        // all start the login screen instead.
        DonateUtil.saveDonateJson("{\"login_required\":true}");
        for (View view : new View[]{fragment.tvDate, fragment.tvAirQuality, fragment.btnRight, fragment.getView().findViewById(R.id.tv_yaoqing)}) {
            assertEquals(LoginActivity.class.getName(), opened(fragment, view));
        }

        UserBeen user = new UserBeen();
        user.setToken("tok-test");
        UserIdProvider.saveUser(user);
        // A second hosting, now with a token saved; the single recorded form shows that the first
        // hosting, without a token, posted nothing.
        host();
        MainLooper.idleUntil(() -> UserIdProvider.getUserName().equals("test"));
        // One URL-encoded form holding the app version and the saved token.
        assertEquals("[version=1.0.0%281%29&token=tok-test]", infoForms.toString());
        server.shutdown();
    }
}
