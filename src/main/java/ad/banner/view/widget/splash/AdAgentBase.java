/*
 * Builds a native ad banner that sits at the bottom of its parent, on top of NativeAd2. initView
 * inflates the layout, fills in the texts, registers click views and wires the close button. The
 * host then supplies either a bitmap (setImageViewParams) or a media view (setMediaViewParams);
 * both call fillContainer to lay a background image and overlay into imageContainer before adding
 * the foreground view. imageContainer and logoLayout are assigned only in initView, so it must run
 * before those setters, while cachedBitmap is shared between the setters, the asynchronous image
 * load and release.
 */
package ad.banner.view.widget.splash;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ui.ratio.RatioFrameLayout;
import com.dz.qgdmtr.mig.R;

import ad.banner.common.view.image.view.ImageCallback;
import ad.banner.common.view.log.Logger2;
import app.ad.splash.ActivityProvider;
import app.ads.core.util.DeviceUtils;
import app.ads.widget.video.AdEventMessage;
import app.ads.widget.video.AdViewHolder;
import app.ads.widget.video.NativeAd2;

public class AdAgentBase extends NativeAd2 {

    /**
     * Static, so it is shared by every instance: it sets the widget height in checkAd and the
     * media width in initView. At a density of 2, 100 dp gives 200 px of height.
     */
    public static int bannerHeightDp = 100;
    public ViewGroup rootView;
    public RelativeLayout contentLayout;
    public TextView downloadButton;
    public RatioFrameLayout imageContainer;
    public LinearLayout logoLayout;
    /**
     * Holds either the RGB_565 copy made in setImageViewParams or the bitmap delivered by the
     * asynchronous load; release recycles whichever is held and clears the field.
     */
    public Bitmap cachedBitmap;

    // Decrypted at class load; the result is not used.
    static {
        Base64DecryptUtils.decrypt(new byte[]{}, 114);
    }

    public AdAgentBase(Context context, AdEventMessage adEvent) {
        super(context, adEvent);

    }

