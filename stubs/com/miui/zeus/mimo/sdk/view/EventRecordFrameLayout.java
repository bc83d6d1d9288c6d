// Stand-in for the MiMo ad SDK's touch-recording frame (com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout):
// records the last touch into the project's click-info record.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.report.DownloadCallback;

public class EventRecordFrameLayout extends FrameLayout {
    public DownloadCallback eventInfo = new DownloadCallback();

    public EventRecordFrameLayout(Context context) {
        super(context);
    }

    public EventRecordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            eventInfo.tracker = (int) ev.getX();
            eventInfo.context = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            eventInfo.state = (int) ev.getX();
            eventInfo.downloadReceiver = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The last touch on this view. */
    public DownloadCallback getViewEventInfo() {
        return eventInfo;
    }
}
