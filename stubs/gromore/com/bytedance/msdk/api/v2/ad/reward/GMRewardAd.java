// Stand-in for the GroMore ad SDK (com.bytedance.msdk), used so the app runs without it.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.ArrayList;
import java.util.List;

// Fills when the unit id is all digits. Load callbacks are dropped once the ad is destroyed.
public class GMRewardAd {
    private final String adUnitId;
    private GMRewardedAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        boolean fill = adUnitId != null && adUnitId.matches("[0-9]+");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            ready = fill;
            if (callback == null) return;
            if (!fill) {
                callback.onRewardVideoLoadFail(new AdError(20005, "no fill"));
            } else {
                callback.onRewardVideoAdLoad();
                if (!destroyed) callback.onRewardVideoCached();
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = listener;
        boolean ok = isReady();
        ready = false;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ok) {
                l.onRewardedAdShowFail(new AdError(40020, "ad not ready"));
            } else {
                l.onRewardedAdShow();
                // Reward, completion and close are reported at once with no video playing, while
                // the SDK reports the reward only after the user watches the ad.
                l.onRewardVerify(() -> null); // no custom data
                l.onVideoComplete();
                l.onRewardedAdClosed();
            }
        });
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return new ArrayList<>();
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /**
     * getPreEcpm and getAdNetworkPlatformId give fixed values here instead of the serving
     * network's.
     */
    public String getPreEcpm() {
        return "";
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public List<String> getAdLoadInfoList() {
        return new ArrayList<>();
    }

    public void destroy() {
        destroyed = true;
    }
}
