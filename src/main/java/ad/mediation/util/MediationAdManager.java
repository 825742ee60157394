/*
 * Singleton front for the mediation SDK that loads and shows interstitial, full-screen,
 * rewarded-video, banner and native feed ads, and forwards SDK events to small caller callbacks.
 * Most entry points first check the app key and ad ids from AdUtil.getGroMoreConfig() and apply
 * install-time or interval gates. They then build a wrapper or SDK ad object, store it in a field
 * and load it. For the interstitial and rewarded kinds, the load callback attaches an event
 * listener and shows the ad once it is cached and ready; banner and feed instead hand views to the
 * caller. The interstitial entry points fall back in a chain when an id is empty:
 * full-interstitial, then full-video interstitial, then classic interstitial. Callbacks read the
 * stored fields rather than the object they were built for, and destroyRewardAd, destroyBannerAd
 * and destroyFeedList release what the loads leave behind.
 */
package ad.mediation.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import app.ads.banner.BannerAdManager;
import app.ads.banner.FullInterstitialAdWrapper;
import app.ads.banner.FullVideoAdWrapper;
import app.ads.banner.InterstitialAdWrapper;

import app.common.lib.util.DeviceUtils;
import app.core.base.ui.manager.ActivityStack;
import core.lib.base.data.AdStatistics;
import core.lib.base.data.UserIdProvider;
import core.lib.base.util.AppInfoUtil;
import core.lib.base.util.ChannelUtil;
import core.lib.base.util.Logger;
import app.core.base.util.ScreenUtils;
import core.lib.base.util.StringUtil;
import core.lib.base.util.TimeUtil;
import app.core.base.util.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * 聚合广告
 */
public class MediationAdManager {
    /**
     * Prefix for every log line written here; the listener logs append a per-kind label to it.
     */
    public static final String logTag = "TMediationSDK SdkAdUtils";
    //全屏
    private FullVideoAdWrapper fullVideoAd;
    //插屏
    private InterstitialAdWrapper interstitialAd;
    //新插屏
    private FullInterstitialAdWrapper fullInterstitialAd;
    //banner
    private BannerAdManager bannerAd;
    //feed
    private GMUnifiedNativeAd unifiedNativeAd;
    /**
     * Ads delivered by the most recent feed load; destroyFeedList destroys each one, and a new
     * load replaces the list.
     */
    private List<GMNativeAd> nativeAdList;
    //激励视频
    private GMRewardAd rewardAd;
    /**
     * Config-wait callbacks registered when the SDK config is not loaded yet; each registration
     * overwrites the field, so destroyRewardAd and destroyFeedList unregister only the one held at
     * that moment.
     */
    private GMSettingConfigCallback rewardConfigCallback;
    private GMSettingConfigCallback feedConfigCallback;

    /**
     * Lazily created shared instance; getInstance is the only code here that assigns it.
     */
    private static MediationAdManager instance;

    /**
     * The outer null test skips the class lock once the instance exists, and the inner test under
     * the lock stops two threads that both saw null from creating two instances.
     */
    public static MediationAdManager getInstance() {
        if (instance == null) {
            synchronized (MediationAdManager.class) {
                if (instance == null) {
                    instance = new MediationAdManager();
                    Logger.log(logTag, "newInstance: ");
                }
            }
        }
        return instance;
    }

    /**
     * Cancels the current wrapper if one was ever created; the field keeps its reference, so a
     * repeat call reaches the same wrapper until a new load replaces it.
     */
    private void cancelFullInterstitialAd() {
        if (fullInterstitialAd != null) {
            fullInterstitialAd.cancel();
        }
    }

