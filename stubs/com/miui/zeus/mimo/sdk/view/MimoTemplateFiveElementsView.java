// Stand-in for the MiMo ad SDK's five-elements view (com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView).
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.widget.LinearLayout;

public class MimoTemplateFiveElementsView extends LinearLayout {
    public MimoTemplateFiveElementsView(Context context) {
        super(context);
    }
}
