/*
 * Decides whether ads are shown and which mediated ad format to try, using values stored in the
 * "pref_setting_user" preferences. Server JSON for the SDK keys and for the per-channel switches
 * is saved raw and parsed again on each read, with empty config objects used when parsing fails.
 * Ad visibility is stored as a hash of a salt plus a time-based token. saveAdVisibility writes
 * that hash and shouldShowAd checks it, so both must use the same salts and keys. showInsertAd and
 * showRewardVideo check shouldShowAd first, then start a fallback format from their error
 * callbacks.
 */
package ad.mediation.util;

import android.app.Activity;

import com.movie.heaven.app.App;
import com.movie.heaven.been.myconfig.AppAdKeyGroMoreConfig;
import com.movie.heaven.been.myconfig.AppChannelConfigBeen;

import core.lib.base.data.AdStatistics;
import core.lib.base.util.AppStateUtil;
import core.lib.base.util.ChannelUtil;
import core.lib.base.util.DonateUtil;
import core.lib.base.util.HashUtil;
import core.lib.base.util.JsonUtil;
import core.lib.base.util.Logger;
import core.lib.base.util.PrefsHelper;
import core.lib.base.util.StringUtil;
import core.lib.base.util.TimeUtil;

/**
 * 广告展示开关
 */
public class AdUtil {
    private static final String LOG_TAG = "AdUtil";
    /**
     * Preference key for the time-based token that gets hashed with a salt. saveAdVisibility
     * rewrites it on every call.
     */
    private static final String TIME_SALT_KEY = "wocainicaibudao";
    /**
     * Preference key for the stored hash that records the visibility choice. shouldShowAd compares
     * it against both salted hashes.
     */
    private static final String CHECK_KEY = "nicaiwocaibucai";
    /**
     * If either salt changes, a stored hash matches neither computed value, so shouldShowAd falls
     * through to showing ads.
     */
    private static final String SHOW_SALT = "kVUJJx#2l&Zp!%5Emt13k2EE2%L8T8RJ";//展示广告盐
    private static final String HIDE_SALT = "GUWEhhxZv*9l3NBb7$9T2jy75C4laA!e";//关闭广告盐
    //MX播放器开关
    public static final String MX_PLAYER_KEY = "SP_KEY_MXPLAYER";
    //速度调节开关
    public static final String SPEED_KEY = "SP_KEY_SPEED";

    //广告SDK配置
    public static final String GRO_MORE_JSON_KEY = "SP_AD_KEY_GRO_MORE_JSON";
    //广告展示配置
    public static final String SHOW_JSON_KEY = "SP_AD_SHOW_JSON";


    public static final int AD_TYPE_56 = 56;//56
    public static final int AD_TYPE_57 = 57;//57
    public static final int AD_TYPE_58 = 58;//58
    public static final int AD_TYPE_60 = 60;//60

    public static void logClick(int adType, boolean isNew) {
        Logger.log(LOG_TAG, "click_ad: " + adType + "---" + isNew);
        if (!App.isLogin()) {

        }
    }

    /**
     * Parses the saved JSON on every call. A null parse result becomes a fresh default object, so
     * callers never receive null.
     */
    public static AppAdKeyGroMoreConfig getGroMoreConfig() {
        AppAdKeyGroMoreConfig groMoreConfig = JsonUtil.fromJson(PrefsHelper.getString("pref_setting_user", GRO_MORE_JSON_KEY, ""), AppAdKeyGroMoreConfig.class);
        if (groMoreConfig == null) {
            return new AppAdKeyGroMoreConfig();
        }
        return groMoreConfig;
    }

    /**
     * Same pattern as getGroMoreConfig, but for the channel switches. Because the result is never
     * null, callers can test isTt_* flags directly; with no usable JSON they see the default
     * object's values.
     */
    public static AppChannelConfigBeen getChannelConfig() {

        AppChannelConfigBeen channelConfig = JsonUtil.fromJson(PrefsHelper.getString("pref_setting_user", SHOW_JSON_KEY, ""), AppChannelConfigBeen.class);
        if (channelConfig == null) {
            return new AppChannelConfigBeen();
        }
        return channelConfig;
    }

