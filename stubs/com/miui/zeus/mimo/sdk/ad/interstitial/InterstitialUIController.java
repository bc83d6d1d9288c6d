// Stand-in for the MiMo ad SDK's interstitial screen controller
// (com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIController): records what it was asked to show.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class InterstitialUIController {
    public BaseAdInfo shown;
    public boolean destroyed;

    /** Shows the ad over the activity. */
    public void a(Activity activity, BaseAdInfo adInfo, InterstitialAd.InterstitialAdInteractionListener listener) {
        shown = adInfo;
    }

    /** Destroys the screen. */
    public void e() {
        destroyed = true;
    }
}
