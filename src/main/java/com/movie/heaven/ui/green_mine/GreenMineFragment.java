/*
 * Runs the user's profile screen: when the view is set up it uploads the app version and token
 * through the presenter, fetches the remote "fragment_mine" config for an optional notice and a
 * reward flag, and may load one feed ad into a frame. The logged-in or logged-out display is
 * redrawn by refreshLoginState, which reads App.isLogin and UserIdProvider; it is reached from
 * sticky events and from the presenter's onUserInfo callback. Row clicks arrive at onViewClicked
 * through the listeners that GreenMineFragment_ViewBinding attaches. onDestroyView releases the
 * feed ad list.
 */
package com.movie.heaven.ui.green_mine;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.movie.heaven.R;
import com.movie.heaven.app.App;
import com.movie.heaven.base.mvp.BaseFragment;
import com.movie.heaven.been.UserBeen;
import com.movie.heaven.been.base.BaseConfigBeen;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.myconfig.AppMineConfig;
import com.movie.heaven.ui.login.LoginActivity;
import com.movie.heaven.ui.other.collect.CollectActivity;
import com.movie.heaven.ui.other.history.HistoryActivity;
import com.movie.heaven.ui.other.setting.SettingActivity;

import shared.app.core.net.ConfigRepository;
import shared.app.core.net.observer.ConfigCallback;
import core.lib.base.data.AdStatistics;
import core.lib.base.data.UserIdProvider;
import shared.app.core.mvp.mine.MineContract;
import shared.app.core.mvp.mine.MinePresenter;
import core.lib.base.util.ChannelUtil;
import core.lib.base.util.AppInfoUtil;
import core.lib.base.util.DonateUtil;
import core.lib.base.util.JsonUtil;
import core.lib.base.util.StringUtil;
import app.core.base.util.ToastUtils;
import ad.mediation.util.AdUtil;
import ad.mediation.util.MediationAdManager;

import java.util.HashMap;
import java.util.List;

/**
 * The bound view fields are filled by GreenMineFragment_ViewBinding and set back to null by its
 * unbind, so callbacks that arrive late must check them before use.
 */
