/*
 * Builds a full-screen ad view on top of NativeAd2. initView inflates one of two layouts, chosen
 * by AdConfig's view type, and fills the title, subtitle and call-to-action from adMessage. It
 * also registers the click views and stores an AdViewHolder.Builder with the view IDs in the
 * inherited builder field. The media area is filled later by setImageViewParams with a bitmap, or
 * by setMediaViewParams with a media view, and a logo row is placed over its bottom-right corner.
 * bindAdInfo starts a four-second countdown whose end calls release(1), tapping the close label
 * calls release(1) at once, and release cancels the countdown before delegating to the superclass.
 */
package ad.banner.view.widget.splash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.cta.CtaView;
import com.dz.app.mig.R;
import com.ui.ratio.RatioFrameLayout;
import app.ads.widget.video.NativeAd2;
import ad.banner.common.view.image.view.ImageCallback;
import ad.banner.common.view.log.Logger2;
import ad.banner.core.core.widget.AdConfig;
import app.ad.splash.ActivityProvider;
import app.ad.splash.AdController;
import app.ads.widget.video.AdEventMessage;
import app.ads.widget.video.AdViewHolder;

public class BannerAdView extends NativeAd2 {
    /**
     * Assigned in initView; fillAppInfo looks up its views inside this tree, so it must run after
     * the assignment.
     */
    public ViewGroup rootView;
    public RatioFrameLayout mediaLayout;
    public LinearLayout logoLayout;

    public TextView closeTextView;
    /**
     * Created in initView, started in bindAdInfo and cancelled in release; it stays null until
     * initView runs, which the null checks in those two methods cover.
     */
    public CountDownTimer closeCountDown;

    public BannerAdView(Context context, AdEventMessage adEvent) {
        super(context, adEvent);
    }

