/*
 * Builds the four tab fragments once and adds them all to one container in a single transaction.
 * Tabs switch by showing one fragment, hiding the rest and recoloring the tab labels. After the
 * first tab is selected, the screen requests the remote config for three keys and stores each
 * value by its flag. It then starts the ad SDK, asks the mine fragment for its feed ad, and posts
 * sticky event 7, plus event 8 when search is disabled. Other screens can show or hide the
 * floating nav view through showAirNav and hideAirNav.
 */
package com.movie.heaven.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.BaseActivity;
import com.movie.heaven.been.base.BaseConfigBeen;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.ui.green_mine.GreenMineFragment;
import com.movie.heaven.ui.green_tab_index.IndexGreenTabLayout;
import com.movie.heaven.ui.green_task.TaskFragment;
import com.movie.heaven.ui.index_banner.IndexBannerFragment;

import java.util.List;

import ad.mediation.util.AdUtil;
import ad.mediation.util.SdkAdInitializer;
import core.lib.base.util.DonateUtil;
import shared.app.core.net.ConfigRepository;
import shared.app.core.net.observer.ConfigCallback;

/**
 * 首页：底部四个标签（首页、分类、工具、我的）；启动时加载后台配置，保存后发出粘性事件 7（无搜索时再发 8）
 */
public class MainActivity extends BaseActivity {
    /**
     * Tab view ids in the same order as the fragments array, so index i links a label to
     * fragments[i]; each id must be a TextView, because selectTab casts it.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_category, R.id.tab_tools, R.id.tab_mine};
    /**
     * Sized from TAB_IDS, so the two arrays always have the same length.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private View airNav;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        airNav = findViewById(R.id.ll_air_nav);
        fragments[0] = IndexBannerFragment.newInstance(0);
        fragments[1] = IndexGreenTabLayout.newInstance(0);
        fragments[2] = TaskFragment.newInstance("工具");
        fragments[3] = new GreenMineFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            transaction.add(R.id.frame, fragments[i]);
            // Copied into a final local so each click listener keeps its own index instead of the
            // loop variable.
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        // commitNow adds the fragments synchronously, so selectTab below can show and hide them at
        // once instead of waiting on a pending add.
        transaction.commitNow();
        selectTab(0);
        loadConfig();
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(ContextCompat.getColor(this, i == index ? R.color.color_primary : R.color.color_text));
        }
        // A plain commit is enough because the fragments already exist; the show and hide are
        // applied when the main thread next runs pending transactions.
        transaction.commit();
    }

    private void loadConfig() {
        // The keys are sent as one comma-separated string; each returned item is matched by its
        // flag, and a flag not handled below is ignored.
        ConfigRepository.getInstance().getConfig("app_channel_config,app_gromore_config,donate").subscribe(new ConfigCallback<List<BaseConfigBeen>>(null) {
            @Override
            public void onNext(List<BaseConfigBeen> beens) {
                for (BaseConfigBeen been : beens) {
                    switch (been.getFlag()) {
                        case "app_channel_config":
                            AdUtil.saveShowJson(been.getValue());
                            break;
                        case "app_gromore_config":
                            AdUtil.saveGroMoreJson(been.getValue());
                            break;
                        case "donate":
                            DonateUtil.saveDonateJson(been.getValue());
                            break;
                    }
                }
                // Runs after the loop, so the SDK starts from whatever ad configs this response
                // saved.
                SdkAdInitializer.init(MainActivity.this);
                // the mine tab was built before the config arrived, so its feed ad is asked for now
                ((GreenMineFragment) fragments[3]).loadFeedAd();
                // Posted after the values are saved, so a subscriber reacting to 7 can read them;
                // because it is sticky, it also reaches screens that subscribe later.
                EventMessage.getInstance().addMessage(7, "config");
                // Reads the channel config saved above; key 8 is only added here and never
                // removed.
                if (!AdUtil.getChannelConfig().isSearch_view()) {
                    EventMessage.getInstance().addMessage(8, "hide_search");
                }
            }
        });
    }

    public void showAirNav() {
        airNav.setVisibility(View.VISIBLE);
    }

    public void hideAirNav() {
        airNav.setVisibility(View.GONE);
    }
}
