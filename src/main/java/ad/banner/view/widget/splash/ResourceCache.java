/*
 * Builds and sizes a native ad view that shows one of seven layout templates inside a content area
 * placed on the screen. initView picks the template layout, inflates it, fills the title,
 * subtitle, icon and call-to-action from the ad message, and registers those views with a holder
 * builder. checkAd must come after initView, because it uses the screen size and views that
 * initView captured; it reads the width and offsets from the controller config, fits them to the
 * screen and scales children per template. setImageViewParams or setMediaViewParams then fill the
 * media container on top of a background layered by setBackground. The close button stays hidden
 * until bindAdInfo, and release recycles the bitmap held in copiedBitmap.
 */
package ad.banner.view.widget.splash;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.ui.ratio.RatioFrameLayout;
import com.dz.qgdmtr.mig.R;

import ad.banner.common.view.image.view.ImageCallback;
import ad.banner.common.view.log.Logger2;
import app.ads.core.util.DeviceUtils;
import app.ad.splash.ActivityProvider;
import app.ads.widget.video.AdViewHolder;
import app.ads.widget.video.AdEventMessage;
import app.ads.widget.video.NativeAd2;

/**
 * The view fields stay null until initView has inflated the layout; checkAd and the media setters
 * depend on them.
 */
public class ResourceCache extends NativeAd2 {
    /**
     * Pixel width of the ad content area, read from config in checkAd and possibly shrunk to fit
     * the screen; most child sizes are scaled from it.
     */
    public int contentWidth;
    /**
     * Pixel height of the content area: equal to contentWidth, except three quarters of it for
     * template 3 and the full screen height for template 1.
     */
    public int layoutHeight;
    /**
     * Screen size in pixels, captured in initView and used by checkAd to clamp the content area.
     */
    public int screenWidth;
    public int screenHeight;
    public int topOffset;      // distance from the top edge of the screen to the top of the content area
    public int leftOffset;     // distance from the left edge of the screen to the left of the content area

    public ImageView iconView;
    public ImageView closeImageView;
    public RatioFrameLayout mediaView;
    public TextView subtitleView;
    public TextView titleView;
    public TextView ctaTextView;
    public ViewGroup rootView;
    public LinearLayout logoLayout;

    /**
     * Chosen by selectLayout from the template type, and it must be set before initView inflates
     * it.
     */
    public int layoutResId;
    /**
     * Template number from the controller, normalised by selectLayout to 0 through 6.
     */
    public int templateType;
    /**
     * Can also hold a bitmap loaded from the image URL in setBackground, so release recycles that
     * one as well.
     */
    public Bitmap copiedBitmap;       // bitmap shown as the media view background, recycled in release()


    public ResourceCache(Context context, AdEventMessage adEvent) {
        super(context, adEvent);
    }

