// Stand-in for the MiMo ad SDK's newer interstitial screen controller
// (com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIControllerNew): records what it was asked to show.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;
import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class InterstitialUIControllerNew {
    public Bitmap cover;
    public BaseAdInfo shown;

    /** Sets the video cover. */
    public void a(Bitmap bitmap) {
        cover = bitmap;
    }

    /** Shows the ad over the activity. */
    public void a(Activity activity, BaseAdInfo adInfo, InterstitialAd.InterstitialAdInteractionListener listener) {
        shown = adInfo;
    }
}