public class GreenMineFragment extends BaseFragment<MinePresenter> implements MineContract.MineView {
    @BindView(R.id.tv_setting)
    public TextView tvSetting;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.mine_user_name)
    public TextView mineUserName;
    @BindView(R.id.tv_jinbi)
    public TextView tvJinbi;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.iv_vip)
    public ImageView ivVip;
    @BindView(R.id.tvTip)
    public TextView tvTip;
    @BindView(R.id.rl_history)
    public RelativeLayout rlHistory;
    @BindView(R.id.rl_shoucang)
    public RelativeLayout rlShoucang;
    @BindView(R.id.rl_dashang)
    public RelativeLayout rlDashang;
    @BindView(R.id.frame)
    public FrameLayout rlAd;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_green_mine;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //加载后台配置
        submitAppInfo();
        // The config request is asynchronous, so tvTip is only changed later, in onNext.
        loadMineConfig();

        loadFeedAd();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These two checks are the same as the first ad checks in loadFeedAd. loadFeedAd also
        // returns early for donated users and for missing ad keys, so this destroy call can run
        // when no feed was loaded.
        if (AdUtil.shouldShowAd() && AdUtil.getChannelConfig().isTt_feed_video()) {
            MediationAdManager.getInstance().destroyFeedList();
        }

    }

    private void loadMineConfig() {
        // The response is a list, so each entry is filtered again by its flag. If several entries
        // match, each one is applied in turn and the last one wins.
        ConfigRepository.getInstance().getConfig("fragment_mine").subscribe(new ConfigCallback<List<BaseConfigBeen>>(null) {
            @Override
            public void onNext(List<BaseConfigBeen> beens) {
                for (BaseConfigBeen baseConfigBeen : beens) {
                    if (baseConfigBeen.getFlag().equals("fragment_mine")) {
                        // A parse failure or a null field in one entry is printed and skipped, and
                        // the loop goes on to the next entry.
                        try {
                            AppMineConfig mineConfig = JsonUtil.fromJson(baseConfigBeen.getValue(), AppMineConfig.class);
                            // An empty notice leaves tvTip as the layout set it. Otherwise the
                            // text is parsed as HTML and LinkMovementMethod makes its links
                            // clickable.
                            if (!StringUtil.isEmpty(mineConfig.getNotice_text())) {
                                tvTip.setVisibility(View.VISIBLE);
                                tvTip.setText(Html.fromHtml(mineConfig.getNotice_text()));
                                tvTip.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                            // The reward flag is stored even when the notice is empty.
                            AdStatistics.setRewardShow(mineConfig.isIs_reward_show());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
    }


    /**
     * Each message key is checked separately, so one event can trigger more than one branch. Keys
     * 1 and 3 are removed after they are handled so the sticky event does not show the toast or
     * clear the user again. Key 4 is not removed, so every delivery that still carries it uploads
     * the app info again.
     */
    @Override
    public void onReceiveStickyEvent(EventMessage event) {
        // 1: login succeeded
        if (event.getMsgList().get(1) != null) {
            ToastUtils.show("登录成功！");
            // The info is uploaded again so the new login token is sent.
            submitAppInfo();
            refreshLoginState();
            EventMessage.getInstance().removeMessage(1);
        }
        // 3: logged out
        if (event.getMsgList().get(3) != null) {
            // The stored user is cleared first, so refreshLoginState shows the logged-out state.
            UserIdProvider.clear();
            refreshLoginState();
            EventMessage.getInstance().removeMessage(3);
        }
        if (event.getMsgList().get(4) != null) {
            submitAppInfo();
        }

    }


    /**
     * The logged-out branch resets the coin text and hides the invite code. The logged-in branch
     * leaves tvJinbi unchanged.
     */
    private void refreshLoginState() {
        if (App.isLogin()) {
            mineUserName.setText(UserIdProvider.getUserName());
            ivVip.setImageDrawable(getResources().getDrawable(R.mipmap.vip_light_ico));
            tvCode.setVisibility(View.VISIBLE);
            tvCode.setText("邀请码：" + UserIdProvider.getInviteCode());
        } else {
            mineUserName.setText("立即登录");
            ivVip.setImageDrawable(getResources().getDrawable(R.mipmap.vip_night_ico));
            tvJinbi.setText("-");
            tvCode.setVisibility(View.GONE);
            tvCode.setText("-");
        }
    }


    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onUserInfo(UserBeen user) {
        // The user is saved first, so refreshLoginState reads the new name and invite code.
        UserIdProvider.saveUser(user);
        refreshLoginState();
    }

    @Override
    public void onMessage(String ad_show_success) {
        super.onMessage(ad_show_success);
        // The info is uploaded again after the base class handles the message.
        submitAppInfo();
    }

    /**
     * 提交app信息
     */
    private void submitAppInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // For example, version name "2.1.0" with version code 21 gives "2.1.0(21)".
        String appVersion = AppInfoUtil.getVersionName(getContext()) + "(" + AppInfoUtil.getVersionCode(getContext()) + ")";
        params.put("version", appVersion);
        params.put("token", UserIdProvider.getToken());
        // mPresenter comes from BaseFragment and must be attached before initView calls this.
        mPresenter.uploadAppInfo(params);

    }

    /**
     * One handler serves every id in the annotation. The binding class forwards each click here.
     */
    @OnClick({R.id.rl_user_info, R.id.rl_dashang, R.id.rl_history, R.id.tv_setting, R.id.iv_setting, R.id.rl_shoucang, R.id.rl_yaoqing, R.id.ll_code, R.id.ll_jinbi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_info:
                // A tap when already logged in does nothing.
                if (!App.isLogin()) {
                    LoginActivity.invoke(getContext());
                }

                break;
            case R.id.tv_setting:
            case R.id.iv_setting:
            // These three ids all open the same settings screen.
            case R.id.rl_dashang:

                intent2Activity(SettingActivity.class);
                break;
            case R.id.rl_history:
                //各种历史
                HistoryActivity.invoke(getContext(), 0);
                break;
            case R.id.rl_shoucang:
                CollectActivity.invoke(getContext());
                break;
            case R.id.rl_yaoqing:

                ChannelUtil.openInvite(getActivity());
                break;
            case R.id.ll_code:
                // The code is copied only when it is non-empty and not "-1". The invite screen
                // opens in either case.
                if (!StringUtil.isEmpty(UserIdProvider.getInviteCode()) && !UserIdProvider.getInviteCode().equals("-1")) {
                    ChannelUtil.copyText(getContext(), UserIdProvider.getInviteCode());
                    ToastUtils.show("已复制邀请码：" + UserIdProvider.getInviteCode());
                }
                ChannelUtil.openInvite(getActivity());


                break;
            // This id is bound to a listener, but its case does nothing.
            case R.id.ll_jinbi:
                break;
        }
    }

    /**
     * The checks run in order: donated users are skipped except in debug builds, then the global
     * ad switch, then the channel flag, then both the app key and the feed id must be non-empty.
     * The request asks for one item.
     */
    public void loadFeedAd() {
        if (!App.isDebug() && DonateUtil.isDonated()) {
            return;
        }
        if (!AdUtil.shouldShowAd()) {
            return;
        }
        if (!AdUtil.getChannelConfig().isTt_feed_video()) {
            return;
        }
        if (StringUtil.isEmpty(AdUtil.getGroMoreConfig().getApp_key()) || StringUtil.isEmpty(AdUtil.getGroMoreConfig().getFeed_id())) {
            return;
        }

        MediationAdManager.getInstance().loadFeedList(getActivity(), 1, new MediationAdManager.FeedAdCallback() {
            @Override
            public void onFeedList(View view, int position) {
                // The callback can arrive after unbind has set rlAd to null, so it is checked
                // first.
                if (rlAd != null) {
                    rlAd.setVisibility(View.VISIBLE);
                    // Old children are removed first, so a repeat delivery replaces the ad instead
                    // of adding another.
                    rlAd.removeAllViews();
                    rlAd.addView(view);
                }

            }

            @Override
            public void onAdError(String message, int code) {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onClose() {
                if (rlAd != null) {
                    // Closing only hides the frame. The ad view stays inside it until the next
                    // onFeedList.
                    rlAd.setVisibility(View.GONE);
                }

            }
        });
    }

}
