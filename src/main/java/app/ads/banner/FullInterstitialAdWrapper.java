package app.ads.banner;

import android.app.Activity;
import android.content.res.Configuration;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import core.lib.base.util.Logger;

import ad.mediation.util.AdUtil;

public class FullInterstitialAdWrapper {
    public static final String LOG_TAG = "TMediationSDK FullInterstitialAdWrapper";
    private Activity activity;
    private GMInterstitialFullAd interstitialFullAd;
    private GMInterstitialFullAdLoadCallback loadCallback;
    private String adUnitId;

    /**
     * Loads with the adUnitId saved by the most recent loadAd call. loadAd must store that field
     * before it registers this callback.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Logger.log(LOG_TAG, "load ad 在config 回调中加载广告");
            loadAd(adUnitId);
        }
    };

    public FullInterstitialAdWrapper(Activity activity, GMInterstitialFullAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    /**
     * The previous ad is destroyed before it is replaced, so each wrapper holds at most one
     * GMInterstitialFullAd.
     */
    private void loadInterstitialFullAd(String adUnitId) {
        if (interstitialFullAd != null) {
            interstitialFullAd.destroy();
        }
        //创建广告加载对象
        interstitialFullAd = new GMInterstitialFullAd(activity, adUnitId);
        // The download type is 1 on market channels and 0 otherwise.
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setOrientation(isLandscape() ? 2 : 1)//期望视频的播放方向：2为横向，1为纵向
                .setDownloadType(AdUtil.getChannelConfig().isIs_market() ? 1 : 0)
                .build();
        interstitialFullAd.loadAd(adSlot, loadCallback);
    }

    /**
     * If the SDK config is already loaded, the ad loads now. Otherwise the load waits for the
     * config callback. Repeated calls while waiting only replace adUnitId, and the latest one is
     * used.
     */
    public void loadAd(String adUnitId) {
        this.adUnitId = adUnitId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            Logger.log(LOG_TAG, "load ad 当前config配置存在，直接加载广告");
            loadInterstitialFullAd(adUnitId);
        } else {
            Logger.log(LOG_TAG, "load ad 当前config配置不存在，正在请求config配置....");
            //注册配置加载回调
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * The loaded ad, or null before loading and after cancel.
     */
    public GMInterstitialFullAd getAd() {
        return interstitialFullAd;
    }

    /**
     * Only unregisters the config callback, so a pending config load no longer fires. The loaded
     * ad stays valid: callers destroy the wrapper right after a successful load and show the ad
     * later. cancel destroys the ad.
     */
    public void destroy() {
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    /**
     * Destroys the loaded ad and stops a pending config load. getAd returns null afterwards.
     */
    public void cancel() {
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (interstitialFullAd != null) {
            interstitialFullAd.destroy();
            interstitialFullAd = null;
        }
    }

    public void logAdLoadInfo() {
        if (interstitialFullAd == null) {
            return;
        }
        Logger.log(LOG_TAG, "InterstitialFull ad loadinfos: " + interstitialFullAd.getAdLoadInfoList());
    }

    public void logShowEcpm() {
        if (interstitialFullAd == null) {
            return;
        }
        // Returns quietly when no ad has been shown yet.
        GMAdEcpmInfo showEcpm = interstitialFullAd.getShowEcpm();
        if (null == showEcpm) {
            return;
        }
        Logger.log(LOG_TAG, "展示的广告信息 ：adNetworkPlatformName: " + showEcpm.getAdNetworkPlatformName()
                + "   CustomAdNetworkPlatformName: " + showEcpm.getCustomAdNetworkPlatformName()
                + "   adNetworkRitId: " + showEcpm.getAdNetworkRitId()
                + "   preEcpm: " + showEcpm.getPreEcpm()
        );
    }

    private boolean isLandscape() {
        return activity != null
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
