// Stand-in for the MiMo ad SDK's five-elements view (com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView).
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.widget.LinearLayout;

public class MimoTemplateFiveElementsView extends LinearLayout {
    public MimoTemplateFiveElementsView(Context context) {
        super(context);
    }

    public int textColor;
    public String[] elements;
    public g itemClickListener;

    public void setTextColor(int color) {
        textColor = color;
    }

    /** Sets the app's name, developer, version, privacy and permission links. */
    public void a(String name, String developer, String version, String privacy, String permission,
                  boolean showAll, boolean shadow) {
        elements = new String[]{name, developer, version, privacy, permission};
    }

    public void setOnItemClickListener(g listener) {
        itemClickListener = listener;
    }

    /** Taps on the privacy (a) and permission (b) links. */
    public interface g {
        void a(android.view.View view, String url);

        void b(android.view.View view, String url);
    }
}