    /**
     * Shows the banner bitmap centred in the media view, over a background built from a copy of it.
     * @see NativeAd2#setImageViewParams(Bitmap)
     */
    @Override
    public void setImageViewParams(Bitmap bannerBitmap) {
        // The banner view is the top layer, added to the media view only after setBackground has
        // placed the background image and overlay beneath it.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bannerBitmap);
        imageView.setId(R.id.p2);
        int bannerWidth = bannerBitmap.getWidth();
        int bannerHeight = bannerBitmap.getHeight();

        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        imageViewParams.gravity = Gravity.CENTER;
        // A banner smaller than 150 px on either side keeps its own size instead of filling the media view.
        if (bannerWidth < 150.0F
                || bannerHeight < 150.0F)
        {
            // For example, a 120 x 300 px banner is laid out at exactly 120 x 300, centred, while
            // a 600 x 300 one keeps MATCH_PARENT and FIT_CENTER scales it to fit.
            imageViewParams.width = bannerWidth;
            imageViewParams.height = bannerHeight;
        }
        // Logs the template type and the media view's ratio.
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[] {}, 193),
                HexDecryptUtils.decrypt(new byte[] {}, 185) + templateType + HexDecryptUtils.decrypt(new byte[] {}, 212) + mediaView.getRatio());
        // The background gets a mutable RGB_565 copy, which drops alpha and uses two bytes per
        // pixel; release recycles this copy and not the bitmap passed in.
        copiedBitmap = bannerBitmap.copy(Bitmap.Config.RGB_565, true);
        setBackground(mediaView, copiedBitmap);
        mediaView.addView(imageView, imageViewParams);

        setGGLogo(logoLayout);

    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams mediaLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        mediaLayoutParams.gravity = Gravity.CENTER;
        // The ad icon serves as the background; if it is null, setBackground falls back to the
        // image URL or a plain colour.
        setBackground(this.mediaView,  adMessage.getIconBitmap());

        // Added after the background layers so it draws above them, full width at its own height
        // and centred.
        this.mediaView.addView(mediaView,mediaLayoutParams);
        setGGLogo(logoLayout);

    }

    @Override
    public void release(int releasePlatformAd) {
        // Logs the controller's template type before releasing.
        Logger2.logWarn(Base64DecryptUtils.decrypt(new byte[] {}, 171),
                Base64DecryptUtils.decrypt(new byte[] {}, 165) + adController.getTemplateType());
        super.release(releasePlatformAd);
        // Release the bitmap when there's no need to display it.
        if (copiedBitmap != null && !copiedBitmap.isRecycled()) {
            copiedBitmap.recycle();
            copiedBitmap = null;
        }
    }

    /**
     * Wires the root, close and call-to-action clicks, and is called at the end of initView once
     * those views have been found.
     */
    public final void setClickListeners() {
// Set the click listener for the root layout.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Set click listener for the close image.
        closeImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through release(1), which also recycles the background bitmap.
                release(1);
            }
        });

        // Set click listener for the CTA text view, null safe.

        if (ctaTextView != null) {
            // Only the CTA goes to setDownloadListener; the card and media view are registered as
            // click views in initView instead.
            setDownloadListener(ctaTextView);
        }

    }

    @Override
    public String getAdTitle() {
        // Returns a fixed string rather than the title from the ad message.
        return Base64DecryptUtils.decrypt(new byte[] {}, 112);
    }


    /**
     * Maps the controller's template type to a layout; any value outside 1 to 6 is reset to 0 with
     * the default layout, so later switches on templateType only see 0 to 6.
     */
    public final void selectLayout() {

        templateType = adController.getTemplateType();
        switch (templateType) {
            case 1:
                layoutResId = R.layout.bn1;
                break;
            case 2:
                layoutResId = R.layout.he6;
                break;
            case 3:
                layoutResId = R.layout.h21;
                break;
            case 4:
                layoutResId = R.layout.mea;
                break;
            case 5:
                layoutResId = R.layout.cpn;
                break;
            case 6:
                layoutResId = R.layout.eq5;
                break;
            default: {
                // For example, a template type of 9 or -1 ends up as 0 here.
                templateType = 0;
                layoutResId = R.layout.o8w;
            }
            break;
        }
    }

    /**
     * Fills mediaView's background in one of three ways: a given bitmap with CENTER_CROP, an image
     * loaded from getImageUrl into a placeholder, or a plain colour when there is no URL. Both
     * image paths add the y06 overlay above the image, and callers add their foreground afterwards
     * so it sits on top.
     */
    public final void setBackground(RatioFrameLayout mediaView, Bitmap bitmap) {

        if (bitmap != null) {
// layer 1: Set the background based on the bitmap
            bitmap.getWidth();
            bitmap.getHeight();
            // The background image is added first so the overlay added next draws over it.
            ImageView imageView = createImageView(getContext(), bitmap);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaView.addView(imageView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));

            // Draw a layer over the underlying image.
            ImageView overlayImageView = new ImageView(getContext());
            overlayImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            overlayImageView.setImageResource(R.drawable.y06);
            mediaView.addView(overlayImageView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
        } else {
// layer 2: Load the image from its URL into the background
            String iconUrl = getImageUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                // The empty image view is added now, which fixes its place under the overlay
                // before the asynchronous load fills it.
                final ImageView firstGlobalImageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                layoutParams.gravity = Gravity.CENTER;
                mediaView.addView(firstGlobalImageView, layoutParams);

                // Draw a layer over the underlying image.
                ImageView overlayImageView = new ImageView(getContext());
                overlayImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                overlayImageView.setImageResource(R.drawable.y06);

                mediaView.addView(overlayImageView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                ));

                // The callback runs later; when adController is null by then it only logs and
                // leaves the views as they are.
                loadImage(iconUrl, new ImageCallback() {
                    @Override
                    public void onLoaded(String imageUrl, Bitmap bitmap) {
                        if (adController == null) {
                            Logger2.logWarn(HexDecryptUtils.decrypt(new byte[] {}, 108),
                                    HexDecryptUtils.decrypt(new byte[] {}, 127));
                        } else if (bitmap == null) {
                            // A successful callback with a null bitmap is treated like a failure,
                            // with a solid colour instead of the image.
                            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[] {}, 236),
                                    Base64DecryptUtils.decrypt(new byte[] {}, 86));
                            mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[] {}, 167)));
                        } else {
                            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[] {}, 108),
                                    Base64DecryptUtils.decrypt(new byte[] {}, 168));
                            // The loaded bitmap is kept in copiedBitmap so that release will
                            // recycle it.
                            copiedBitmap = bitmap;
                            firstGlobalImageView.setImageBitmap(copiedBitmap);
                        }
                    }

                    @Override
                    public void onFailed(String imageUrl, String reason) {
                        if (adController == null) {
                            Logger2.logWarn(Base64DecryptUtils.decrypt(new byte[] {}, 26),
                                    Base64DecryptUtils.decrypt(new byte[] {}, 238));
                        } else {
                            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[] {}, 246),
                                    HexDecryptUtils.decrypt(new byte[] {}, 133) + reason);
                            // On failure the background becomes a plain colour, and the overlay
                            // stays above it.
                            mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[] {}, 159)));

                        }

                    }
                });
