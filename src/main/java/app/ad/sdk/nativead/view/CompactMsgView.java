/*
 * A compact message view that the base class pins to the bottom of its container, at full width.
 */
package app.ad.sdk.nativead.view;

import android.content.Context;
import android.view.Gravity;

import app.ad.sdk.nativead.AdWare;
import app.ad.sdk.nativead.base.AppContextHolder;

/**
 * A compact message ad at the bottom.
 */
public class CompactMsgView extends AppContextHolder {

    public CompactMsgView(Context context, AdWare adWare) {
        super(context, adWare);
    }

    /**
     * Read once by bindData when it builds the view's layout params.
     */
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
