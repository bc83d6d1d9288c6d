// Stand-in for the MiMo ad SDK's app-info view (com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView).
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.widget.LinearLayout;

public class MimoTemplateAppInfoView extends LinearLayout {
    public MimoTemplateAppInfoView(Context context) {
        super(context);
    }
}
