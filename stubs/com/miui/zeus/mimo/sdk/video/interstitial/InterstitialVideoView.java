// Stand-in for the MiMo ad SDK's interstitial video view
// (com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView): keeps the state it is given;
// plays nothing.
package com.miui.zeus.mimo.sdk.video.interstitial;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import c.a.a.a.a.n.a_2;

public class InterstitialVideoView extends FrameLayout {
    /** Muted. */
    public boolean f;
    public boolean stopped;
    public boolean released;
    public a_2.u6b1au8975u77d8u7e92u7e92_2 videoListener;

    /** Callbacks to the interstitial screen. */
    public interface d_2 {
        void a(View view);

        void a();

        void onVideoStart();

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();
    }

    public InterstitialVideoView(Context context) {
        super(context);
    }

    /** Stops playing. */
    public void k() {
        stopped = true;
    }

    /** Releases the player. */
    public void p() {
        released = true;
    }

    public void setMute(boolean mute) {
        f = mute;
    }

    public void setOnVideoAdListener(a_2.u6b1au8975u77d8u7e92u7e92_2 listener) {
        videoListener = listener;
    }
}
