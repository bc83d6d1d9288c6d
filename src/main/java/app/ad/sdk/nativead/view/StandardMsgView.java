/*
 * The standard message view, shown by the base class at full width, centred in its container.
 */
package app.ad.sdk.nativead.view;

import android.content.Context;
import android.view.Gravity;

import app.ad.sdk.nativead.AdWare;
import app.ad.sdk.nativead.base.AppContextHolder;

/**
 * The standard message ad.
 */
public class StandardMsgView extends AppContextHolder {

    public StandardMsgView(Context context, AdWare adWare) {
        super(context, adWare);
    }

    /**
     * bindData copies this gravity into the layout params when adding the view.
     */
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
