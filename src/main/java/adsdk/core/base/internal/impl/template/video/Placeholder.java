/*
 * Runs one interstitial video ad template. It inflates the layout, binds the ad's text and icon,
 * and sends clicks and playback events to an external listener. A caller is expected to call
 * initViews first, then setListener and bindInfo. initViews registers this object with the video
 * view, so the overridden callbacks below receive playback progress. Those callbacks store
 * position and duration, which the countdown text and the skip check both read. Closing either
 * hides the video or finishes it, depending on the ad's skip mode and whether the ad is valid.
 */
package adsdk.core.base.internal.impl.template.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.a.n.a_2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import adsdk.base.lib.shared.common.app.ads.core.ResourceUtils;
import adsdk.core.base.internal.impl.util.AdAgentBase;
import adsdk.base.lib.shared.common.app.ads.core.ResourceCache;
import adsdk.core.base.internal.impl.util.image.DownloadCallback;
import adsdk.core.base.internal.impl.util.BaseActivity;
import adsdk.core.base.internal.impl.tracker.ViewHolder;

public class Placeholder implements a_2.u6b1au8975u77d8u7e92u7e92_2 {

    /**
     * May stay null. Every use below checks for null first, so events before setListener are
     * dropped.
     */
    public InterstitialVideoView.d_2 listener;
    public InterstitialVideoView videoView;
    public ViewGroup templateContainer;
    public ImageView muteView;
    public ImageView iconView;
    public ImageView closeImageView;

    public TextView countdownView;
    public TextView brandView;
    public TextView summaryView;
    public TextView buttonView;
    public TextView adMarkView;

    public Context context;

    public View rootView;

    public ViewHolder<BaseAdInfo> viewHolder;
    /**
     * Position and duration are in milliseconds, set by a(int, int). onVideoStart resets position
     * to zero.
     */
    public long position;
    public long duration;
    public BaseAdInfo adInfo;

