// Stand-in for the GroMore ad SDK (com.bytedance.msdk), used so the app runs without it.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import java.util.ArrayList;
import java.util.List;

// Fills when the unit id is all digits. Load callbacks are dropped once the ad is destroyed.
public class GMInterstitialFullAd {
    private final String adUnitId;
    private GMInterstitialFullAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        // Fill depends only on the unit id, with no ad request, unlike the SDK.
        boolean fill = adUnitId != null && adUnitId.matches("[0-9]+");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            ready = fill;
            if (callback == null) return;
            if (!fill) {
                callback.onInterstitialFullLoadFail(new AdError(20005, "no fill"));
            } else {
                callback.onInterstitialFullAdLoad();
                if (!destroyed) callback.onInterstitialFullCached();
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        GMInterstitialFullAdListener l = listener;
        boolean ok = isReady();
        ready = false;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ok) {
                l.onInterstitialFullShowFail(new AdError(40020, "ad not ready"));
            } else {
                // Show and close fire back to back with nothing displayed, while the SDK reports
                // closing only after the user dismisses the shown ad.
                l.onInterstitialFullShow();
                l.onInterstitialFullClosed();
            }
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }

    public List<String> getAdLoadInfoList() {
        return new ArrayList<>();
    }

    public void destroy() {
        destroyed = true;
    }
}
