package ad.banner.view.widget.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.dz.app.mig.R;
import com.ui.ratio.RatioFrameLayout;

import app.ads.core.util.DeviceUtils;
import app.ads.widget.video.AdEventMessage;
import app.ads.widget.video.AdViewHolder;
import app.ads.widget.video.NativeAd2;

import pl.droidsonroids.gif.GifImageView;

public class DownloadCallback extends NativeAd2 {

    public LinearLayout logoLayout;

    public RatioFrameLayout ratioLayout;

    public FrameLayout rootLayout;

    public DownloadCallback(Context context, AdEventMessage adEvent) {
        super(context, adEvent);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        ratioLayout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setMediaViewParams(View mMediaView) {
        ratioLayout.addView(mMediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public String getAdTitle() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 37);
    }

    @Override
    public void initView() {
        rootLayout = new FrameLayout(getContext());
        ratioLayout = new RatioFrameLayout(getContext());
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.setId(R.id.swl);
        ratioLayout.setId(R.id.fer);
        logoLayout.setId(R.id.vlw);
        addView(rootLayout);
        clickViews.add(rootLayout);

        AdViewHolder.Builder viewHolder = new AdViewHolder.Builder(rootLayout);
        viewHolder.setCtaId(R.id.fer);
        viewHolder.getAdInfo(R.id.vlw);
        builder = viewHolder;
    }

    @Override
    public boolean checkAd() {
        String positionX = adController.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 237));
        String positionY = adController.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 131));
        String width = adController.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 178));
        String height = adController.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 69));

        int left = Integer.parseInt(positionX);
        int top = Integer.parseInt(positionY);
        int w = Integer.parseInt(width);
        int h = Integer.parseInt(height);
        int padding = DeviceUtils.dpToPx(getContext(), 2.0f);
        int closeSize = DeviceUtils.dpToPx(getContext(), 15.0f);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, w * 6 / 5);
        params.gravity = Gravity.CENTER;
        params.setMargins(padding, padding, padding, padding);
        rootLayout.addView(ratioLayout);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        rootLayout.addView(logoLayout, layoutParams);
        setGGLogo(logoLayout);

        GifImageView gifImageView = new GifImageView(getContext());
        gifImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        gifImageView.setBackgroundResource(R.drawable.native_msg_gif_border);
        rootLayout.addView(gifImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView closeImageView = new ImageView(getContext());
        closeImageView.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
        closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        closeParams.setMargins(padding, padding, padding, padding);
        rootLayout.addView(closeImageView, closeParams);

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release(1);
            }
        });

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        lp.topMargin = top;
        lp.leftMargin = left;
        setLayoutParams(lp);
        setBackgroundColor(Color.WHITE);
        return true;
    }
}
