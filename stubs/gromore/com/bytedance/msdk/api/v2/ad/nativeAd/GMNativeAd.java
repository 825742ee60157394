// Stand-in for the GroMore ad SDK (com.bytedance.msdk), used so the app runs without it.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

// A loaded express ad. Its view is a placeholder: a click reports onAdClick, a long press picks
// the dislike option onSelected(0, "不感兴趣"). A destroyed ad reports nothing.
public class GMNativeAd {
    private final Context context;
    private final String adUnitId;
    private final float width;
    private final float height;
    private GMDislikeCallback dislikeCallback;
    private GMNativeExpressAdListener listener;
    private View expressView;
    private boolean destroyed;

    GMNativeAd(Context context, String adUnitId, float width, float height) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.width = width;
        this.height = height;
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    /**
     * Render always reports success with the slot's size and draws nothing, while the SDK's render
     * can fail through onRenderFail.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onRenderSuccess(width, height);
            }
        });
    }

    /**
     * This view never reports onAdShow, which the SDK sends when the ad appears.
     */
    public View getExpressView() {
        if (expressView == null) {
            TextView view = new TextView(context);
            view.setText("广告");
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(0xFFEEEEEE);
            view.setOnClickListener(v -> {
                if (!destroyed && listener != null) listener.onAdClick();
            });
            view.setOnLongClickListener(v -> {
                if (!destroyed && dislikeCallback != null) dislikeCallback.onSelected(0, "不感兴趣");
                return true;
            });
            expressView = view;
        }
        return expressView;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return "";
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public void destroy() {
        destroyed = true;
    }
}
