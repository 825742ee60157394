/*
 * Interstitial ad callbacks; AdUtil uses onError to start fallback ads.
 */
package ad.mediation.util;

public interface InsertAdCallback {

    void onAdShown();

    void onAdClicked();

    void onAdDismissed();

    void onAdReady();

    void onError(String msg);
}
