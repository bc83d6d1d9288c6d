/*
 * A preset-style message view; the base class fills the text and adds it centred at full width.
 */
package app.ad.sdk.nativead.view;

import android.content.Context;
import android.view.Gravity;

import app.ad.sdk.nativead.AdWare;
import app.ad.sdk.nativead.base.AppContextHolder;

/**
 * A message ad in a preset style.
 */
public class PresetMsgView extends AppContextHolder {

    public PresetMsgView(Context context, AdWare adWare) {
        super(context, adWare);
    }

    /**
     * bindData sets this gravity on the layout params it adds the view with.
     */
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
