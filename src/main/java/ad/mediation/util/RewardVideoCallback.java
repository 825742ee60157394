/*
 * Reward-video callbacks; AdUtil uses onError to start a fallback interstitial.
 */
package ad.mediation.util;

public interface RewardVideoCallback {
        void onAdShown();
        void onAdClosed();

        void onVideoClicked();

        void onError(String msg);


}
