/*
 * A grouped message view placed centred at full width by the base class; it adds no data of its
 * own.
 */
package app.ad.sdk.nativead.view;

import android.content.Context;
import android.view.Gravity;

import app.ad.sdk.nativead.AdWare;
import app.ad.sdk.nativead.base.AppContextHolder;

/**
 * A message ad of a group of ads.
 */
public class GroupMsgView extends AppContextHolder {

    public GroupMsgView(Context context, AdWare adWare) {
        super(context, adWare);
    }

    /**
     * Used only when bindData first adds the view to a container.
     */
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
