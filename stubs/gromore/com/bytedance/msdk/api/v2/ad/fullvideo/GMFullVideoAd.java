// Stand-in for the GroMore ad SDK (com.bytedance.msdk), used so the app runs without it.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import java.util.ArrayList;
import java.util.List;

// Fills when the unit id is all digits. Load callbacks are dropped once the ad is destroyed.
public class GMFullVideoAd {
    private final String adUnitId;
    private GMFullVideoAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotFullVideo adSlot, GMFullVideoAdLoadCallback callback) {
        boolean fill = adUnitId != null && adUnitId.matches("[0-9]+");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            ready = fill;
            if (callback == null) return;
            if (!fill) {
                callback.onFullVideoLoadFail(new AdError(20005, "no fill"));
            } else {
                callback.onFullVideoAdLoad();
                if (!destroyed) callback.onFullVideoCached();
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        GMFullVideoAdListener l = listener;
        boolean ok = isReady();
        ready = false;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ok) {
                l.onFullVideoAdShowFail(new AdError(40020, "ad not ready"));
            } else {
                // Show and close fire back to back with nothing displayed, while the SDK shows the
                // ad full screen and reports closing only when the user closes it.
                l.onFullVideoAdShow();
                l.onFullVideoAdClosed();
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
