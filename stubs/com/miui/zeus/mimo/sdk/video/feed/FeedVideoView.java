// Stand-in for the MiMo ad SDK's feed video view (com.miui.zeus.mimo.sdk.video.feed.FeedVideoView):
// keeps the state it is given; plays nothing.
package com.miui.zeus.mimo.sdk.video.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class FeedVideoView extends FrameLayout {
    public boolean muted;
    public boolean paused;
    public BaseAdInfo adInfo;
    public f listener;

    /** Callbacks to the feed ad. */
    public interface f {
        void onVideoStart();

        void onVideoResume();

        void onVideoPause();

        void a(View view);

        void a();
    }

    public FeedVideoView(Context context) {
        super(context);
    }

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoMute(boolean mute) {
        muted = mute;
    }

    /** Binds the ad. */
    public void a(BaseAdInfo info) {
        adInfo = info;
    }

    public void setInteractionListener(f l) {
        listener = l;
    }

    /** Resumes playing. */
    public void l() {
        paused = false;
    }

    /** Pauses playing. */
    public void i() {
        paused = true;
    }
}
