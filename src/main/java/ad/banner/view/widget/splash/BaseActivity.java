/*
 * Builds a native ad view on top of NativeAd2. initView inflates the root layout and a separate
 * bottom bar, registers their view ids with an AdViewHolder.Builder, fills the title, description
 * and button text from adMessage, and adds those three views to clickViews. The ad content then
 * arrives either as a bitmap through setImageViewParams or as a view through setMediaViewParams,
 * and both place it inside mediaLayout. The bitmap path keeps an RGB_565 copy in cachedBitmap and
 * layers a background and a mask under it through setupBackground; release recycles that copy.
 * initView must run first, because both setters use the mediaLayout and iconView it assigns.
 */
package ad.banner.view.widget.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.ui.ratio.RatioFrameLayout;
import com.dz.app.mig.R;

import app.ad.splash.AdController;
import app.ads.widget.video.AdEventMessage;
import app.ads.widget.video.AdViewHolder;
import app.ads.widget.video.NativeAd2;
import ad.banner.common.view.log.Logger2;

public class BaseActivity extends NativeAd2 {
    /**
     * Serves as the log tag and is also what getTitleText returns.
     */
    private static final String TAG = ad.banner.view.widget.splash.BaseActivity.class.getSimpleName();
    private View rootView;
    /**
     * Owned bitmap that release recycles; setSubtitleView can replace it with an image loaded from
     * a URL.
     */
    private Bitmap cachedBitmap;
    private View.OnClickListener clickListener;

    private ImageView iconView;
    private RatioFrameLayout mediaLayout;
    /**
     * initView does not add this bar to rootView; it is only handed out through getBottomView.
     */
    private RelativeLayout bottomView;
    private ImageView adIconView;

    public BaseActivity(Context context,
                        AdEventMessage adEvent) {
        super(context, adEvent);
    }


