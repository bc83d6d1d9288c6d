// Stand-in for the MiMo ad SDK's pager indicator (com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView).
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.view.View;

public class MimoTemplatePagerIndicatorView extends View {
    public MimoTemplatePagerIndicatorView(Context context) {
        super(context);
    }
}
