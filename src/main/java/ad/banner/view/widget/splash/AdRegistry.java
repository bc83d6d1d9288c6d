/*
 * Builds a banner ad view on top of NativeAd2 and sizes it from the ad controller's state.
 * initView inflates the layout and wires the media area, logo, background and close button, and it
 * must run before the other overrides because they use the fields it sets. checkAd sizes the
 * banner and may widen a shared container looked up in ContainerRegistry. release restores that
 * container's width before handing off to the superclass.
 */
package ad.banner.view.widget.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.ui.ratio.RatioFrameLayout;
import com.dz.qgdmtr.mig.R;

import app.ads.core.util.DeviceUtils;
import app.ads.widget.video.AdEventMessage;
import app.ads.widget.video.AdViewHolder;
import app.ads.widget.video.NativeAd2;
import app.base.ad.common.ContainerRegistry;

public class AdRegistry extends NativeAd2 {

    public View rootView;
    public RatioFrameLayout mediaLayout;
    /**
     * Stays 0 until checkAd widens the container; release restores it only when it is positive.
     */
    public int savedContainerWidth;
    public ImageView backgroundView;
    public ImageView closeButton;

    public AdRegistry(Context context, AdEventMessage adEvent) {
        super(context, adEvent);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Needs mediaLayout from initView; the image fills the height and keeps its aspect ratio
        // through FIT_CENTER.
        ImageView imageView = new ImageView(getContext());
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
        imageView.setScaleType(scaleType);
        imageView.setImageBitmap(bitmap);

        FrameLayout.LayoutParams lpImage = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mediaLayout.addView(imageView, lpImage);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams lpVideo = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mediaLayout.addView(mediaView, lpVideo);
    }

    @Override
    public void release(int releasePlatformAd) {
        // The container key comes from HexDecryptUtils, while checkAd builds its key with
        // Base64DecryptUtils and a different argument.
        String ghs = HexDecryptUtils.decrypt(new byte[]{}, 209);
        ViewGroup viewGroup = ContainerRegistry.getInstance().getContainer(ghs);
        // restore the container width saved by resizeViews
        if (viewGroup != null && savedContainerWidth > 0) {
            ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
            params.width = savedContainerWidth;
            viewGroup.setLayoutParams(params);
        }
        // The width is restored first, and then the superclass release runs.
        super.release(releasePlatformAd);
    }

    @Override
    public String getAdTitle() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 243);
    }

    @Override
    public void initView() {
        // Because the parent is null, the layout root's own layout_* attributes are not applied,
        // and addView gives it default params.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.ocs, null);
        addView(rootView);
        mediaLayout = rootView.findViewById(R.id.fer);
        closeButton = rootView.findViewById(R.id.luy);
        LinearLayout logoLayout = rootView.findViewById(R.id.vlw);
        backgroundView = rootView.findViewById(R.id.g_v);
        // Marks which ids hold the media and the ad info, and keeps the holder builder in the
        // inherited builder field.
        AdViewHolder.Builder builder = new AdViewHolder.Builder(rootView);
        builder.setMediaId(R.id.fer);
        builder.getAdInfo(R.id.vlw);
        this.builder = builder;

        mediaLayout.setRatio(1.6f);
        mediaLayout.setScreenOrientation(0);
        Glide.with(getContext()).load(R.drawable.native_msg_gif_bg).into(backgroundView);
        setGGLogo(logoLayout);
        clickViews.add(rootView);
        clickViews.add(mediaLayout);
        // Pressing close calls release(1), which also undoes any widening done by checkAd.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release(1);
            }
        });
    }

    @Override
    public boolean checkAd() {
        // State 8 gives a 100dp banner with a close button one fifth of that height. State 7 gives
        // 80dp with one quarter. Both come to 20dp. Any other state keeps 50dp and leaves the
        // close button as it is.
        int state = adController.getState();
        int bannerHeight = DeviceUtils.dpToPx(getContext(), 50f);
        ViewGroup.LayoutParams params = closeButton.getLayoutParams();
        switch (state) {
            case 8:
                bannerHeight = DeviceUtils.dpToPx(getContext(), 100f);
                params.height = bannerHeight / 5;
                closeButton.setLayoutParams(params);
                break;
            case 7:
                bannerHeight = DeviceUtils.dpToPx(getContext(), 80f);
                params.height = bannerHeight / 4;
                closeButton.setLayoutParams(params);
                break;
        }
        // The width is six times the height; if dpToPx(50) gives 100 px, the banner is 600×100.
        int imgWidth = 6 * bannerHeight;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                imgWidth, bannerHeight);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(lp);

        params = backgroundView.getLayoutParams();
        //重新设置图片缩放大小
        params.width = imgWidth;
        params.height = bannerHeight;
        backgroundView.setLayoutParams(params);

        String ghs = Base64DecryptUtils.decrypt(new byte[]{}, 213);
        ViewGroup viewGroup = ContainerRegistry.getInstance().getContainer(ghs);
        // widen the container if needed, remembering its previous width
        if (viewGroup != null) {
            params = viewGroup.getLayoutParams();
            int curWidth = params.width;
            // A MATCH_PARENT or WRAP_CONTENT width is negative, so it is always widened, but
            // release won't restore a negative saved value.
            if (imgWidth > curWidth) {
                savedContainerWidth = curWidth;
                params.width = imgWidth;
                viewGroup.setLayoutParams(params);
            }
        }
        // The result is always true, whatever the state.
        return true;
    }
}
