// Stand-in for the MiMo ad SDK's score view (com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView).
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.widget.LinearLayout;

public class MimoTemplateScoreView extends LinearLayout {
    public MimoTemplateScoreView(Context context) {
        super(context);
    }
}
