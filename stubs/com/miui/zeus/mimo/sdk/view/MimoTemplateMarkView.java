// Stand-in for the MiMo ad SDK's ad-mark view (com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView).
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.widget.TextView;

public class MimoTemplateMarkView extends TextView {
    public MimoTemplateMarkView(Context context) {
        super(context);
    }
}