    @Override
    public boolean checkAd() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        return true;
    }

    @Override
    public void initView() {
        // Type 0 picks layout amw and media orientation 0; any other value picks t5j and
        // orientation 1.
        int mLayoutType = AdConfig.getInstance().getViewType();
        if (mLayoutType == 0) {
            rootView = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(R.layout.amw, null);
        } else {
            rootView = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(R.layout.t5j, null);
        }

        TextView titleView = rootView.findViewById(R.id.title_text);
        closeTextView = rootView.findViewById(R.id.luy);

        mediaLayout = rootView.findViewById(R.id.fer);
        TextView subtitleTextView = rootView.findViewById(R.id.qut);

        CtaView ctaView = rootView.findViewById(R.id.hwf);
        // The CTA button gets the fixed ID ki_ so that the builder's setCtaId below refers to it.
        ctaView.getButtonView().setId(R.id.ki_);

        // The logo row is created in code rather than inflated; its ID vlw is what getAdInfo
        // receives, and the media setters attach it later.
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.vlw);

        AdViewHolder.Builder Builder =
                new AdViewHolder.Builder(rootView);
        Builder.setCtaId(R.id.ki_);
        Builder.setTitleId(R.id.title_text);
        Builder.setSubtitleId(R.id.qut);
        Builder.setMediaId(R.id.fer);
        Builder.getAdInfo(R.id.vlw);
        // Stored in the inherited field, so the superclass can find the title, subtitle, media and
        // CTA views by these IDs.
        builder = Builder;

        if (mLayoutType == 0) {
            mediaLayout.setScreenOrientation(0);
        } else {
            mediaLayout.setScreenOrientation(1);
        }

        // Four seconds with 100 ms ticks. A tick at 3950 ms gives seconds 3 and shows 4, and a
        // tick at 950 ms shows 1; the seconds < 4 guard skips a tick that still reports the full
        // 4000 ms.
        closeCountDown = new CountDownTimer(4000, 100) {
            @Override
            public void onTick(long leftTime) {
                int seconds = (int) (leftTime / 1000);
                if (closeTextView != null && seconds < 4) {
                    closeTextView.setVisibility(View.VISIBLE);
                    closeTextView.setText(
                            HexDecryptUtils.decrypt(new byte[]{}, 234) + (seconds + 1)
                                    + Base64DecryptUtils.decrypt(new byte[]{}, 34));
                }
            }

            @Override
            public void onFinish() {
                // Ending the countdown takes the same path as tapping the close label.
                release(1);
            }
        };

        // The background is registered as a click view before the adMessage check, so it is
        // clickable even when no ad data exists.
        View backgroundView = rootView.findViewById(R.id.swl);
        backgroundView.setBackgroundColor(Color.WHITE);
        backgroundView.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams backgroundParams =
                (FrameLayout.LayoutParams) backgroundView.getLayoutParams();
        backgroundParams.setMargins(0, 0, 0, 0);
        backgroundView.setLayoutParams(backgroundParams);
        clickViews.add(backgroundView);

        // With no ad data, rootView is never added to this view, and the CTA, texts and app info
        // stay unfilled.
        if (adMessage == null) {
            return;
        }

        if (ctaView != null) {
            ctaView.setButtonColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 226)));
            ctaView.setRipplesColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 12)));
        }

        // The subtitle defaults to empty, while the title and button text fall back to fixed
        // helper strings; any non-empty adMessage value overrides each default.
        String subtitle = "";
        if (!TextUtils.isEmpty(adMessage.getSubtitle())) {
            subtitle = adMessage.getSubtitle();
        }

        String title = HexDecryptUtils.decrypt(new byte[]{}, 12);
        if (!TextUtils.isEmpty(adMessage.getTitle())) {
            title = adMessage.getTitle();
        }

        String call = Base64DecryptUtils.decrypt(new byte[]{}, 181);
        if (!TextUtils.isEmpty(adMessage.getButtonText())) {
            call = adMessage.getButtonText();
        }

        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // The description prefers the subtitle and falls back to the title; a subtitle "" with
        // title "Game" shows "Game" in both text views.
        if (!TextUtils.isEmpty(subtitle) || !TextUtils.isEmpty(title)) {
            String descText = "";
            if (TextUtils.isEmpty(subtitle)) {
                descText = title;
            } else {
                descText = subtitle;
            }

            subtitleTextView.setVisibility(VISIBLE);
            subtitleTextView.setText(descText);
        }

        clickViews.add(mediaLayout);
        clickViews.add(ctaView);
        ctaView.getButtonView().setText(call);
        // Must follow the rootView assignment, since fillAppInfo searches inside it.
        fillAppInfo();
        setListener(ctaView);
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 140),
                Base64DecryptUtils.decrypt(new byte[]{}, 37));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The inflated tree is attached last, after every child has been filled.
        addView(rootView, params);
    }

    /**
     * Gives this view a listener with an empty body, makes the close label call release(1), and
     * passes the CTA's button view to setDownloadListener.
     */
    private void setListener(final CtaView ctaView) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Close the ad view when the countdown text is clicked
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release(1);
            }
        });

        setDownloadListener(ctaView.getButtonView());
    }

    @Override
    public String getAdTitle() {
        // Returns a fixed helper string, not the title from adMessage.
        return Base64DecryptUtils.decrypt(new byte[]{}, 6);
    }

    @Override
    public void setImageViewParams(Bitmap image) {

        // With no bitmap, the method logs and reports, then returns without adding anything to the
        // media area. If the controller state is not -1 it reports an error; otherwise it sends
        // the image-type track URLs with the report info.
        if (image == null) {
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 214),
                    Base64DecryptUtils.decrypt(new byte[]{}, 167));

            if (adController.getState() != -1) {
                adController.reportError(
                        Base64DecryptUtils.decrypt(new byte[]{}, 112), "");
            } else {
                AdController.reportUrls(
                        adController.getTrackUrls(Base64DecryptUtils.decrypt(new byte[]{}, 149)), AdController.ViewHolder.TYPE_IMAGE,
                        adController.getReportInfo());
            }
            loadFailed = false;
            return;
        }

        ImageView mBackgroundImage = new ImageView(getContext());
        mBackgroundImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mBackgroundImage.setImageBitmap(image);
        // The image view gets the ID p2.
        mBackgroundImage.setId(R.id.p2);

        int width = image.getWidth();
        int height = image.getHeight();

        FrameLayout.LayoutParams imageLP =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        imageLP.gravity = Gravity.CENTER;
        // An image under 150 px on either side keeps its native size, centered, instead of filling
        // the area; for example, 120x300 stays 120x300.
        if (width < 150 || height < 150) {
            imageLP.width = width;
            imageLP.height = height;
        }

        // Only wider-than-tall images change the ratio: 600x300 sets 2.0, while square or tall
        // images keep the layout's current ratio.
        if (width > height) {
            mediaLayout.setRatio(1f * width / height);
        }

        mediaLayout.addView(mBackgroundImage, imageLP);

        FrameLayout.LayoutParams childLP = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The logo row is added after the image, so it draws on top in the bottom-right corner.
        childLP.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaLayout.addView(logoLayout, childLP);
        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // Media views always get a fixed 4:3 ratio, whatever the content's size.
        mediaLayout.setRatio(1.3333334f);

        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 158),
                Base64DecryptUtils.decrypt(new byte[]{}, 56) + (1.3333334f));
        // With a null bitmap this loads the URL image behind the media; the media view is added
        // afterwards, so it sits on top of that background.
        loadBackground(mediaLayout, null);

        mediaLayout.addView(mediaView, layoutParams);
        FrameLayout.LayoutParams childLP = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        childLP.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaLayout.addView(logoLayout, childLP);
        setGGLogo(logoLayout);
    }

    @Override
    public void release(int releasePlatformAd) {
        // Cancelling first stops onFinish from calling release again after a manual close.
        if (closeCountDown != null) {
            closeCountDown.cancel();
        }

        super.release(releasePlatformAd);
    }

    @Override
    public void bindAdInfo(ActivityProvider registry, String placeId) {
        // The countdown starts only after the superclass has bound the ad, so the close timer runs
        // from binding, not from inflation.
        super.bindAdInfo(registry, placeId);
        if (closeCountDown != null) {
            closeCountDown.start();
        }
    }

    //---------------------------------------------------------------
    // Image logic that loads background images
    //---------------------------------------------------------------

    public final void loadBackground(RatioFrameLayout layout,
                                     final Bitmap cacheBitmap) {

        // With a cached bitmap, its image view is added first, then the y06 drawable is stretched
        // with FIT_XY over it as a top layer.
        if (cacheBitmap != null) {
            layout.addView(createImageView(getContext(),cacheBitmap),
                    new FrameLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.y06);

            layout.addView(imageView, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // Without a cache the URL is used, and an empty URL adds nothing. The image view is
            // added at once and receives its bitmap only when the load callback delivers one.
            final String imageUrl = getImageUrl();

            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView adPicImage = createImageView(getContext(),null);
                layout.addView(adPicImage, new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.drawable.y06);
                layout.addView(imageView, new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                loadImage(imageUrl, new  ImageCallback() {
                        @Override
                        public void onImageLoaded(final String url, final Bitmap resource) {
                            // If the controller is null when the load returns, the method only
                            // logs and leaves the placeholder empty.
                            if (adController == null) {
                                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 174),
                                        HexDecryptUtils.decrypt(new byte[]{}, 239));
                                return;
                            }

                            // A null bitmap in a success callback is logged and leaves the view
                            // unchanged, like onImageFailed.
                            if (resource != null) {
                                Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 167),
                                        Base64DecryptUtils.decrypt(new byte[]{}, 26));
                                adPicImage.setImageBitmap(resource);
                            } else {
                                Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 3),
                                        Base64DecryptUtils.decrypt(new byte[]{}, 152));
                            }
                        }

                        @Override
                        public void onImageFailed(final String url, final String error) {
                            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 32),
                                    HexDecryptUtils.decrypt(new byte[]{}, 99) + error);
                        }
                    }
                );
            }
        }
        // This log runs on every path, including an empty URL.
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 190),
                Base64DecryptUtils.decrypt(new byte[]{}, 67));
    }

    /**
     * Fill the AppInfo
     */
    public final void fillAppInfo() {
        // Shows the host app's own label, version name and icon. The label is read through
        // applicationInfo.labelRes, so it resolves as a string resource.
        TextView appname = rootView.findViewById(R.id.c58);
        TextView versionText = rootView.findViewById(R.id.kn8);
        ImageView appicon = rootView.findViewById(R.id.xch);
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo pkgInfo = pm.getPackageInfo(getContext().getPackageName(), 0);
            int labelRid = pkgInfo.applicationInfo.labelRes;
            appname.setText(getContext().getResources().getString(labelRid));
            versionText.setText(pkgInfo.versionName);
            appicon.setImageDrawable(pkgInfo.applicationInfo.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
