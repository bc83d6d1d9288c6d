package app.ad.sdk.nativead.view;

import android.content.Context;
import android.view.Gravity;

import app.ad.sdk.nativead.AdWare;
import app.ad.sdk.nativead.base.AppContextHolder;

/**
 * An ad embedded at the top of its container.
 */
public class EmbeddedAdView extends AppContextHolder {

    public EmbeddedAdView(Context context, AdWare adWare) {
        super(context, adWare);
    }

    @Override
    public int getGravity() {
        return Gravity.TOP;
    }
}