// If there is no image URL, use a plain background color
            } else {
                // Without a URL no image views or overlay are added; the container only gets a
                // colour.
                mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[] {}, 23)));
            }

        }
        // Logs once the background setup has been started, before any asynchronous load finishes.
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[] {}, 185),
                Base64DecryptUtils.decrypt(new byte[] {}, 125));
    }



    @Override
    public void initView() {
        // Runs first because the layout to inflate depends on the template type.
        selectLayout();

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Base64DecryptUtils.decrypt(new byte[] {}, 30));
        DisplayMetrics metrics = new DisplayMetrics();
        // The screen size in pixels is read here so that checkAd can clamp the content area
        // against it.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Inflated without a parent; it is attached at full size at the end of this method.
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResId, null);
        closeImageView = rootView.findViewById(R.id.luy);
        mediaView = rootView.findViewById(R.id.fer);  // mediaView must not be null
        subtitleView = rootView.findViewById(R.id.qut);
        ctaTextView = rootView.findViewById(R.id.ki_);
        iconView = rootView.findViewById(R.id.cnh);
        titleView = rootView.findViewById(R.id.title_text);
        logoLayout = rootView.findViewById(R.id.vlw);
        // The card container is only registered as a click view and is not kept in a field.
        View cardLayout = rootView.findViewById(R.id.swl);

        // The holder builder maps ids in the inflated layout to ad parts; it is stored in builder
        // so that the title, subtitle and CTA ids can be added further down.
        AdViewHolder.Builder holderBuilder = new AdViewHolder.Builder(rootView);
        holderBuilder.setMediaId(R.id.fer);
        holderBuilder.getAdInfo(R.id.vlw);
        builder = holderBuilder;
        if (iconView != null) {
            holderBuilder.setIconId(iconView.getId());
        }
        // The media container is fixed to portrait orientation, whatever the device's current
        // orientation.
        mediaView.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
        // Card and media are the base click views; the CTA is appended further down when the
        // layout has one.
        clickViews.add(cardLayout);
        clickViews.add(mediaView);

