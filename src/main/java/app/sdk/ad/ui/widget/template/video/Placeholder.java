/*
 * Drives the countdown label and sound toggle shown over a template video ad. bindViews inflates
 * the layout once, finds both views and registers this object as the video view's listener. From
 * then on onProgress keeps position and duration and rewrites the countdown text. Button clicks
 * and onMuteChanged both go through setMuted, which sets the video's mute and mirrors it on the
 * button.
 */
package app.sdk.ad.ui.widget.template.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import core.ad.video.player.template.view.BaseTemplateView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.sdk.ad.ui.widget.util.ResourceCache;
import app.sdk.ad.ui.widget.util.ResourceLookup;

public class Placeholder implements View.OnClickListener, BaseTemplateView.VideoAdListener {

    public TextView countdownText;       //跳过按钮
    public ImageView muteButton;   //声音按钮

    public Context context;     //上下文
    public  View container;
    public BaseTemplateView videoView; //视频视图

    /**
     * Last total length reported by onProgress; zero until the first progress callback.
     */
    public long duration;

    /**
     * Last playback position from onProgress, in the same units as duration; canShowSkip and
     * isFinished read it.
     */
    public long position;

    public boolean ended;  //视频是否已播放结束


    public Placeholder(Context context, BaseTemplateView videoView) {
        this.context = context;
        this.videoView = videoView;
    }

    //视图的初始化，加载。
    public void bindViews(ViewGroup root) {
        // Only the first call inflates and binds, and later calls do nothing. The video listener
        // is set last, so its callbacks find both views already assigned.
        if (container == null) {
            //inflate .xml
            container = ResourceCache.inflate(context, ResourceLookup.getLayoutId(HexDecryptUtils.decrypt(new byte[]{},120)),root);
            //绑定.xml
            this.countdownText = (TextView) ResourceCache.findClickableView(container, ResourceLookup.getId(HexDecryptUtils.decrypt(new byte[]{},158)), ClickAreaType.TYPE_COUNTDOWN);
            this.muteButton = (ImageView) ResourceCache.findView(container, ResourceLookup.getId(HexDecryptUtils.decrypt(new byte[]{},142)));
            this.muteButton.setOnClickListener(this);


            //视频视图的监听
            this.videoView.setOnVideoAdListener(this);
        }
    }

    //跳过按钮的检查是否显示
    public boolean canShowSkip() {
        if (videoView == null) {
            return false;
        }
        BaseAdInfo spec = videoView.getAdInfo();
        if (spec == null) {
            return false;
        }
        // Uses the position and duration from the latest onProgress, so before any progress
        // arrives both are zero.
        return spec.isShowSkipButton(this.position, this.duration, 30L, 30L, false);
    }

    //设置跳过按钮的监听
    public void setCountdownClickListener(View.OnClickListener listener) {
        if (this.countdownText != null) {
            this.countdownText.setOnClickListener(listener);
        }
    }

    //视频的静音和声音的按钮切换
    public void setMuted(boolean mute) {
        // Requires bindViews to have run, since muteButton is used without a null check; the
        // button is selected when sound is on.
        this.videoView.setMute(mute);
        this.muteButton.setSelected(!mute);
    }

    //判断是否播放完成
    public boolean isFinished() {
        // Also counts as finished once position reaches 30000, even if onVideoEnd never fired;
        // onVideoStart clears ended but not position.
        return this.ended || this.position >= 30000L;
    }

    @Override
    public void onAdReady() {
    }

    //视频广告的进度监听
    @Override
    public void onProgress(int position, int duration) {
        this.duration = duration;
        this.position = position;

        // Remaining time is clamped at zero, divided by 1000 and rounded. For example, duration
        // 15000 and position 3200 give 11800, then 11.8, then the label 12 before the suffix.
        String text = String.valueOf(Math.round((double)Math.round(Math.max(duration - position, 0) / 1000.0)) + HexDecryptUtils.decrypt(new byte[]{},29));
        if (this.canShowSkip()) {
            String skipText = text + Base64DecryptUtils.decrypt(new byte[]{},80);
            this.countdownText.setText(skipText);
        } else {
            this.countdownText.setText(text);
        }

    }

    @Override
    public void onAdError() {
    }

    @Override
    public void onMuteChanged(boolean mute) {
        this.setMuted(mute);
    }

    @Override
    public void onAdDismiss() {
    }

    //隐藏声音按钮
    @Override
    public void onAdHide() {
        if (this.muteButton != null) {
            this.muteButton.setVisibility(View.GONE);
        }
    }

    //视频的点击事件
    @Override
    public void onClick(View v) {
        //静音按钮的切换
        if (v.getId() == ResourceLookup.getId(Base64DecryptUtils.decrypt(new byte[]{},12))) {
            // Toggles from the video view's own muted flag rather than from the button state.
            this.setMuted(!this.videoView.muted );
        }

    }

    @Override
    public void onVideoEnd() {
        this.ended = true;
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoResume() {
    }

    //开始视频播放事件
    @Override
    public void onVideoStart() {
        this.ended = false;
    }
}
