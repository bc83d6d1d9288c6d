/*
 * Keeps per-ad reward video state keyed by ad id: a last-frame bitmap and an interaction listener
 * for each id. Every call is forwarded to the singleton returned by Placeholder.getInstance().
 * Callers store values with cacheLastFrame and setInteractionListener, read the listener back by
 * id, and call removeAd to drop both entries together.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.ads.reward;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.reward.template.Placeholder;

/**
 * The reward ad registry under the names the reward loader calls.
 */
public class RewardAdManager {
    private static final RewardAdManager INSTANCE = new RewardAdManager();

    public static RewardAdManager getInstance() {
        return INSTANCE;
    }

    public void cacheLastFrame(long adId, Bitmap bitmap) {
        Placeholder.getInstance().putBitmap(adId, bitmap);
    }

    public RewardVideoAd.RewardVideoInteractionListener getInteractionListener(long adId) {
        return Placeholder.getInstance().getListener(adId);
    }

    public void setInteractionListener(long adId, RewardVideoAd.RewardVideoInteractionListener listener) {
        Placeholder.getInstance().putListener(adId, listener);
    }

    /**
     * Removes the listener and the bitmap for the id in one call, so neither entry is left behind
     * once the ad is finished.
     */
    public void removeAd(long adId) {
        Placeholder.getInstance().removeListener(adId);
        Placeholder.getInstance().removeBitmap(adId);
    }
}
