// Stand-in for the MiMo ad SDK's activate popup, style B
// (com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB): style A's row with a title,
// an open and a cancel button, and the image URL it was given.
package com.miui.zeus.mimo.sdk.activate.view;

import android.content.Context;

public class ActivatePopupStyleViewB extends ActivatePopupStyleViewA {
    public String image;

    public ActivatePopupStyleViewB(Context context) {
        super(context);
    }

    public static ActivatePopupStyleViewB a(Context context) {
        return new ActivatePopupStyleViewB(context);
    }

    public void setImage(String url) {
        image = url;
    }
}