// If necessary, load the icon and display it.
        if (iconView != null && !TextUtils.isEmpty(adMessage.getIconUrl())) {
            // The icon loads asynchronously; on success it is kept in adBitmap and shown, and a
            // failure is ignored, leaving the icon view as inflated.
            loadImage(adMessage.getIconUrl(), new ImageCallback() {
                @Override
                public void onLoaded(String imageUrl, Bitmap bitmap) {
                    if (adController == null) {
                        Logger2.logWarn(Base64DecryptUtils.decrypt(new byte[] {}, 8),
                                HexDecryptUtils.decrypt(new byte[] {}, 131));
                    } else {
                        adBitmap = bitmap;
                        iconView.setImageBitmap(adBitmap);
                    }

                }

                @Override
                public void onFailed(String imageUrl, String reason) { }
            });
        }


// Set the title, subtitle and call-to-action texts.
        String title = !TextUtils.isEmpty(adMessage.getTitle()) ? adMessage.getTitle() : HexDecryptUtils.decrypt(new byte[]{}, 254);
        String subtitle = !TextUtils.isEmpty(adMessage.getDescription()) ? adMessage.getDescription() : "";   // Set the subtitle (description) of the AD. Default to empty.
        // The CTA text falls back to a fixed string when the message has none.
        String ctaText = !TextUtils.isEmpty(adMessage.getCtaText()) ? adMessage.getCtaText() : HexDecryptUtils.decrypt(new byte[]{}, 46);

        if (titleView != null) {
            titleView.setText(title);
            builder.setTitleId(titleView.getId());  // Set the title text and register its view ID with the holder.
        }

        // The subtitle view shows the description when there is one and otherwise repeats the
        // title; for example, an empty description with the title "X" shows "X" there too. From
        // here on, the local title holds that chosen text.
        if (!TextUtils.isEmpty(subtitle) || !TextUtils.isEmpty(title)) {

            if (!TextUtils.isEmpty(subtitle)) {
                title = subtitle;
            }
            if (subtitleView != null) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(title);
                builder.setSubtitleId(subtitleView.getId());

            }
        }