    /**
     * Side effect first: when donations are off and AppStateUtil reports enabled, the MX player
     * and speed switches are turned on, whatever this method returns.
     */
    public static boolean shouldShowAd() {
        boolean isDonateUtil = DonateUtil.isDonateEnabled();
        boolean isBa = AppStateUtil.isEnabled();
        if (!isDonateUtil && isBa) {
            setMxPlayerEnabled(true);
            setSpeedEnabled(true);
            Logger.log(LOG_TAG, "没有打赏系统可以使用MX和倍速播放");
        }


        String tempValue = PrefsHelper.getString("pref_setting_user", TIME_SALT_KEY, "-1");
        String userValue = PrefsHelper.getString("pref_setting_user", CHECK_KEY, "-1");
        // Three-way check. A match with the show hash returns true, and a match with the hide hash
        // returns false. Any other stored value, including a missing or edited entry, also returns
        // true, so only an exact hide hash suppresses ads.
        String valueShow = HashUtil.hash(SHOW_SALT + tempValue);
        if (userValue.equals(valueShow)) {
            Logger.log(LOG_TAG, "广告显示");
            return true;
        }
        String valueHide = HashUtil.hash(HIDE_SALT + tempValue);
        if (userValue.equals(valueHide)) {
            Logger.log(LOG_TAG, "广告不显示");
            return false;
        } else {
            Logger.log(LOG_TAG, "广告显示");
            return true;
        }

    }

    /**
     * Both switches read false until they are set, either by the setters below or by the side
     * effect in shouldShowAd.
     */
    public static boolean isMxPlayerEnabled() {
        return PrefsHelper.getBoolean("pref_setting_user", MX_PLAYER_KEY, false);
    }

    public static boolean isSpeedEnabled() {
        return PrefsHelper.getBoolean("pref_setting_user", SPEED_KEY, false);
    }


    private static AdUtil instance;


    /**
     * Double-checked locking creates the single instance on the first call only.
     */
    public static AdUtil getInstance() {
        if (instance == null) {
            synchronized (AdUtil.class) {
                if (instance == null) {
                    instance = new AdUtil();
                    Logger.log(LOG_TAG, "newInstance: ");
                }
            }
        }
        return instance;
    }


    /**
     * Empty input is ignored, so the previously saved config stays in place instead of being
     * cleared.
     */
    public static void saveGroMoreJson(String json) {
        if (StringUtil.isEmpty(json)) {
            return;
        }
        PrefsHelper.putString("pref_setting_user", GRO_MORE_JSON_KEY, json);
    }

    /**
     * Same empty-input guard as saveGroMoreJson. The stored string is parsed later by
     * getChannelConfig.
     */
    public static void saveShowJson(String json) {
        if (StringUtil.isEmpty(json)) {
            return;
        }
        PrefsHelper.putString("pref_setting_user", SHOW_JSON_KEY, json);
    }

    public static void saveAdVisibility(boolean isShow) {
        // A new token is written before hashing, so each call invalidates the previous hash. If
        // TimeUtil.getCurrentTime() returned 123, the token would be "123" followed by the
        // TIME_SALT_KEY text.
        PrefsHelper.putString("pref_setting_user", TIME_SALT_KEY, String.valueOf(TimeUtil.getCurrentTime() + TIME_SALT_KEY));
        // Reads the token back from preferences instead of reusing the local value, so the hash is
        // built from exactly the string shouldShowAd will read.
        String tempValue = PrefsHelper.getString("pref_setting_user", TIME_SALT_KEY, "-1");
        if (isShow) {
            PrefsHelper.putString("pref_setting_user", CHECK_KEY, HashUtil.hash(SHOW_SALT + tempValue));
            Logger.log(LOG_TAG, "设置是否显示广告: 显示" + HashUtil.hash(SHOW_SALT + tempValue));


        } else {
            PrefsHelper.putString("pref_setting_user", CHECK_KEY, HashUtil.hash(HIDE_SALT + tempValue));
            Logger.log(LOG_TAG, "设置是否显示广告: 不显示" + HashUtil.hash(HIDE_SALT + tempValue));
        }
    }

