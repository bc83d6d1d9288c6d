package core.ad.video.player.template.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Base view of a template video ad: holds the ad info, the mute state and the video listener.
 */
public class BaseTemplateView extends FrameLayout {
    public boolean muted;
    public BaseAdInfo adInfo;
    public VideoAdListener videoAdListener;

    public BaseTemplateView(Context context) {
        super(context);
    }

    public void setOnVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    public void setMute(boolean mute) {
        this.muted = mute;
    }

    /**
     * Events of the template video.
     */
    public interface VideoAdListener {
        void onAdReady();

        void onProgress(int position, int duration);

        void onAdError();

        void onMuteChanged(boolean mute);

        void onAdDismiss();

        void onAdHide();

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();

        void onVideoStart();
    }
}
