/*
 * A one-picture message view drawn by the base class only, with the title and text centred at full
 * width.
 */
package app.ad.sdk.nativead.view;

import android.content.Context;
import android.view.Gravity;

import app.ad.sdk.nativead.AdWare;
import app.ad.sdk.nativead.base.AppContextHolder;

/**
 * A message ad with one picture.
 */
public class SingleMsgView extends AppContextHolder {

    public SingleMsgView(Context context, AdWare adWare) {
        super(context, adWare);
    }

    /**
     * Only used by bindData when the view is first attached to a container.
     */
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