    public static void setMxPlayerEnabled(boolean enable) {
        PrefsHelper.putBoolean("pref_setting_user", MX_PLAYER_KEY, enable);
    }


    public static void setSpeedEnabled(boolean enable) {
        PrefsHelper.putBoolean("pref_setting_user", SPEED_KEY, enable);
    }

    /**
     * Shows a half-screen interstitial only when all of these hold: ads are allowed, the channel
     * enables new inserts, is_market is set, and more than five minutes have passed since the last
     * recorded show.
     */
    public static void showInsertAd(Activity activity) {
        if (!AdUtil.shouldShowAd()) {
            return;
        }
        AppChannelConfigBeen channelConfig = AdUtil.getChannelConfig();
        if (channelConfig.isTt_insert_new()) {


            long now = TimeUtil.toMillis(TimeUtil.now());
            long lastShow = TimeUtil.toMillis(AdStatistics.getLastShowTime());


            // Both times are in milliseconds, so the threshold below is 300000 ms. A gap of 299999
            // is filtered out and a gap of 300001 passes.
            long gap = now - lastShow;
            Logger.log("SdkAdUtils 即将展示插屏", "300秒内过滤: " + gap);

            if (gap > 5 * 60 * 1000 && channelConfig.isIs_market()) {


                Logger.log(LOG_TAG, "showInsert：展示插全屏-半屏样式");
                MediationAdManager.getInstance().showHalfInterstitialAd(activity, new InsertAdCallback() {
                    @Override
                    public void onAdShown() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {

                    }

                    @Override
                    public void onAdReady() {

                    }

                    @Override
                    public void onError(String msg) {

                        // On failure, tries the full-video interstitial with the half-size unit id
                        // from the SDK config. It passes a null callback, so no further fallback
                        // is wired here.
                        Logger.log(LOG_TAG, "展示插全屏-半屏Error：开始启动旧插屏");
                        MediationAdManager.getInstance().showFullVideoInterstitial(activity, AdUtil.getGroMoreConfig().getNew_insert_id_half(), null);

                    }
                });


            } else {
                Logger.log(LOG_TAG, "不加载插屏");
            }


        } else {
            Logger.log(LOG_TAG, "不加载插屏");

        }
    }

    /**
     * If tt_reward_video is set, tries a reward video and falls back to a full interstitial on
     * error. Otherwise, if tt_insert_full is set, tries the full interstitial and falls back to a
     * reward video. Each fallback gets a null callback.
     */
    public static void showRewardVideo(Activity activity) {
        if (!AdUtil.shouldShowAd()) {
            return;
        }
        MediationAdManager mediationAdManager = MediationAdManager.getInstance();

        AppChannelConfigBeen channelConfig = AdUtil.getChannelConfig();
        if (channelConfig.isTt_reward_video()) {
            mediationAdManager.showRewardVideo(activity, false, new RewardVideoCallback() {
                @Override
                public void onAdShown() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onVideoClicked() {

                }

                @Override
                public void onError(String msg) {

                    Logger.log(LOG_TAG, "激励视频Error：开始启动展示插全屏-全屏视频");
                    mediationAdManager.showFullInterstitialAd(activity, null);


                }
            });
        } else {

            if (channelConfig.isTt_insert_full()) {
                mediationAdManager.showFullInterstitialAd(activity, new InsertAdCallback() {
                    @Override
                    public void onAdShown() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {

                    }

                    @Override
                    public void onAdReady() {

                    }

                    @Override
                    public void onError(String msg) {


                        // For this one channel value, an interstitial error ends the chain with no
                        // reward-video fallback.
                        if (ChannelUtil.getChannel(activity).equals("huawei")) {
                            Logger.log(LOG_TAG, "onInsertError：华为渠道 return");
                            return;
                        }
                        Logger.log(LOG_TAG, "新插屏全屏视频Error：开始启动激励视频");
                        mediationAdManager.showRewardVideo(activity, false, null);
                    }
                });
            } else {
                Logger.log(LOG_TAG, "不加载激励视频");

            }
        }
    }

}
