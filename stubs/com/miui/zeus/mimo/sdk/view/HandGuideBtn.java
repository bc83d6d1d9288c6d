// Stand-in for the MiMo ad SDK's hand-guide button (com.miui.zeus.mimo.sdk.view.HandGuideBtn).
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.widget.TextView;

public class HandGuideBtn extends TextView {
    public HandGuideBtn(Context context) {
        super(context);
    }
}
