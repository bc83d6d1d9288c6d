/*
 * A plain message view that only takes the base layout and is added centred at full width.
 */
package app.ad.sdk.nativead.view;

import android.content.Context;
import android.view.Gravity;

import app.ad.sdk.nativead.AdWare;
import app.ad.sdk.nativead.base.AppContextHolder;

/**
 * A plain message ad.
 */
public class PlainMsgView extends AppContextHolder {

    public PlainMsgView(Context context, AdWare adWare) {
        super(context, adWare);
    }

    /**
     * Read by bindData when the view is first added to its container.
     */
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