    public Placeholder(Context context, InterstitialVideoView videoView, BaseAdInfo adInfo) {
        this.context = context;
        this.videoView = videoView;
        this.adInfo = adInfo;
        // Records ad events for this ad; the countdown tap uses it to log a skip.
        viewHolder = new ViewHolder<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 166));
    }

    /**
     * Tolerates a null view, so a layout without one of these areas does not fail.
     */
    public final void setClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Must run after initViews, because it writes into the views found there. An empty icon path
     * leaves the icon unchanged. Otherwise the decoded bitmap goes through BitmapUtil.a with 30 dp
     * converted to pixels.
     */
    public void bindInfo(BaseAdInfo adInfo) {
        brandView.setText(adInfo.getBrand());
        summaryView.setText(adInfo.getSummary());
        buttonView.setText(adInfo.getButtonName());
        adMarkView.setText(adInfo.getAdMark());
        ResourceCache.applyStyle(buttonView);
        String iconPath = adInfo.getIconLocalPath();
        if (!TextUtils.isEmpty(iconPath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(iconPath, DownloadCallback.getDecodeOptions());
            bitmap = BitmapUtil.a(bitmap, DownloadCallback.dpToPx(context, 30), BitmapUtil.HalfType.ALL);
            iconView.setImageBitmap(bitmap);
        }
    }

    /**
     * Each call returns a new listener. The listener field is read at click time, so calling
     * setListener later still takes effect.
     */
    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.a(view);
                }
            }
        };
    }

    public void initViews(ViewGroup container) {
        // The null check makes repeat calls do nothing, so views are found and listeners attached
        // only once.
        if (rootView == null) {
            rootView = ResourceCache.inflate(context, AdAgentBase.getLayout(adInfo.getTemplateType()), container);
            templateContainer = (ViewGroup) ResourceCache.findViewWithArea(rootView, ResourceUtils.getId(HexDecryptUtils.decrypt(new byte[]{}, 152)), ClickAreaType.TYPE_OTHER);
            countdownView = (TextView) ResourceCache.findViewWithArea(rootView, ResourceUtils.getId(Base64DecryptUtils.decrypt(new byte[]{}, 61)), ClickAreaType.TYPE_COUNTDOWN);
            // The mute and close views are looked up without a click area type, unlike the others.
            muteView = (ImageView) ResourceCache.findViewById(rootView, ResourceUtils.getId(Base64DecryptUtils.decrypt(new byte[]{}, 186)));
            brandView = (TextView) ResourceCache.findViewWithArea(rootView, ResourceUtils.getId(Base64DecryptUtils.decrypt(new byte[]{}, 40)), ClickAreaType.TYPE_BRAND);
            summaryView = (TextView) ResourceCache.findViewWithArea(rootView, ResourceUtils.getId(HexDecryptUtils.decrypt(new byte[]{}, 224)), ClickAreaType.TYPE_SUMMARY);
            adMarkView = (TextView) ResourceCache.findViewWithArea(rootView, ResourceUtils.getId(HexDecryptUtils.decrypt(new byte[]{}, 164)), ClickAreaType.TYPE_ADMARK);
            buttonView = (TextView) ResourceCache.findViewWithArea(rootView, ResourceUtils.getId(HexDecryptUtils.decrypt(new byte[]{}, 93)), ClickAreaType.TYPE_BUTTON);
            iconView = (ImageView) ResourceCache.findViewWithArea(rootView, ResourceUtils.getId(Base64DecryptUtils.decrypt(new byte[]{}, 0)), ClickAreaType.TYPE_ICON);
            closeImageView = (ImageView) ResourceCache.findViewById(rootView, ResourceUtils.getId(Base64DecryptUtils.decrypt(new byte[]{}, 100)));

            muteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMuted(!videoView.f);
                }
            });

            // The countdown doubles as the skip control. Once isSkipButtonShown is true, a tap
            // closes through handleClose and logs SKIP. Before that, the tap is forwarded like an
            // ad click.
            countdownView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isSkipButtonShown()) {
                        handleClose();
                        viewHolder.trackEvent(AdEvent.SKIP, adInfo);
                    } else {
                        if (listener != null) {
                            listener.a(view);
                        }
                    }
                }
            });

            // Hides the video and notifies the listener directly, without the skip-mode and
            // validity checks in handleClose.
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoView.k();
                    videoView.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.a();
                    }
                }
            });
            // Registering this object is what routes the video's callbacks to the overrides below.
            videoView.setOnVideoAdListener(this);
            setClick(templateContainer, createClickListener());
            setClick(brandView, createClickListener());
            setClick(summaryView, createClickListener());
            setClick(adMarkView, createClickListener());
            setClick(buttonView, createClickListener());
            setClick(iconView, createClickListener());
        }
    }

    // Skip mode 0 on a valid ad hides the video and notifies the listener; otherwise the video is finished.
    public final void handleClose() {
        if (BaseAdInfo.getSkipMode(adInfo, 5) != 0 || BaseActivity.isInvalid(adInfo)) {
            finishVideo();
        } else {
            if (videoView != null) {
                videoView.k();
                videoView.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.a();
            }
        }
    }

    public final void releaseVideo() {
        // Skipped when the ad is invalid, so an invalid ad's video is not released here.
        if (videoView != null && !BaseActivity.isInvalid(adInfo)) {
            videoView.k();
            videoView.p();
        }
    }

    public void setMuted(boolean muted) {
        videoView.setMute(muted);
        // The selected state is the inverse of muted, so the control shows selected while sound
        // plays.
        muteView.setSelected(!muted);
    }

    public final void finishVideo() {
        // The listener hears about the end before the video is released. With rewardAutoSkip,
        // a(null) is also sent, the same call a click makes but with no view.
        if (listener != null) {
            listener.onVideoEnd();
        }
        releaseVideo();
        if (adInfo.rewardAutoSkip()) {
            if (listener != null) {
                listener.a(null);
            }
        }
    }

    public void setListener(InterstitialVideoView.d_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoStart() {
        // Starting from zero keeps the countdown and the five-second skip gate counting from this
        // start.
        position = 0L;
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    @Override
    public void onVideoEnd() {
        // A natural end takes the same skip-mode decision as a skip tap.
        handleClose();
    }

    @Override
    public void onVideoPause() {
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (listener != null) {
            listener.onVideoResume();
        }
    }

    @Override
    public void b(boolean mute) {
        // Goes through setMuted so the mute icon stays in step with the video.
        setMuted(mute);
    }

    @Override
    public void b() {
        // Same path as handleClose takes for a non-zero skip mode or an invalid ad.
        finishVideo();
    }

    @Override
    public void a(int currentTime, int duration) {
        // Progress is ignored for invalid ads, so position and duration keep their last values.
        if (BaseActivity.isInvalid(adInfo)) {
            return;
        }
        this.position = currentTime;
        this.duration = duration;
        // Remaining seconds, shown as the countdown
        long curTime = Math.round(Math.max(duration - currentTime, 0) / 1000.0);
        String countdownText = String.valueOf(Math.round((double) curTime));
        if (isSkipButtonShown()) {
            // A suffix is appended only once skipping is allowed, so the same view reads
            // differently before and after.
            countdownText += Base64DecryptUtils.decrypt(new byte[]{}, 197);
        }
        countdownView.setText(countdownText);
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
        // Guarded because this can arrive before initViews has found the mute view.
        if (muteView != null) {
            muteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void a() {
    }

    // The skip button may show only after 5 seconds of playback, as the ad info allows.
    public final boolean isSkipButtonShown() {
        // An invalid ad never offers skip, whatever its position.
        if (BaseActivity.isInvalid(adInfo)) {
            return false;
        }
        // A null adInfo returns false, so the countdown stays a plain countdown.
        return adInfo != null && adInfo.isShowSkipButton(position, duration, 5, position > 5 * 1000);
    }
}
