/*
 * Loads one banner ad at a time for an activity through the mediation SDK, waiting for the SDK's
 * remote config when it is not yet available. loadAd records the unit id, then either loads at
 * once or registers a config callback that later loads the same id. Each new load destroys the
 * previous banner. release destroys the banner, clears every reference and unregisters the
 * callback, so after release the manager holds no activity. The log methods only report bidding
 * and display details of the current banner.
 */
package app.ads.banner;

import android.app.Activity;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import core.lib.base.util.Logger;

import ad.mediation.util.AdUtil;
import ad.mediation.util.SdkAdInitializer;

import java.util.List;

public class BannerAdManager {
    public static final String LOG_TAG = "TMediationSDK AdBannerManager";
    private Activity activity;
    private GMBannerAd bannerAd;
    private GMBannerAdLoadCallback loadCallback;
    private GMBannerAdListener listener;
    /**
     * Last id passed to loadAd, read by the config callback. If loadAd is called again before the
     * config arrives, that later id is the one loaded.
     */
    private String adUnitId;

    /**
     * Kept in a field so release can unregister the same instance that loadAd registered.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Logger.log(LOG_TAG, "load ad 在config 回调中加载广告");
            loadAd(adUnitId);
        }
    };

    /**
     * Banner SDK setup runs once per manager, before any fields are stored.
     */
    public BannerAdManager(Activity activity, GMBannerAdLoadCallback loadCallback, GMBannerAdListener listener) {
        SdkAdInitializer.initBannerSdk(activity);
        this.activity = activity;
        this.loadCallback = loadCallback;
        this.listener = listener;
    }

    private void loadBannerAd(String adUnitId) {
        // Destroys the previous banner before replacing it, so each manager holds at most one
        // banner.
        if (bannerAd != null) {
            bannerAd.destroy();

        }
        //创建广告加载对象
        bannerAd = new GMBannerAd(activity, adUnitId);
        //设置Banner广告交互回调
        bannerAd.setAdBannerListener(listener);
        // Close button allowed and bid results notified. Download type is 1 when the channel
        // config marks a market build, otherwise 0.
        GMAdSlotBanner adSlotBanner = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(320, 150)
                .setAllowShowCloseBtn(true)
                .setBidNotify(true)
                .setDownloadType(AdUtil.getChannelConfig().isIs_market() ? 1 : 0)
                .build();
        // Load results go to the load callback passed to the constructor.
        bannerAd.loadAd(adSlotBanner, loadCallback);
    }

    /**
     * Unregistering the config callback means a config that arrives later will not trigger a load
     * in a released manager.
     */
    public void release() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        activity = null;
        bannerAd = null;
        loadCallback = null;
        listener = null;
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    /**
     * Null before the first load and after release.
     */
    public GMBannerAd getBannerAd() {
        return bannerAd;
    }

    public void loadAd(String adUnitId) {
        this.adUnitId = adUnitId;
        // With config already present the banner loads immediately. Otherwise loading waits for
        // the callback, and nothing loads if the config never arrives.
        if (GMMediationAdSdk.configLoadSuccess()) {
            Logger.log(LOG_TAG, "load ad 当前config配置存在，直接加载广告");
            loadBannerAd(adUnitId);
        } else {
            Logger.log(LOG_TAG, "load ad 当前config配置不存在，正在请求config配置....");
            //注册配置加载回调
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Logs three views of the bidding data: each multi-bidding tier, the best price, and the whole
     * cache pool. Each view is skipped when null, and nothing is logged before the first load.
     */
    public void logEcpmInfo() {
        if (this.bannerAd == null) {
            return;
        }
        List<GMAdEcpmInfo> bestRitList = this.bannerAd.getMultiBiddingEcpm();
        if (bestRitList != null) {
            for (GMAdEcpmInfo adEcpmInfo : bestRitList) {
                Logger.log(LOG_TAG,
                        "***多阶+client相关信息*** AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId()
                                + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId()
                                + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType()
                                + "  PreEcpm:" + adEcpmInfo.getPreEcpm()
                                + "  LevelTag:" + adEcpmInfo.getLevelTag()
                                + "  ErrorMsg:" + adEcpmInfo.getErrorMsg()
                                + "  request_id:" + adEcpmInfo.getRequestId()
                                + "  SdkName:" + adEcpmInfo.getAdNetworkPlatformName()
                                + "  CustomSdkName:" + adEcpmInfo.getCustomAdNetworkPlatformName());
            }
        }
        GMAdEcpmInfo bestEcpm = this.bannerAd.getBestEcpm();
        if (bestEcpm != null) {
            Logger.log(LOG_TAG,
                    "***实时填充/缓存池中价格最优的代码位信息*** AdNetworkPlatformId" + bestEcpm.getAdNetworkPlatformId()
                            + "  AdNetworkRitId:" + bestEcpm.getAdNetworkRitId()
                            + "  ReqBiddingType:" + bestEcpm.getReqBiddingType()
                            + "  PreEcpm:" + bestEcpm.getPreEcpm()
                            + "  LevelTag:" + bestEcpm.getLevelTag()
                            + "  ErrorMsg:" + bestEcpm.getErrorMsg()
                            + "  request_id:" + bestEcpm.getRequestId()
                            + "  SdkName:" + bestEcpm.getAdNetworkPlatformName()
                            + "  CustomSdkName:" + bestEcpm.getCustomAdNetworkPlatformName());
        }
        List<GMAdEcpmInfo> cacheBestRitList = this.bannerAd.getCacheList();
        if (cacheBestRitList != null) {
            for (GMAdEcpmInfo adEcpmInfo : cacheBestRitList) {
                Logger.log(LOG_TAG,
                        "***缓存池的全部信息*** AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId()
                                + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId()
                                + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType()
                                + "  PreEcpm:" + adEcpmInfo.getPreEcpm()
                                + "  LevelTag:" + adEcpmInfo.getLevelTag()
                                + "  ErrorMsg:" + adEcpmInfo.getErrorMsg()
                                + "  request_id:" + adEcpmInfo.getRequestId()
                                + "  SdkName:" + adEcpmInfo.getAdNetworkPlatformName()
                                + "  CustomSdkName:" + adEcpmInfo.getCustomAdNetworkPlatformName());
            }
        }
    }

    /**
     * Does nothing before the first load or after release.
     */
    public void logAdLoadInfo() {
        if (bannerAd == null) {
            return;
        }
        Logger.log(LOG_TAG, "InterstitialFull ad loadinfos: " + bannerAd.getAdLoadInfoList());
    }

    public void logShowEcpm() {
        if (bannerAd == null) {
            return;
        }
        // A null show ECPM ends the method without logging.
        GMAdEcpmInfo showEcpm = bannerAd.getShowEcpm();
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