// Set the call-to-action button text and register the click view.
        if (ctaTextView != null) {
            clickViews.add(ctaTextView);
            ctaTextView.setText(ctaText);
            // The CTA is registered by the same resource id it was found by.
            builder.setCtaId(R.id.ki_);
        }

        // Initially, set the close button to be invisible, and show it after a delay in the bindData method.
        closeImageView.setVisibility(View.INVISIBLE);

        // Listeners are attached only now, after ctaTextView has been looked up.
        setClickListeners();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // The root fills this view; checkAd later sets this view's own size and margins.
        addView(rootView, layoutParams);
    }

    @Override
    public boolean checkAd() {
        try {
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[] {}, 197),
                    HexDecryptUtils.decrypt(new byte[] {}, 233) + adController.getTemplateType());
            // Integer.parseInt throws on a null or non-numeric value; the catch at the end turns
            // that into a reported error and false.
            contentWidth = Integer.parseInt(adController.getConfigValue(HexDecryptUtils.decrypt(new byte[] {}, 67)));
            leftOffset = Integer.parseInt(adController.getConfigValue(Base64DecryptUtils.decrypt(new byte[] {}, 164)));
            topOffset = Integer.parseInt(adController.getConfigValue(Base64DecryptUtils.decrypt(new byte[] {}, 177)));

            if (topOffset > screenHeight) {                 // The top edge lies below the screen.
                adController.reportError(Base64DecryptUtils.decrypt(new byte[] {}, 151),
                        Base64DecryptUtils.decrypt(new byte[] {}, 136), "", "");
                lastClickTime = false;
                return false;
            } else if (contentWidth + topOffset > screenHeight) {                   // The content area runs past the bottom of the screen.
                // Because the area starts square, fitting the height also sets the width. For
                // example, on a 1080 x 1920 screen with top 1200 and width 1000, 2200 > 1920, so
                // the width becomes 720 and the left offset (1080 - 720) / 2 = 180.
                contentWidth = screenHeight - topOffset;
                leftOffset = (screenWidth - contentWidth) / 2;           // Center the shrunk content area horizontally.
            }
            // Square by default; templates 3 and 1 change the height below.
            layoutHeight = contentWidth;

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    contentWidth, layoutHeight
            );
            // The margins place the area inside this view's parent.
            layoutParams.topMargin = topOffset;
            layoutParams.leftMargin = leftOffset;


            // Templates 4 to 6 size the CTA from the content width and use both the CTA and
            // subtitle views; if either is missing from the layout, the exception lands in the
            // outer catch and false is returned.
            if (templateType > 3 && templateType < 7) {
                ViewGroup.LayoutParams finalLayoutParams = ctaTextView.getLayoutParams();
                int ctaWidth = finalLayoutParams.width;
                int ctaHeight = finalLayoutParams.height;
                switch (templateType) {
                    case 6: {
// Template 6 moves the media view down by a twentieth of the layout height.

                        try {
                            // If the media view's params are not RelativeLayout params, the cast
                            // throws, the trace is printed and the CTA sizing still goes on.
                            RelativeLayout.LayoutParams mediaViewLayoutParams = (RelativeLayout.LayoutParams) mediaView.getLayoutParams();
                            mediaViewLayoutParams.topMargin = layoutHeight / 20;

                            mediaView.setLayoutParams(mediaViewLayoutParams);   // Set the layout params to update dimensions and ratio.
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // For a 720 px width, 720 * 3 / 7 = 308 and 308 * 4 / 9 = 136 px, with
                        // integer division truncating at each step.
                        ctaWidth = contentWidth * 3 / 7;
                        ctaHeight = ctaWidth * 4 / 9;
                        break;
                    }
                    case 4: {
                        ctaWidth = contentWidth * 3 / 7;
                        ctaHeight = ctaWidth * 4 / 9;
                        break;
                    }
                    // Template 5 keeps the CTA width from the layout and only sets the height,
                    // e.g. 720 / 6 = 120 px for a 720 px square area.
                    case 5:ctaHeight = layoutHeight / 6;
                }

                if (finalLayoutParams.height > ctaHeight) {    // The CTA height is only ever reduced.
                    finalLayoutParams.height = ctaHeight;
                }
                finalLayoutParams.width = ctaWidth;
                float textSize = DeviceUtils.pxToDp(getContext(), finalLayoutParams.height * 2 / 5);   // Text size (sp) from two fifths of the CTA height; the CTA text is capped at 18.
                // With a 136 px CTA, 136 * 2 / 5 = 54 px is converted to dp. Only the CTA is
                // capped at 18; the subtitle gets the uncapped size, and the title that size plus
                // 5.
                ctaTextView.setTextSize(textSize > 18 ? 18 : textSize);
                ctaTextView.setLayoutParams(finalLayoutParams);

                subtitleView.setTextSize(textSize);
                // The title is looked up again by id and may be absent from the layout.
                TextView textviewTitle = rootView.findViewById(R.id.title_text);
                if (textviewTitle != null)
                    textviewTitle.setTextSize(textSize+5);

            } else {
                // Covers templates 0 to 3; Java matches case labels by value, so default appearing
                // before cases 1 and 2 does not send those types to it.
                switch (templateType) {
                    case 3: {
                        // Template 3 is wider than it is tall: a 720 px width gives 540 px. Text
                        // sizes here are in px and scale from a 720 px reference, so a 720 px area
                        // gets 40 px title and 33 px subtitle text.
                        layoutHeight = contentWidth * 3 / 4;
                        layoutParams.height = layoutHeight;
                        if (titleView != null) {
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 40 / 720);
                        }
                        if (subtitleView != null) {
                            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 33 / 720);
                        }

                        if (ctaTextView != null) {
                            ViewGroup.LayoutParams ctaLayoutParams = ctaTextView.getLayoutParams();
                            ctaLayoutParams.width = contentWidth / 2;
                            // The CTA is half the width and 110/598 of it tall, e.g. 360 x 132 px
                            // at width 720. Its text is 4/10 of that height in dp, computed with a
                            // float division so the height is not truncated first.
                            ctaLayoutParams.height = contentWidth * 110 / 598;
                            ctaTextView.setTextSize(DeviceUtils.pxToDp(getContext(), contentWidth * 110 / 598f) * 4 / 10);
                            ctaTextView.setLayoutParams(ctaLayoutParams);
                        }
// Additionally, load the animated GIF border
                        ImageView gifBackgroundView = rootView.findViewById(R.id.hkg);
                        // Glide plays the animated border drawable in the layout's hkg image view.
                        Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(gifBackgroundView);
                        break;
                    }
                    case 0:
                    // At a 720 px width the title is 30 px, the subtitle 33 px and the square icon
                    // 720 * 18 * 3 / 720 = 54 px.
                    default: {
                        if (titleView != null) {
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 30 / 720);
                        }
                        if (subtitleView != null) {
                            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 33 / 720);
                        }

                        if (iconView != null) {
                            ViewGroup.LayoutParams iconLayoutParams = iconView.getLayoutParams();
                            iconLayoutParams.width = iconLayoutParams.height = contentWidth * 18 * 3 / 720;
                            iconView.setLayoutParams(iconLayoutParams);
                        }

                        if (ctaTextView != null) {
                            ViewGroup.LayoutParams ctaLayoutParams = ctaTextView.getLayoutParams();
                            ctaLayoutParams.width = contentWidth / 2;
                            ctaLayoutParams.height = contentWidth * 110 / 598;
// Set the cta text size to 4/10th of its converted height.
                            ctaTextView.setTextSize(DeviceUtils.pxToDp(getContext(), contentWidth * 110 / 598f) * 4 / 10);
                            ctaTextView.setLayoutParams(ctaLayoutParams);
                        }