    private void cancelInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.cancel();
        }
    }

    private void cancelFullVideoAd() {
        if (fullVideoAd != null) {
            fullVideoAd.cancel();
        }
    }
    /**
     * Ends every reward flow: load failure, show failure, video error and close all come here to
     * unregister the config callback and destroy the current reward ad.
     */
    private void destroyRewardAd() {
        GMMediationAdSdk.unregisterConfigCallback(rewardConfigCallback);
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    @Deprecated
    public void showFullVideoInterstitial(final Activity activity, String adId, final InsertAdCallback callback) {
        Logger.log(logTag, "showNewInsert：" + adId);

        // Without an app key the method returns before creating a wrapper, so the callback is
        // never called.
        if (StringUtil.isEmpty(AdUtil.getGroMoreConfig().getApp_key())) {
            return;
        }
        // An empty id hands off to the classic interstitial, which reads its own id from config.
        if (StringUtil.isEmpty(adId)) {
            showInterstitialAd(activity, callback);
            return;
        }

        // The wrapper is stored in the field before loadAd runs, and the callbacks below read the
        // field, so a later call that replaces fullVideoAd changes what these callbacks act on.
        this.fullVideoAd = new FullVideoAdWrapper(activity, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoAdLoad() {
                Logger.log(logTag, "onFullVideoAdLoad....加载成功！");
                fullVideoAd.destroy();
                fullVideoAd.logAdLoadInfo();
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                Logger.log(logTag, "onFullVideoLoadFail....全屏加载失败！" + adError.toString());
                fullVideoAd.logAdLoadInfo();
                if (callback != null) {
                    // Error text is the SDK code and message joined by three spaces, e.g. code 5
                    // with message timeout gives "5   timeout".
                    callback.onError(adError.code + "   " + adError.message);
                }
                cancelFullVideoAd();
            }

            @Override
            public void onFullVideoCached() {
                Logger.log(logTag, "onFullVideoCached....缓存成功！");
                // Both checks must pass before anything is shown: the wrapper must exist and its
                // ad object must report ready; each failure reports onError and cancels.
                if (fullVideoAd == null) {
                    Logger.log(logTag, "onFullVideoCached：请先加载广告");
                    if (callback != null) {
                        callback.onError("请先加载广告");
                    }
                    cancelFullVideoAd();
                    return;
                }
                if (fullVideoAd.getAd() == null || !fullVideoAd.getAd().isReady()) {
                    Logger.log(logTag, "onFullVideoCached：当前广告不满足show的条件");
                    if (callback != null) {
                        callback.onError("当前广告不满足show的条件");
                    }
                    cancelFullVideoAd();
                    return;
                }
                // Each listener event reaches the InsertAdCallback method of the same meaning: ready,
                // show, click and close reach onAdReady, onAdShown, onAdClicked and onAdDismissed;
                // reward verification calls nothing. Changing this mapping changes what every caller
                // receives.
                if (callback != null) {
                    callback.onAdReady();
                }
                // Attached before showFullAd so every event of this showing goes through it.
                fullVideoAd.getAd().setFullVideoAdListener(new GMFullVideoAdListener() {
                    @Override
                    public void onFullVideoAdShow() {
                        Logger.log(logTag + "插屏-新：", "onFullVideoAdShow");
                        if (callback != null) {
                            callback.onAdShown();
                        }
                        // Show records the full-insert time and logs a non-click event with (2,
                        // false); close records the time again.
                        AdStatistics.recordFullInsertTime();
                        AdUtil.logClick(2, false);
                    }

                    @Override
                    public void onFullVideoAdShowFail(AdError adError) {
                        Logger.log(logTag + "插屏-新：", "onFullVideoAdShowFail "+adError.code+ "   "+adError.message);
                        if (callback != null) {
                            callback.onError("插屏-新：onFullVideoAdShowFail "+adError.code+ "   "+adError.message);
                        }
                        // Show failure, video error and load failure each report onError and
                        // cancel the wrapper, so on those paths the caller gets no onAdDismissed.
                        cancelFullVideoAd();
                    }

                    @Override
                    public void onFullVideoAdClick() {
                        Logger.log(logTag + "插屏-新：", "onFullVideoAdClick");
                        if (callback != null) {
                            callback.onAdClicked();
                        }
                        AdUtil.logClick(2, true);
                    }

                    @Override
                    public void onFullVideoAdClosed() {
                        AdStatistics.recordFullInsertTime();
                        Logger.log(logTag + "插屏-新：", "onFullVideoAdClosed");
                        // The wrapper is cancelled before onAdDismissed, so the caller's dismiss
                        // handler runs after cancellation.
                        cancelFullVideoAd();
                        if (callback != null) {
                            callback.onAdDismissed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.log(logTag + "插屏-新：", "onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Logger.log(logTag + "插屏-新：", "onVideoError");
                        if (callback != null) {
                            callback.onError("onVideoError");
                        }
                        cancelFullVideoAd();
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.log(logTag + "插屏-新：", "onSkippedVideo");
                    }

                    @Override
                    public void onRewardVerify(@NonNull RewardItem rewardItem) {
                        try {
                            Logger.log(logTag + "插屏-新：", "onRewardVerify");
                        } catch (Exception e) {

                        }
                    }
                });
                // The show activity is resolved when the ad is cached, not when the method was
                // called, so it follows whichever activity is on top at that moment.
                Activity showActivity = resolveShowActivity(activity);
                fullVideoAd.getAd().showFullAd(showActivity);
                fullVideoAd.logShowEcpm();
            }
        });
        fullVideoAd.loadAd(adId);
    }

    /**
     * Prefers the activity on top of ActivityStack over the argument and uses the argument only
     * when the stack has none; the result is null when both are null.
     */
    private Activity resolveShowActivity(Activity activity) {
        Activity topActivity = ActivityStack.getInstance().getCurrentActivity();
        if (topActivity != null) {
            activity = topActivity;
        }
        Logger.log(logTag + "insertConverActivity：", "展示位置：" + (activity != null ? activity.getClass().getName() : "activity null"));
        return activity;
    }

    /**
     * Classic interstitial using the insert id from config; a missing app key or insert id returns
     * with no callback.
     */
    @Deprecated
    public void showInterstitialAd(final Activity activity, final InsertAdCallback callback) {
        Logger.log(logTag, "showOldInsert：");

        if (StringUtil.isEmpty(AdUtil.getGroMoreConfig().getApp_key())) {
            return;
        }
        if (StringUtil.isEmpty(AdUtil.getGroMoreConfig().getInsert_id())) {
            return;
        }
        // Unlike the other interstitial paths, the show activity is resolved once before loading
        // and is used both to build the wrapper and to show the ad.
        final Activity showActivity = resolveShowActivity(activity);
        this.interstitialAd = new InterstitialAdWrapper(showActivity, new GMInterstitialAdLoadCallback() {
                    @Override
                    public void onInterstitialLoad() {
                        Logger.log(logTag, "onInterstitialLoad：");
                        if (interstitialAd == null) {
                            if (callback != null) {
                                callback.onError("请先加载广告");
                            }
                            cancelInterstitialAd();
                            return;
                        }
                        // A missing ad object or one that is not ready reports onError and cancels
                        // instead of showing.
                        if (interstitialAd.getAd() == null || !interstitialAd.getAd().isReady()) {
                            if (callback != null) {
                                callback.onError("当前广告不满足show的条件");
                            }
                            cancelInterstitialAd();
                            return;
                        }
                        // Ready, show, click and close reach onAdReady, onAdShown, onAdClicked and
                        // onAdDismissed; close also cancels the wrapper.
                        if (callback != null) {
                            callback.onAdReady();
                        }
                        interstitialAd.getAd().setAdInterstitialListener(new GMInterstitialAdListener() {
                            /**
                             * 点击通知
                             */
                            @Override
                            public void onInterstitialAdClick() {
                                Logger.log(logTag + "插屏：", "onInterstitialAdClick");
                                if (callback != null) {
                                    callback.onAdClicked();
                                }
                                AdUtil.logClick(2, true);
                            }

                            @Override
                            public void onAdLeftApplication() {
                                Logger.log(logTag + "插屏：", "onAdLeftApplication");
                            }

                            @Override
                            public void onAdOpened() {
                                Logger.log(logTag + "插屏：", "onAdOpened");
                            }

                            @Override
                            public void onInterstitialShow() {
                                Logger.log(logTag + "插屏：", "onInterstitialShow");
                                if (callback != null) {
                                    callback.onAdShown();
                                }
                                AdStatistics.recordInsertTime();
                                AdUtil.logClick(2, false);
                            }

                            @Override
                            public void onInterstitialShowFail(AdError adError) {
                                Logger.log(logTag + "插屏：", "onInterstitialShowFail" + adError.code + "   " + adError.message);
                                if (callback != null) {
                                    callback.onError("插屏：onInterstitialShowFail" + adError.code + "   " + adError.message);
                                }
                                cancelInterstitialAd();
                            }

                            @Override
                            public void onInterstitialClosed() {
                                Logger.log(logTag + "插屏：", "onInterstitialClosed");
                                if (callback != null) {
                                    callback.onAdDismissed();
                                }
                                // Here onAdDismissed comes before the cancel, the reverse of the
                                // full-video order.
                                cancelInterstitialAd();
                            }
                        });
                        interstitialAd.getAd().showAd(showActivity);
                        interstitialAd.logShowEcpm();
                        interstitialAd.logAdLoadInfo();
                    }

                    @Override
                    public void onInterstitialLoadFail(AdError adError) {
                        Logger.log(logTag, "onInterstitialLoadFail load interaction ad error : "
                                + adError.code + ", " + adError.message);
                        if (callback != null) {
                            callback.onError(adError.code + "   " + adError.message);
                        }
                        // Load failure reports onError, then both destroys and cancels the
                        // wrapper.
                        interstitialAd.destroy();
                        cancelInterstitialAd();
                    }

                }
        );
        interstitialAd.loadAd(AdUtil.getGroMoreConfig().getInsert_id());
    }

    /**
     * On the one channel name compared here it switches to the half-screen id pair; every other
     * channel passes the full-screen new id and fallback id.
     */
    public void showFullInterstitialAd(Activity activity, final InsertAdCallback callback) {
        Logger.log(logTag, "showNewFullInsert_full：");
        if (ChannelUtil.getChannel(activity).equals("huawei")){
            showHalfInterstitialAd(activity,callback);
            return;
        }
        showInterstitialFull(activity, AdUtil.getGroMoreConfig().getInsert_full_id_full(), AdUtil.getGroMoreConfig().getNew_insert_id_full(), callback);
    }
    /**
     * Same flow as the full-screen entry, using the half-screen new id and fallback id.
     */
    public void showHalfInterstitialAd(Activity activity, final InsertAdCallback callback) {
        Logger.log(logTag, "showNewFullInsert_half：");
        showInterstitialFull(activity, AdUtil.getGroMoreConfig().getInsert_full_id_half(), AdUtil.getGroMoreConfig().getNew_insert_id_half(), callback);
    }
    /**
     * adId is tried first; when it is empty the flow drops to showFullVideoInterstitial with
     * oldAdId, which in turn drops to showInterstitialAd if oldAdId is also empty.
     */
    private void showInterstitialFull(final Activity activity, String adId, String oldAdId, final InsertAdCallback callback) {
        if (StringUtil.isEmpty(AdUtil.getGroMoreConfig().getApp_key())) {
            return;
        }
        // For market channels no interstitial is shown within 600 seconds of first install.
        if (AdUtil.getChannelConfig().isIs_market()) {
            Logger.log(logTag + "插屏", "是应用市场：首次安装10分钟内不弹出插屏");
            long currentTimeLong = TimeUtil.toMillis(TimeUtil.now());
            long firstTimeLong = AppInfoUtil.getFirstInstallTime(activity);
            // Elapsed milliseconds are divided by 1000 with truncation. Installed 250 s ago gives
            // 600 - 250 = 350, so the method returns; from 600 s on, remaining is 0 or less and
            // loading goes on.
            long remaining = (10 * 60) - (currentTimeLong - firstTimeLong) / 1000;
            Logger.log(logTag + "插屏：", "首次安装时间" + TimeUtil.format(firstTimeLong) + "----当前时间" + TimeUtil.now());
            Logger.log(logTag + "插屏：", "首次忽略600秒 还剩" + remaining + "秒");
            if (remaining > 0) {
                Logger.log(logTag + "插屏：", "忽略了首次忽略600秒 还剩" + remaining + "秒");
                ToastUtils.showDebug("忽略了：插屏：首次忽略600秒 还剩" + remaining + "秒");
                // Returning here calls no callback method, so a blocked request is silent to the
                // caller.
                return;
            }
        }
        if (StringUtil.isEmpty(adId)) {
            showFullVideoInterstitial(activity, oldAdId, callback);
            return;
        }
        // Stored before loading; the callbacks below read this field, as in the full-video path.
        fullInterstitialAd = new FullInterstitialAdWrapper(activity, new GMInterstitialFullAdLoadCallback() {

            @Override
            public void onInterstitialFullAdLoad() {
                Logger.log(logTag, "load interaction ad success ! ");
                fullInterstitialAd.logAdLoadInfo();
                fullInterstitialAd.destroy();
            }

            @Override
            public void onInterstitialFullCached() {
                Logger.log(logTag, "onFullVideoCached....缓存成功！");
                if (fullInterstitialAd == null) {
                    Logger.log(logTag, "onInterstitialFullCached：请先加载广告");
                    if (callback != null) {
                        callback.onError("请先加载广告");
                    }
                    cancelFullInterstitialAd();
                    return;
                }
                if (fullInterstitialAd.getAd() == null || !fullInterstitialAd.getAd().isReady()) {
                    Logger.log(logTag, "onInterstitialFullCached：当前广告不满足show的条件");
                    if (callback != null) {
                        callback.onError("当前广告不满足show的条件");
                    }
                    cancelFullInterstitialAd();
                    return;
                }
                // Same mapping as the full-video interstitial: ready, show, click and close reach
                // onAdReady, onAdShown, onAdClicked and onAdDismissed; reward verification calls
                // nothing.
                if (callback != null) {
                    callback.onAdReady();
                }
                fullInterstitialAd.getAd().setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
                    @Override
                    public void onInterstitialFullShow() {
                        Logger.log(logTag + "插屏-全：", "onFullVideoAdShow");
                        if (callback != null) {
                            callback.onAdShown();
                        }
                        AdStatistics.recordFullInsertTime();
                        AdUtil.logClick(2, false);
                    }

                    @Override
                    public void onInterstitialFullShowFail(@NonNull AdError adError) {
                        Logger.log(logTag + "插屏-全：", "onFullVideoAdShowFail " + adError.code + "   " + adError.message);
                        if (callback != null) {
                            callback.onError("插屏-全：onFullVideoAdShowFail " + adError.code + "   " + adError.message);
                        }
                        cancelFullInterstitialAd();
                    }

                    @Override
                    public void onInterstitialFullClick() {
                        Logger.log(logTag + "插屏-全：", "onInterstitialFullClick");
                        if (callback != null) {
                            callback.onAdClicked();
                        }
                        AdUtil.logClick(2, true);
                    }

                    @Override
                    public void onInterstitialFullClosed() {
                        // Time is recorded both on show and on close, and the wrapper is cancelled
                        // before onAdDismissed runs.
                        AdStatistics.recordFullInsertTime();
                        Logger.log(logTag + "插屏-全：", "onInterstitialFullClosed");
                        cancelFullInterstitialAd();

                        if (callback != null) {
                            callback.onAdDismissed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.log(logTag + "插屏-全：", "onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Logger.log(logTag + "插屏-全：", "onVideoError");
                        if (callback != null) {
                            callback.onError("onVideoError");
                        }
                        cancelFullInterstitialAd();
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.log(logTag + "插屏-全：", "onSkippedVideo");
                    }

                    @Override
                    public void onRewardVerify(@NonNull RewardItem rewardItem) {
                        try {
                            Logger.log(logTag + "插屏-全：", "onRewardVerify");
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onAdOpened() {
                        Logger.log(logTag + "插屏-全：", "onAdOpened：");
                    }

                    @Override
                    public void onAdLeftApplication() {
                        Logger.log(logTag + "插屏-全：", "onAdLeftApplication：");
                    }
                });
                Activity showActivity = resolveShowActivity(activity);
                fullInterstitialAd.getAd().showAd(showActivity);
                fullInterstitialAd.logShowEcpm();
            }

            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                Logger.log(logTag, "onInterstitialFullLoadFail load interaction ad error : "
                        + adError.code + ", " + adError.message);
                // Load failure destroys the wrapper, reports onError, then cancels.
                fullInterstitialAd.destroy();
                if (callback != null) {
                    callback.onError(adError.code + "   " + adError.message);
                }
                cancelFullInterstitialAd();
            }
        });
        fullInterstitialAd.loadAd(adId);
    }

    //sdk广告
    public void showRewardVideo(final Activity activity, final boolean isFr, final RewardVideoCallback callback) {
        // Both the app key and the video id must be non-empty; otherwise the method returns with
        // no callback.
        if (StringUtil.isEmpty(AdUtil.getGroMoreConfig().getApp_key())) {
            return;
        }
        if (StringUtil.isEmpty(AdUtil.getGroMoreConfig().getVideo_id())) {
            return;
        }
        // isFr skips both time gates below, and in the listener it skips the wait toast and every
        // recordRewardTime call, so such showings never move the interval clock.
        if (!isFr) {
            long currentTimeLong = TimeUtil.toMillis(TimeUtil.now());
            long firstTimeLong = AppInfoUtil.getFirstInstallTime(activity);
            // The configured first-ignore value is divided by 10 before use as seconds: a
            // configured 600 gives 60, and an install 45 s ago leaves remaining 15, so nothing
            // loads.
            int firstIgnore = AdUtil.getChannelConfig().getTt_reward_video_first_ignore() / 10;
            long remaining = firstIgnore - (currentTimeLong - firstTimeLong) / 1000;
            Logger.log(logTag + "激励视频：", "首次安装时间" + TimeUtil.format(firstTimeLong) + "----当前时间" + TimeUtil.now());
            Logger.log(logTag + "激励视频：", "首次忽略" + firstIgnore + "秒 还剩" + remaining + "秒");
            if (remaining > 0) {
                Logger.log(logTag + "激励视频：", "忽略了首次忽略" + firstIgnore + "秒 还剩" + remaining + "秒");
                ToastUtils.showDebug("忽略了：激励视频：首次忽略" + firstIgnore + "秒 还剩" + remaining + "秒");
                return;
            }
            // The interval gate measures from the last recorded reward time, which the listener
            // writes on click, verify, completion and close when isFr is false.
            currentTimeLong = TimeUtil.toMillis(TimeUtil.now());
            firstTimeLong = TimeUtil.toMillis(AdStatistics.getRewardTime());
            int interval = AdUtil.getChannelConfig().getTt_reward_video_jg() / 10;
            // A configured 300 gives an interval of 30; a reward recorded 40 s ago gives 30 - 40 =
            // -10, so loading proceeds.
            long intervalRemaining = interval - (currentTimeLong - firstTimeLong) / 1000;
            Logger.log(logTag + "激励视频：", "间隔忽略：" + interval + "秒 还剩" + intervalRemaining + "秒");
            if (intervalRemaining > 0) {
                Logger.log(logTag + "激励视频：", "间隔忽略：" + interval + "秒 还剩" + intervalRemaining + "秒");
                ToastUtils.showDebug("忽略了：激励视频：间隔忽略：" + interval + "秒 还剩" + intervalRemaining + "秒");
                return;
            }
        }

        // The permission request happens before any load or config wait.
        GMMediationAdSdk.requestPermissionIfNecessary(activity);
        // With the SDK config ready the ad loads at once; otherwise loading waits for configLoad,
        // and that callback is kept in rewardConfigCallback so destroyRewardAd can unregister it.
        if (GMMediationAdSdk.configLoadSuccess()) {
            Logger.log(logTag + "激励视频：", "load ad 当前config配置存在，直接加载广告");
            loadRewardAd(activity, isFr, AdUtil.getGroMoreConfig().getVideo_id(), callback);
        } else {
            Logger.log(logTag + "激励视频：", "load ad 当前config配置不存在，正在请求config配置....");
            //设置config回调监听
            GMMediationAdSdk.registerConfigCallback(rewardConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Logger.log(logTag + "激励视频：", "load ad 在config 回调中加载广告");
                    loadRewardAd(activity, isFr, AdUtil.getGroMoreConfig().getVideo_id(), callback);
                }
            });
        }


    }

    /**
     * Builds a rewarded ad for adId and replaces rewardAd before loading; the load and show
     * callbacks read that field.
     */
    private void loadRewardAd(Activity activity, final boolean isFr, String adId, final RewardVideoCallback callback) {
        rewardAd = new GMRewardAd(activity, adId);
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0.5f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setRewardName("开始播放") //奖励的名称
                .setRewardAmount(1)   //奖励的数量
                .setUserID(UserIdProvider.getUserId())//用户id
                .setUseSurfaceView(true)
                .setOrientation(DeviceUtils.isPortrait() ? 1 : 2)//期望视频的播放方向：2为横向，1为纵向
                .setDownloadType(AdUtil.getChannelConfig().isIs_market() ? 1 : 0)
                .build();
        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Logger.log(logTag + "激励视频：", "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                if (rewardAd != null) {
                    Logger.log(logTag + "激励视频：", "reward ad loadinfos: " + rewardAd.getAdLoadInfoList());
                }
                if (callback != null) {
                    callback.onError("load RewardVideo ad error : " + adError.code + ", " + adError.message);
                }
                // Load failure reports onError, then unregisters the config callback and destroys
                // the ad.
                destroyRewardAd();
            }

            @Override
            public void onRewardVideoAdLoad() {

                // With no ad object the error is reported and nothing is destroyed.
                if (rewardAd == null) {
                    if (callback != null) {
                        callback.onError("onRewardVideoAdLoad videoListener != null");
                    }
                    return;
                }

                // The multi-bidding list is only logged; it does not change what is shown.
                List<GMAdEcpmInfo> multiBiddingEcpm =  rewardAd.getMultiBiddingEcpm();
                if(multiBiddingEcpm != null && multiBiddingEcpm.size() > 0) {
                    for (GMAdEcpmInfo ecpmInfo : multiBiddingEcpm) {
                        Logger.log(logTag + "激励视频：", "多阶+client相关信息" +
                                " AdNetworkPlatformId" + ecpmInfo.getAdNetworkPlatformId() +
                                "  AdNetworkRitId:" + ecpmInfo.getAdNetworkRitId() +
                                "  ReqBiddingType:" + ecpmInfo.getReqBiddingType() +
                                "  PreEcpm:" + ecpmInfo.getPreEcpm() +
                                "  LevelTag:" + ecpmInfo.getLevelTag() +
                                "  ErrorMsg:" + ecpmInfo.getErrorMsg());
                    }
                }
                Logger.log(logTag + "激励视频：", "reward ad loadinfos: " + rewardAd.getAdLoadInfoList());
            }

            @Override
            public void onRewardVideoCached() {

                // A cache event for a missing or not-ready ad reports onError and returns without
                // showing or destroying.
                if (rewardAd == null || !rewardAd.isReady()) {
                    if (callback != null) {
                        callback.onError("mttRewardAd == null || !mttRewardAd.isReady()");
                    }
                    return;
                }
                Logger.log(logTag + "激励视频：", "onRewardVideoCached....缓存成功" + rewardAd.isReady());

                // Show calls onAdShown, click calls onVideoClicked and close calls onAdClosed; reward
                // verification and completion send nothing to the callback.
                rewardAd.setRewardAdListener(new GMRewardedAdListener() {
                    @Override
                    public void onRewardedAdShow() {
                        Logger.log(logTag + "激励视频：", "onRewardedAdShow");
                        // The wait toast appears only when isFr is false.
                        if (!isFr) {
                            ToastUtils.show("请等待广告播放完毕后继续观看");
                        }
                        if (callback != null) {
                            callback.onAdShown();
                        }
                        // Show logs (1, false); the matching (1, true) is logged on reward
                        // verification, not on click.
                        AdUtil.logClick(1, false);
                    }

                    @Override
                    public void onRewardedAdShowFail(AdError adError) {
                        // Defaults of 0 and an empty message stand when adError is null; otherwise
                        // the third-party code and message are used, not adError.code.
                        int code = 0;
                        String msg = "";
                        if (adError != null) {
                            code = adError.thirdSdkErrorCode;
                            msg = adError.thirdSdkErrorMessage;
                        }
                        if (callback != null) {
                            callback.onError("激励onRewardedAdShowFail, errCode: " + code + ", errMsg: " + msg);
                        }
                        Logger.log(logTag + "激励视频：", "onRewardedAdShowFail, errCode: " + code + ", errMsg: " + msg);
                        destroyRewardAd();
                    }

                    /**
                     * 点击通知
                     */
                    @Override
                    public void onRewardClick() {
                        Logger.log(logTag + "激励视频：", "onRewardClick");
                        if (callback != null) {
                            callback.onVideoClicked();
                        }
                        if (!isFr) {
                            // Click, verify, completion and close each record the reward time when
                            // isFr is false, so the latest of them starts the next interval.
                            AdStatistics.recordRewardTime();
                        }
                    }

                    /**
                     * 奖励通知
                     */
                    @Override
                    public void onRewardVerify(RewardItem rewardItem) {
                        try {
                            Logger.log(logTag + "激励视频：", "onRewardVerify");
                            if (!isFr) {
                                AdStatistics.recordRewardTime();
                            }
                            AdUtil.logClick(1, true);
                            // A null reward item stops after the time and event logging.
                            if (rewardItem == null) {
                                return;
                            }
                            Map<String, Object> customData = rewardItem.getCustomData();
                            if (customData != null) {
                                // A missing adnName makes the String switch throw
                                // NullPointerException. The surrounding catch absorbs it.
                                String adnName = (String) customData.get("adnName");
                                // Only the single case below logs its transaction id; other names
                                // do nothing.
                                switch (adnName) {
                                    case "gdt":
                                        Logger.log(logTag + "激励视频：", "rewardItem gdt: " + customData.get("transId"));
                                        break;
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.log(logTag + "激励视频：", "onVideoComplete");
                        if (!isFr) {
                            AdStatistics.recordRewardTime();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        Logger.log(logTag + "激励视频：", "onVideoError");
                        if (callback != null) {
                            callback.onError("play error");
                        }
                        destroyRewardAd();
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        Logger.log(logTag + "激励视频：", "onRewardedAdClosed");
                        if (callback != null) {
                            callback.onAdClosed();
                        }
                        if (!isFr) {
                            AdStatistics.recordRewardTime();
                        }
                        // Close reports onAdClosed first, then records the time, then ends the
                        // flow by destroying the reward ad.
                        destroyRewardAd();
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.log(logTag + "激励视频：", "onSkippedVideo Mintegral GDT Admob广告不存在该回调");
                    }

                });
                // Shown on the activity passed to loadRewardAd, not on the top of ActivityStack as
                // the interstitials use.
                rewardAd.showRewardAd(activity);
                Logger.log(logTag + "激励视频：", "广告ID：" + rewardAd.getAdNetworkRitId() + "  preEcpm: " + rewardAd.getPreEcpm() + "  平台ID： " + rewardAd.getAdNetworkPlatformId());
                ToastUtils.showDebug("激励视频：广告ID：" + rewardAd.getAdNetworkRitId() + "  preEcpm: " + rewardAd.getPreEcpm() + "  平台ID： " + rewardAd.getAdNetworkPlatformId());
            }
        });
    }

    /**
     * Loads a banner for adId and hands its view to the caller; there is no app-key check, and
     * placing the view is left to the caller.
     */
    public void showBannerAd(final Activity activity, final String adId, final BannerAdCallback callback) {

        // Each call releases the previous banner before replacing bannerAd.
        destroyBannerAd();
        // Stored before loading; the callbacks below read this field.
        bannerAd = new BannerAdManager(activity,
                new GMBannerAdLoadCallback() {


                    @Override
                    public void onAdLoaded() {
                        Logger.log(logTag, "onAdLoaded：广告加载成功");
                        // Each of the four checks below ends with onBannerFailed and no view:
                        // missing manager, missing banner object, a banner that is not ready, or a
                        // null view.
                        if (bannerAd == null) {
                            if (callback != null) {
                                callback.onBannerFailed("请先加载广告");
                            }
                            return;
                        }
                        if (bannerAd.getBannerAd() == null) {
                            if (callback != null) {
                                callback.onBannerFailed("请先加载广告");
                            }
                            return;
                        }

                        if (!bannerAd.getBannerAd().isReady()) {
                            Logger.log(logTag, "广告已经无效，建议重新请求");
                            if (callback != null) {
                                callback.onBannerFailed("广告已经无效，建议重新请求");
                            }
                            return;
                        }

                        View bannerView = bannerAd.getBannerAd().getBannerView();
                        if (bannerView == null) {
                            Logger.log(logTag, "请重新加载广告");
                            if (callback != null) {
                                callback.onBannerFailed("广告已经无效，建议重新请求");
                            }
                            return;
                        }

                        if (callback != null) {
                            // Only a ready banner with a non-null view reaches onBannerLoaded.
                            callback.onBannerLoaded(bannerView);
                        }
                        bannerAd.logEcpmInfo();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull AdError adError) {
                        Logger.log(logTag, "onAdFailedToLoad：" + adError.message);
                        if (callback != null) {
                            callback.onBannerFailed(adError.message);
                        }
                        bannerAd.logAdLoadInfo();
                    }
                },
                new GMBannerAdListener() {

                    @Override
                    public void onAdOpened() {

                        Logger.log(logTag, "onAdOpened");
                    }

                    @Override
                    public void onAdLeftApplication() {

                        Logger.log(logTag, "onAdLeftApplication");
                    }

                    @Override
                    public void onAdClosed() {
                        Logger.log(logTag, "onAdClosed");
                        if (callback != null) {
                            callback.onClose();
                        }
                        // Close tells the caller first, then releases the banner.
                        destroyBannerAd();
                    }

                    @Override
                    public void onAdShow() {
                        Logger.log(logTag, "onAdShow");
                        // A show event only logs ECPM; the caller is not told.
                        if (bannerAd != null) {
                            bannerAd.logShowEcpm();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        Logger.log(logTag, "onAdClicked");
                        if (callback != null) {
                            callback.onAdClick();
                        }
                    }

                    @Override
                    public void onAdShowFail(AdError adError) {
                        Logger.log(logTag, "onAdShowFail：" + adError.message);
                        if (callback != null) {
                            // Show failure reports onBannerFailed but does not release the banner.
                            callback.onBannerFailed("onAdShowFail：" + adError.message);
                        }
                    }
                });
        bannerAd.loadAd(adId);

    }

    /**
     * Releases the current banner if any; bannerAd keeps its reference, so a repeat call reaches
     * the same manager again.
     */
    public void destroyBannerAd() {
        if (bannerAd != null) {
            bannerAd.release();
        }
    }

    /**
     * Uses the feed id from config.
     */
    public void loadFeedList(final Context context, final int size, final FeedAdCallback callback) {
        loadFeedListById(context, size, AdUtil.getGroMoreConfig().getFeed_id(),callback);
    }

    /**
     * An empty app key or feed id returns with no callback.
     */
    public void loadFeedListById(final Context context, final int size, final String feedId, final FeedAdCallback callback) {
        if (StringUtil.isEmpty(AdUtil.getGroMoreConfig().getApp_key())) {
            return;
        }
        if (StringUtil.isEmpty(feedId)) {
            return;
        }
        if (tryShowMkAd(context, callback)) {
            Logger.log(logTag, "showFeedList：显示mk广告");
            return;
        }
        Logger.log(logTag, "showFeedList：显示sdk广告");
        if (GMMediationAdSdk.configLoadSuccess()) {
            Logger.log(logTag + "信息流：", "load ad 当前config配置存在，直接加载广告");
            loadFeedAd(context, size, feedId, callback);
        } else {
            Logger.log(logTag + "信息流：", "load ad 当前config配置不存在，正在请求config配置....");
            //设置config回调监听
            GMMediationAdSdk.registerConfigCallback(feedConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Logger.log(logTag + "信息流：", "load ad 在config 回调中加载广告");
                    loadFeedAd(context, size, feedId, callback);
                }
            });
        }
    }
    private boolean tryShowMkAd(Context context, FeedAdCallback callback){
        return false;
    }
    /**
     * Requests size template ads sized to the screen width; each delivered ad is rendered and
     * reported to the caller on its own.
     */
    private void loadFeedAd(final Context context, final int size, String adId, final FeedAdCallback callback) {
        unifiedNativeAd = new GMUnifiedNativeAd(context, adId);
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) // 百度模板渲染设置
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) // 广点通模板渲染设置
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(1)//原生模板广告的模板类型
                .setImageAdSize(ScreenUtils.getScreenWidth(context), 0)
                .setAdCount(size)
                .setMuted(false)
                .setDownloadType(AdUtil.getChannelConfig().isIs_market() ? 1 : 0)
                .build();
        unifiedNativeAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoadedFail(AdError adError) {
                Logger.log(logTag + "信息流：", "load feed ad error : " + adError.code + ", " + adError.message);
                if (unifiedNativeAd != null) {
                    Logger.log(logTag + "信息流：", "feed adLoadInfos: " + unifiedNativeAd.getAdLoadInfoList().toString());
                }

                // tryShowMkAd always returns false, so a load failure reaches the caller through
                // onAdError.
                if (!tryShowMkAd(context, callback) && callback != null) {
                    callback.onAdError(adError.message, adError.code);
                }
            }

            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // A null or empty result only logs; the caller gets neither onFeedList nor
                // onAdError.
                if (ads == null || ads.isEmpty()) {
                    Logger.log(logTag + "信息流：", "on FeedAdLoaded: ad is null!");
                    return;
                }

                // The bidding info read from the unifiedNativeAd field is only logged.
                List<GMAdEcpmInfo> ecpmInfos = unifiedNativeAd.getMultiBiddingEcpm();
                if (ecpmInfos != null && ecpmInfos.size() > 0) {
                    for (GMAdEcpmInfo ecpmInfo : ecpmInfos) {
                        Logger.log(logTag + "信息流：", "多阶+client相关信息" +
                                " AdNetworkPlatformId" + ecpmInfo.getAdNetworkPlatformId() +
                                "  AdNetworkRitId:" + ecpmInfo.getAdNetworkRitId() +
                                "  ReqBiddingType:" + ecpmInfo.getReqBiddingType() +
                                "  PreEcpm:" + ecpmInfo.getPreEcpm() +
                                "  LevelTag:" + ecpmInfo.getLevelTag() +
                                "  ErrorMsg:" + ecpmInfo.getErrorMsg());
                    }
                }
                // The delivered list is kept so destroyFeedList can destroy each ad.
                nativeAdList = ads;
                for (int i = 0; i < ads.size(); i++) {
                    final GMNativeAd ad = ads.get(i);
                    if (ad.hasDislike()) {
                        Logger.log(logTag + "信息流：", "hasDislike：");
                        // The cast requires context to be an Activity whenever an ad offers
                        // dislike.
                        ad.setDislikeCallback((Activity) context, new GMDislikeCallback() {
                            @Override
                            public void onShow() {
                                Logger.log(logTag + "信息流：", "dislike onShow");
                            }

                            @Override
                            public void onSelected(int position, String value) {
                                // Picking a dislike option calls the caller's onClose and destroys
                                // this ad; the ad stays in nativeAdList.
                                Logger.log(logTag + "信息流：", "dislike点击 " + value);
                                if (callback != null) {
                                    callback.onClose();
                                }

                                ad.destroy();
                            }

                            @Override
                            public void onCancel() {
                                Logger.log(logTag + "信息流：", "dislike onCancel");
                            }

                            @Override
                            public void onRefuse() {
                                Logger.log(logTag + "信息流：", "dislike onRefuse");
                            }
                        });
                    }
                    // index is the ad's position in the delivered list. If the third ad finishes
                    // rendering first, the first onFeedList call carries position 2.
                    final int index = i;
                    ad.setNativeAdListener(new GMNativeExpressAdListener() {
                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            Logger.log(logTag + "信息流：", "模板广告渲染失败onRenderFail" + "   code=" + code + ",msg=" + msg);
                            if (callback != null) {
                                // Render failure is reported per ad, so one load can yield both
                                // onFeedList and onAdError calls.
                                callback.onAdError(msg, code);
                            }
                        }

                        @Override
                        public void onRenderSuccess(float width, float height) {
                            Logger.log(logTag + "信息流：", "模板广告渲染成功" + "onRenderSuccess:width=" + width + ",height=" + height);
                            if (callback != null) {
                                callback.onFeedList(ad.getExpressView(), index);
                            }
                        }

                        @Override
                        public void onAdShow() {
                            Logger.log(logTag + "信息流：", "onAdShow：模板广告show");
                        }

                        @Override
                        public void onAdClick() {
                            Logger.log(logTag + "信息流：", "onAdClick：模板广告被点击");
                            AdUtil.logClick(4, true);
                            if (callback != null) {
                                callback.onAdClick();
                            }
                        }
                    });
                    // Rendering starts only after both listeners are set on this ad.
                    ad.render();
                    Logger.log(logTag + "信息流：", "广告ID：" + ad.getAdNetworkRitId() + "  preEcpm: " + ad.getPreEcpm() + "  平台ID： " + ad.getAdNetworkPlatformId());
                }
            }
        });
    }

    /**
     * Unregisters the feed config callback and destroys every ad from the latest load.
     */
    public void destroyFeedList() {
        GMMediationAdSdk.unregisterConfigCallback(feedConfigCallback);
        if (nativeAdList != null) {
            for (GMNativeAd ad : nativeAdList) {
                ad.destroy();
            }
        }
    }

    /**
     * Caller side of showBannerAd: onBannerLoaded receives the view to place; onBannerFailed
     * receives text for load failures, unusable banners and show failures; onClose arrives just
     * before the banner is released.
     */
    public interface BannerAdCallback {
        void onBannerLoaded(View bannerView);

        void onBannerFailed(String error);

        void onAdClick();

        void onClose();

    }

    /**
     * Caller side of the feed flow: onFeedList receives one rendered view and its index per ad;
     * onAdError receives load or render failures with the code; onClose follows a dislike choice.
     */
    public interface FeedAdCallback {
        void onFeedList(View view, int position);

        void onAdError(String error, int code);

        void onAdClick();

        void onClose();

    }


}
