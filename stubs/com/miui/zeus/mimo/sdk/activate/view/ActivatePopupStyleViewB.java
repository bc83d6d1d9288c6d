// Stand-in for the MiMo ad SDK's activate popup, style B
// (com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB): a plain row with a title,
// an open and a cancel button, and the image URL it was given.
package com.miui.zeus.mimo.sdk.activate.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivatePopupStyleViewB extends LinearLayout {
    public final TextView titleView;
    public final Button openButton;
    public final Button cancelButton;
    public String image;

    public ActivatePopupStyleViewB(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        openButton = new Button(context);
        cancelButton = new Button(context);
        addView(titleView);
        addView(openButton);
        addView(cancelButton);
    }

    public static ActivatePopupStyleViewB a(Context context) {
        return new ActivatePopupStyleViewB(context);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setImage(String url) {
        image = url;
    }

    public void setClickOpenBtn(OnClickListener listener) {
        openButton.setOnClickListener(listener);
    }

    public void setClickCancelBtn(OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