// Additionally, load the animated GIF border
                        ImageView gifBackgroundView = rootView.findViewById(R.id.hkg);
                        Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(gifBackgroundView);
                        break;
                    }
                    case 1: {
                        // Template 1 drops the configured area and fills the parent; the fields
                        // are reset so the values passed to the controller describe the full
                        // screen with zero offsets.
                        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                        contentWidth = screenWidth;
                        layoutHeight = screenHeight;
                        layoutParams.topMargin = 0;
                        layoutParams.leftMargin = 0;
                        leftOffset = topOffset = 0;
                        // The media container is kept at a 16:9 ratio.
                        mediaView.setRatio(16f / 9f);

                        break;
                    }

                    // Template 2 keeps the square area computed above and resizes no children.
                    case 2:
                        break;
                }
            }


            // Sizes and positions this view itself within its parent.
            setLayoutParams(layoutParams);

            // The final width, height and offsets, after clamping and template changes, are passed
            // to the controller as strings.
            adController.putParam(Base64DecryptUtils.decrypt(new byte[] {}, 178), contentWidth + "");
            adController.putParam(HexDecryptUtils.decrypt(new byte[] {}, 176), layoutHeight + "");
            adController.putParam(Base64DecryptUtils.decrypt(new byte[] {}, 95), leftOffset + "");
            adController.putParam(HexDecryptUtils.decrypt(new byte[] {}, 14), topOffset + "");

            return true;
        } catch (Exception e) {
            // Any exception during sizing is reported to the controller and logged with the
            // template type, and checkAd returns false.
            adController.reportError(HexDecryptUtils.decrypt(new byte[] {}, 218),
                    Base64DecryptUtils.decrypt(new byte[] {}, 64), "", "");
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[] {}, 216),
                    HexDecryptUtils.decrypt(new byte[] {}, 3) + adController.getTemplateType() + Base64DecryptUtils.decrypt(new byte[] {}, 214), e);
            return false;
        }

    }

    @Override
    public void bindAdInfo(ActivityProvider dataHolder, String nativeAdType) {
        // The parent binding runs before the close button is scheduled.
        super.bindAdInfo(dataHolder, nativeAdType);
        // Show the close button after the configured delay.
        int closeButtonTime = getDelay(adController);
        // A positive delay, in milliseconds as postDelayed takes it, reveals the close button
        // later; zero or less shows it at once.
        if (closeButtonTime > 0) {
            // A Handler built without arguments uses the calling thread's looper, so this must run
            // on a thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeImageView.setVisibility(View.VISIBLE);
                }
            }, closeButtonTime);
        } else {
            closeImageView.setVisibility(View.VISIBLE);
        }
    }
}
