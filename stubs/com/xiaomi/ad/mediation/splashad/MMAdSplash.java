// Stand-in for com.xiaomi.ad.mediation.splashad.MMAdSplash of the Xiaomi ad-mediation SDK (not
// obtainable here): records each splash request and its listener; loads no ad.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    /** The last splash asked to load, so a test can play the SDK's callbacks. */
    public static MMAdSplash last;

    public final Activity activity;
    public final String tagId;
    public MMAdConfig config;
    public SplashAdInteractionListener listener;

    public MMAdSplash(Activity activity, String tagId) {
        this.activity = activity;
        this.tagId = tagId;
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        this.config = config;
        this.listener = listener;
        last = this;
    }

    public interface SplashAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdSkip();

        void onAdShow();

        void onError(MMAdError error);
    }
}