    @Override
    public void setDownloadListener(TextView downloadButton) {
        adMessage.registerListener(new NativeAd2.Listener() {
        });
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.p2);

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        // Because width equals height here, the check reduces to a square smaller than 150 px.
        // Such an image keeps its pixel size and is centred, so a 100x100 bitmap gets 100x100
        // params, while a 100x200 or a 300x300 bitmap is stretched to fill the container.
        if (bitmapWidth == bitmapHeight && (bitmapWidth < 150 || bitmapHeight < 150)) {
            params.width = bitmapWidth;
            params.height = bitmapHeight;
        }
        // The caller's bitmap is copied, so release recycles only the copy and never the bitmap
        // that was passed in.
        cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        // fillContainer must add its views first: a FrameLayout draws children in the order they
        // are added, so the foreground image added next lands above the background and its
        // overlay.
        fillContainer(imageContainer, cachedBitmap);
        imageContainer.addView(imageView, params);
        setGGLogo(logoLayout);

    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        // If the ad has no media bitmap, fillContainer falls back to loading the image URL or to a
        // plain background colour.
        fillContainer(imageContainer, adMessage.getMediaBitmap());
        imageContainer.addView(mediaView, params);
        setGGLogo(logoLayout);
    }

    @Override
    public void release(int releasePlatformAd) {
        super.release(releasePlatformAd);
        // The null and isRecycled checks let release be called more than once, for example from
        // the close button and again by the host.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    @Override
    public void initView() {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated with no parent, so its layout params come entirely from the next
        // lines: full width, wrap-content height, pinned to the bottom.
        rootView = (ViewGroup) inflater.inflate(R.layout.paz, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.gravity = Gravity.BOTTOM;
        addView(rootView, params);
        contentLayout = findViewById(R.id.swl);
        downloadButton = findViewById(R.id.ki_);
        TextView titleView = findViewById(R.id.title_text);
        TextView descriptionView = findViewById(R.id.qut);
        imageContainer = findViewById(R.id.fer);
        ImageView closeButton = findViewById(R.id.luy);

        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The id must be set before the builder is handed it below.
        logoLayout.setId(R.id.vlw);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentLayout.addView(logoLayout, layoutParams2);

        AdViewHolder.Builder builder = new AdViewHolder.Builder(rootView);
        builder.setSubtitleId(R.id.ki_);
        builder.setMediaId(R.id.fer);
        builder.getAdInfo(R.id.vlw);
        builder.setTitleId(R.id.title_text);
        builder.setDescriptionId(R.id.qut);
        // The builder is kept in the inherited builder field, so the id bindings above are what
        // the superclass sees.
        this.builder = builder;

        // Media area keeps a 16:9 ratio to the banner height.
        ViewGroup.LayoutParams adLayoutParams = imageContainer.getLayoutParams();
        // Integer arithmetic applies the 16:9 ratio: 200 px of height gives 200 * 16 / 9 = 355 px
        // of width, with the fraction dropped.
        adLayoutParams.width = (DeviceUtils.dpToPx(getContext(), bannerHeightDp) * 16) / 9;
        imageContainer.setLayoutParams(adLayoutParams);
        // The close button is not added to this list, so it is kept apart from the ad's click
        // views.
        clickViews.add(contentLayout);
        clickViews.add(imageContainer);
        clickViews.add(downloadButton);
        clickViews.add(titleView);

        String description = "";
        if (!TextUtils.isEmpty(this.adMessage.getDescription())) {
            description = this.adMessage.getDescription();
        }
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
        } else {
            // INVISIBLE rather than GONE keeps the description's space in the layout, so the other
            // views do not shift when there is no description.
            descriptionView.setVisibility(View.INVISIBLE);
        }
        String title = adMessage.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // The ad title is shown in the view held as downloadButton (bound as the subtitle
            // above), and the button text goes into titleView; each falls back to a fixed string
            // when its value is empty or null.
            downloadButton.setText(title);
        } else {
            downloadButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 101));
        }
        String buttonText = adMessage.getButtonText();
        if (!TextUtils.isEmpty(buttonText)) {
            titleView.setText(adMessage.getButtonText());
        } else {
            titleView.setText(HexDecryptUtils.decrypt(new byte[]{}, 16));
        }

        // Setting a listener makes the whole widget clickable, so taps outside the registered
        // click views land here and do nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through this class's override, so closing also recycles cachedBitmap.
                AdAgentBase.this.release(1);
            }
        });
        setDownloadListener(downloadButton);
    }

    @Override
    public boolean checkAd() {

        // The height is fixed at bannerHeightDp whatever the content, and the check always reports
        // success.
        setLayoutParams(
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DeviceUtils.dpToPx(getContext(), bannerHeightDp)
                )
        );
        return true;
    }

    @Override
    public void bindAdInfo(ActivityProvider adHelper, String shakeText) {

        // The superclass binding runs before the animation starts, so the downloadButton set up in
        // initView is what gets animated.
        super.bindAdInfo(adHelper, shakeText);
        AnimatorSet shakeAnimatorSet = new AnimatorSet();
        // The 13 values run 0, 15, 0, -15 three times and then return to 0, giving three full
        // swings per pass. The repeat count of -1 makes the animation loop forever.
        ObjectAnimator animator = ObjectAnimator.ofFloat(downloadButton,
                HexDecryptUtils.decrypt(new byte[]{}, 6), 0.0f, 15.0f, 0.0f, -15.0f,
                0.0f, 15.0f, 0.0f, -15.0f,
                0.0f, 15.0f, 0.0f, -15.0f,
                0.0f);
        animator.setRepeatCount(-1);

        // A duration set on the set applies to its child, so each pass lasts 1000 ms and each
        // quarter swing about 83 ms.
        shakeAnimatorSet.setDuration(1000);
        shakeAnimatorSet.play(animator);
        // Stored in the inherited animator field so that code holding the field can reach the
        // running set.
        this.animator = shakeAnimatorSet;
        shakeAnimatorSet.start();
    }

    /**
     * The parameters shadow the fields of the same names, so the field has to be reached through
     * AdAgentBase.this. There are three outcomes: a given bitmap is shown at once, otherwise the
     * image URL is loaded asynchronously, and with no URL only a background colour is set.
     */
    public final void fillContainer(final FrameLayout imageContainer, final Bitmap cachedBitmap) {

        if (cachedBitmap != null) {

            ImageView mainImageView = createImageView(getContext(), cachedBitmap);
            FrameLayout.LayoutParams imageMainParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            imageContainer.addView(mainImageView, imageMainParams);

            // The overlay drawable is added after the image so it draws above it.
            ImageView overlayView = new ImageView(getContext());
            overlayView.setScaleType(ImageView.ScaleType.FIT_XY);
            overlayView.setImageResource(R.drawable.y06);
            imageContainer.addView(overlayView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        } else {

            String imageUrl = getImageUrl();

            if (!TextUtils.isEmpty(imageUrl)) {
                // Starts empty and receives the bitmap in onLoaded; its overlay is added now, so
                // it already sits above the image when the image arrives.
                final ImageView imgView = createImageView(getContext(), null);
                imageContainer.addView(imgView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));

                ImageView overlayView = new ImageView(getContext());
                overlayView.setScaleType(ImageView.ScaleType.FIT_XY);
                overlayView.setImageResource(R.drawable.y06);
                imageContainer.addView(overlayView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));

                loadImage(imageUrl, new ImageCallback() {
                    @Override
                    public void onLoaded(String url, Bitmap bitmap) {
                        // When adHelper is null, both callbacks only log and leave the container
                        // untouched.
                        if (adHelper == null) {
                            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 1), HexDecryptUtils.decrypt(new byte[]{}, 240));
                            return;
                        }
                        if (bitmap == null) {
                            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 255), HexDecryptUtils.decrypt(new byte[]{}, 171));
                            imageContainer.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 61)));
                        } else {
                            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 39), HexDecryptUtils.decrypt(new byte[]{}, 174));
                            // Assigned to the field so that release later recycles the loaded
                            // bitmap.
                            AdAgentBase.this.cachedBitmap = bitmap;
                            imgView.setImageBitmap(AdAgentBase.this.cachedBitmap);
                        }
                    }

                    @Override
                    public void onFailed(String url, String errorMsg) {
                        if (adHelper == null) {
                            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 185), HexDecryptUtils.decrypt(new byte[]{}, 194));
                            return;
                        }
                        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 163) + errorMsg);
                        imageContainer.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 153)));
                    }
                });
            } else {
                imageContainer.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 46)));
            }
        }
        // This runs right after the branches, so in the URL branch it logs before the load has
        // finished.
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 185));
    }

    @Override
    public String getAdTitle() {
        // Returns a fixed string, whatever title adMessage carries.
        return Base64DecryptUtils.decrypt(new byte[]{}, 103);
    }
}
