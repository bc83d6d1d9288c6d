/*
 * A bottom banner: the base view adds it full width at its own height, anchored to the container's
 * bottom edge.
 */
package app.ad.sdk.nativead.view;

import android.content.Context;
import android.view.Gravity;

import app.ad.sdk.nativead.AdWare;
import app.ad.sdk.nativead.base.AppContextHolder;

/**
 * A banner at the bottom of the screen.
 */
public class BannerAdView extends AppContextHolder {

    public BannerAdView(Context context, AdWare adWare) {
        super(context, adWare);
    }

    /**
     * bindData copies this gravity into the layout params it adds the view with.
     */
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