    @Override
    public void initView() {
        // Inflated with no parent, so rootView stays detached until the addView call at the end of
        // this method.
        rootView = View.inflate(getContext(), R.layout.dts, null);
        builder = new AdViewHolder.Builder(rootView);
        builder.setMediaId(R.id.hmt);
        mediaLayout = rootView.findViewById(R.id.hmt);
        adIconView = rootView.findViewById(R.id.x09);
        // The title, description and button are looked up on this separately inflated bar, yet
        // their ids are still registered with the builder.
        bottomView = (RelativeLayout) View.inflate(getContext(), R.layout.q7v, null);
        iconView = bottomView.findViewById(R.id.cnh);

        TextView titleView = bottomView.findViewById(R.id.tv_tittle);
        builder.setTitleId(R.id.tv_tittle);
        TextView descView = bottomView.findViewById(R.id.tv_desc);
        builder.setDescId(R.id.tv_desc);
        TextView ctaView = bottomView.findViewById(R.id.tv_btn);
        builder.setButtonId(R.id.tv_btn);
        builder.setMediaId(R.id.hmt);

        titleView.setText(adMessage.getTitle());
        descView.setText(adMessage.getDescription());
        ctaView.setText(adMessage.getButtonText());

        clickViews.add(titleView);
        clickViews.add(descView);
        clickViews.add(ctaView);
        // The ad icon is set only when adMessage has one; otherwise the layout's own drawable
        // stays.
        if (adMessage.getIconBitmap() != null) {
            adIconView.setImageBitmap(adMessage.getIconBitmap());
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(rootView, layoutParams);
    }

    @Override
    public String getAdTitle() {
        // Returns a fixed decoded string that does not depend on adMessage.
        return Base64DecryptUtils.decrypt(new byte[]{}, 71);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.p2);
        iconView.setImageBitmap(bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // Small bitmaps keep their pixel size instead of filling the frame. For example, a 100x200
        // bitmap fails the width test and gets a centered 100x200 view, while a 300x300 one fills
        // mediaLayout and is scaled with FIT_CENTER.
        if (width < 150 || height < 150) {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        // The copy, not the caller's bitmap, is what release later recycles. setupBackground adds
        // its views before imageView, so the image is drawn on top of the background and mask.
        cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        setupBackground(mediaLayout, cachedBitmap);
        mediaLayout.addView(imageView, layoutParams);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // The supplied media view fills mediaLayout; no background or mask is added on this path.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mediaLayout.addView(mediaView, layoutParams);
        // 设置底部IconView
        if (!TextUtils.isEmpty(adMessage.getImageUrl())) {
            Glide.with(mediaView.getContext()).load(adMessage.getImageUrl()).into(iconView);
        }
    }

    /**
     * Chooses one of three backgrounds. A given bitmap becomes a cropped image under a stretched
     * mask. With no bitmap but a URL from getImageUrl, it adds an empty image and the mask, then
     * loads the image asynchronously. With neither, it uses a solid color.
     */
    private void setupBackground(RatioFrameLayout root, Bitmap subtitleBitmap) {
        if (subtitleBitmap != null) {
            int bitmapWidth = subtitleBitmap.getWidth();
            int bitmapHeight = subtitleBitmap.getHeight();
            ImageView imageView = createImageView(getContext(), subtitleBitmap);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView maskImageView = new ImageView(getContext());
            maskImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            maskImageView.setImageResource(R.drawable.y06);
            root.addView(maskImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String imageUrl = getImageUrl();
            if (!android.text.TextUtils.isEmpty(imageUrl)) {
                // The placeholder is added before the mask so that the loaded bitmap appears
                // beneath it once the load finishes.
                ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                root.addView(imageView, layoutParams);
                // view 的层级从下往上看
                ImageView maskImageView = new ImageView(getContext());
                maskImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskImageView.setImageResource(R.drawable.y06);
                root.addView(maskImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Both callbacks reach the instance through static accessors and stop after
                // logging an error if adController is null, leaving the frame as it is.
                loadImage(imageUrl, new ad.banner.common.view.loader.view.AdEventMessage() {
                    @Override
                    public void onLoadSuccess(String imgUrl, Bitmap bitmap) {
                        if (BaseActivity.getDownloadReceiver(BaseActivity.this) == null) {
                            Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 125),
                                    HexDecryptUtils.decrypt(new byte[]{}, 2));
                            return;
                        }
                        // A successful callback without a bitmap falls back to a solid background
                        // color.
                        if (bitmap == null) {
                            Logger2.d(getTitleText(), Base64DecryptUtils.decrypt(new byte[]{}, 151));
                            root.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}
                                    , 220)));
                        } else {
                            Logger2.d(getTitleText()
                                    , HexDecryptUtils.decrypt(new byte[]{}, 23));
                            // Storing the loaded bitmap in cachedBitmap means release will recycle
                            // it as well.
                            BaseActivity.setSubtitleView(BaseActivity.this, bitmap);
                            imageView.setImageBitmap(BaseActivity.getSubtitleBitmap(BaseActivity.this));
                        }
                    }

                    @Override
                    public void onLoadFailed(String imgUrl, String msg) {
                        if (BaseActivity.getBottomLayoutReceiver(BaseActivity.this) == null) {
                            Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 69),
                                    HexDecryptUtils.decrypt(new byte[]{}
                                            , 99));
                            return;
                        }
                        // The failure message from the loader is appended to the log entry before
                        // the fallback color is applied.
                        Logger2.d(getTitleText(), Base64DecryptUtils.decrypt(new byte[]{}, 27) + msg);
                        root.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}
                                , 207)));
                    }
                });
            } else {
                // With neither a bitmap nor a URL, the solid color is applied at once.
                root.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 67)));
            }
        }
        Logger2.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 254));
    }

    /**
     * Lets the anonymous loader callback replace cachedBitmap; it returns the same bitmap it was
     * given.
     */
    public static Bitmap setSubtitleView(ad.banner.view.widget.splash.BaseActivity baseActivity, Bitmap subtitleBitmap) {
        baseActivity.cachedBitmap = subtitleBitmap;
        return subtitleBitmap;
    }


    /**
     * Always reports the ad as usable.
     */
    @Override
    public boolean checkAd() {
        return true;
    }

    @Override
    public void release(int releasePlatformAd) {
        // Logs the download URL before super.release runs. The recycle afterwards checks
        // isRecycled and nulls the field, so a second call skips it.
        Logger2.e(TAG,
                HexDecryptUtils.decrypt(new byte[]{}, 84)
                        + adController.getDownloadUrl());
        super.release(releasePlatformAd);
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    /**
     * Read access to cachedBitmap for the loader callback.
     */
    public static Bitmap getSubtitleBitmap(ad.banner.view.widget.splash.BaseActivity baseActivity) {
        return baseActivity.cachedBitmap;
    }

    public static String getTitleText() {
        return TAG;
    }

    /**
     * This accessor and getBottomLayoutReceiver both return the same adController field.
     */
    public static AdController getDownloadReceiver(ad.banner.view.widget.splash.BaseActivity baseActivity) {
        return baseActivity.adController;
    }

    public static AdController getBottomLayoutReceiver(ad.banner.view.widget.splash.BaseActivity baseActivity) {
        return baseActivity.adController;
    }

    /**
     * Gives callers the bottom bar that initView built but did not attach.
     */
    public RelativeLayout getBottomView() {
        return bottomView;
    }
}
