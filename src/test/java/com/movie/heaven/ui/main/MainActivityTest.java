/*
 * Starts MainActivity through HomeFixture with one 12-title tag, read mode on, and a video id in
 * the ad config. It checks the four bottom tab labels and the home list, and that both fetched
 * config strings are stored as received. It then checks that the top bar hides on scrolling down
 * and returns on scrolling up, and that the last tab swaps home for its own fragment.
 */
package com.movie.heaven.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.movie.heaven.MainLooper;
import com.movie.heaven.R;
import com.movie.heaven.been.index_banner.IndexBannerTitleBeen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import ad.mediation.util.AdUtil;
import core.lib.base.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheTabsAndTheHomeListOfTheConfiguredTagsAndTheBarFollowsScrolling() throws Exception {
        Map<String, Integer> titles = new HashMap<>();
        titles.put("热门", 12);
        String channel = "{\"tab_rec_tag\":\"热门\",\"is_read_mode\":true}";
        String groMore = "{\"app_key\":\"5001121\",\"video_id\":\"948\"}";
        HomeFixture fixture = new HomeFixture(channel, groMore, titles);
        MainActivity activity = fixture.start();

        assertEquals("首页", ((TextView) activity.findViewById(R.id.tab_home)).getText().toString());
        assertEquals("分类", ((TextView) activity.findViewById(R.id.tab_category)).getText().toString());
        assertEquals("工具", ((TextView) activity.findViewById(R.id.tab_tools)).getText().toString());
        assertEquals("我的", ((TextView) activity.findViewById(R.id.tab_mine)).getText().toString());
        assertEquals("热门", ((IndexBannerTitleBeen) fixture.adapter().getData().get(3)).getTitle());
        // Four leading rows, the last being the tag's title row, plus 12 cards.
        assertEquals(4 + 12, fixture.adapter().getData().size());
        // The fetched strings are kept unchanged in preferences, and the ad config is parsed back
        // from them.
        assertEquals(channel, PrefsHelper.getString("pref_setting_user", AdUtil.SHOW_JSON_KEY, ""));
        assertEquals(groMore, PrefsHelper.getString("pref_setting_user", AdUtil.GRO_MORE_JSON_KEY, ""));
        assertEquals("948", AdUtil.getGroMoreConfig().getVideo_id());

        View bar = activity.findViewById(R.id.ll_air_nav);
        // Scrolling down 300 hides the bar; scrolling back up 100, short of the top, shows it
        // again.
        fixture.home().mRecycler.scrollBy(0, 300);
        assertEquals(View.GONE, bar.getVisibility());
        fixture.home().mRecycler.scrollBy(0, -100);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The last tab hides home and makes fragment 3 of the activity visible.
        activity.findViewById(R.id.tab_mine).performClick();
        MainLooper.idleUntil(() -> fixture.home().isHidden());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(3).isVisible());
    }
}
