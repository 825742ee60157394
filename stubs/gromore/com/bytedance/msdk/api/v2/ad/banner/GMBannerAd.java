// Stand-in for the GroMore ad SDK (com.bytedance.msdk), used so the app runs without it.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import java.util.ArrayList;
import java.util.List;

// Fills when the unit id is all digits. The banner view is a placeholder: a click reports
// onAdClicked, a long press reports onAdClosed, and attaching it to a window reports onAdShow once.
public class GMBannerAd {
    private final Activity activity;
    private final String adUnitId;
    private GMBannerAdListener listener;
    private View bannerView;
    private boolean shown;
    private boolean destroyed;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner adSlot, GMBannerAdLoadCallback callback) {
        // Fill here depends only on the unit id being all digits, and no ad request is sent as the
        // SDK sends one.
        boolean fill = adUnitId != null && adUnitId.matches("[0-9]+");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (fill) bannerView = createView();
            if (callback == null) return;
            if (fill) {
                callback.onAdLoaded();
            } else {
                callback.onAdFailedToLoad(new AdError(20005, "no fill"));
            }
        });
    }

    private View createView() {
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFEEEEEE);
        // A click here only reports onAdClicked and opens nothing, while a click on the SDK's
        // banner opens the ad's target.
        view.setOnClickListener(v -> {
            if (!destroyed && listener != null) listener.onAdClicked();
        });
        view.setOnLongClickListener(v -> {
            if (!destroyed && listener != null) listener.onAdClosed();
            return true;
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown || destroyed) return;
                shown = true;
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public boolean isReady() {
        return bannerView != null && !shown && !destroyed;
    }

    public View getBannerView() {
        return destroyed ? null : bannerView;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return new ArrayList<>();
    }

    public GMAdEcpmInfo getBestEcpm() {
        return null;
    }

    public List<GMAdEcpmInfo> getCacheList() {
        return new ArrayList<>();
    }

    public List<String> getAdLoadInfoList() {
        return new ArrayList<>();
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }

    public void destroy() {
        destroyed = true;
    }
}
