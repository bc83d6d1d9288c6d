/*
 * The default message view: the base class adds it at full width, centred vertically in the
 * container.
 */
package app.ad.sdk.nativead.view;

import android.content.Context;
import android.view.Gravity;

import app.ad.sdk.nativead.AdWare;
import app.ad.sdk.nativead.base.AppContextHolder;

/**
 * The default interstitial message ad.
 */
public class DefaultMsgView extends AppContextHolder {

    public DefaultMsgView(Context context, AdWare adWare) {
        super(context, adWare);
    }

    /**
     * Same as the base gravity; the override only keeps this view's placement explicit.
     */
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
