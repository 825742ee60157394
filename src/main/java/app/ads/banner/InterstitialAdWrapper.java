package app.ads.banner;

import android.app.Activity;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import core.lib.base.util.Logger;

import ad.mediation.util.AdUtil;

public class InterstitialAdWrapper {
    public static final String LOG_TAG = "TMediationSDK InterstitialAdWrapper";
    private Activity activity;
    private GMInterstitialAd interstitialAd;
    private GMInterstitialAdLoadCallback loadCallback;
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

    public InterstitialAdWrapper(Activity activity, GMInterstitialAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    /**
     * The previous ad is destroyed before it is replaced, so each wrapper holds at most one
     * GMInterstitialAd.
     */
    private void loadInterstitialAd(String adUnitId) {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        //创建广告加载对象
        interstitialAd = new GMInterstitialAd(activity, adUnitId);
        // The download type is 1 on market channels and 0 otherwise.
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setImageAdSize(600, 600)
                .setDownloadType(AdUtil.getChannelConfig().isIs_market() ? 1 : 0)
                .build();
        interstitialAd.loadAd(adSlot, loadCallback);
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
            loadInterstitialAd(adUnitId);
        } else {
            Logger.log(LOG_TAG, "load ad 当前config配置不存在，正在请求config配置....");
            //注册配置加载回调
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * The loaded ad, or null before loading and after cancel.
     */
    public GMInterstitialAd getAd() {
        return interstitialAd;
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
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    public void logAdLoadInfo() {
        if (interstitialAd == null) {
            return;
        }
        Logger.log(LOG_TAG, "Interstitial ad loadinfos: " + interstitialAd.getAdLoadInfoList());
    }

    public void logShowEcpm() {
        if (interstitialAd == null) {
            return;
        }
        // Returns quietly when no ad has been shown yet.
        GMAdEcpmInfo showEcpm = interstitialAd.getShowEcpm();
        if (null == showEcpm) {
            return;
        }
        Logger.log(LOG_TAG, "展示的广告信息 ：adNetworkPlatformName: " + showEcpm.getAdNetworkPlatformName()
                + "   CustomAdNetworkPlatformName: " + showEcpm.getCustomAdNetworkPlatformName()
                + "   adNetworkRitId: " + showEcpm.getAdNetworkRitId()
                + "   preEcpm: " + showEcpm.getPreEcpm()
        );
    }
}
