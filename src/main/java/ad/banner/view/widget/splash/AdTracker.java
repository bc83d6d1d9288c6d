/*
 * Builds and sizes a native ad view, placing its media inside a container and wiring the close
 * controls. initView must run first: it picks a plain white frame or an inflated layout by
 * template, fills the view fields and registers the click views. checkAd then reads width, height
 * and margins from the controller's config and chooses layout params by platform, template and ad
 * type. It returns false when sizing fails. The close button, icon and close hit area all call
 * release(1), an optional overlay swallows touches, and setMiColseClick can enlarge the close hit
 * area.
 */
package ad.banner.view.widget.splash;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dz.app.mig.R;
import com.ui.ratio.RatioFrameLayout;

import ad.banner.core.core.widget.AdConfig;
import ad.banner.core.view.display.ActivityUtils;
import app.ads.core.util.DeviceUtils;
import app.util.IntPair;
import ad.banner.common.view.log.Logger2;
import ad.banner.core.view.util.ScreenUtils;
import ad.banner.view.core.SdkContext;
import ad.banner.view.splash.AdManager;
import app.ads.widget.video.AdEventMessage;
import app.ads.widget.video.AdViewHolder;
import app.ads.widget.video.NativeAd2;

public class AdTracker extends NativeAd2 {

    /**
     * Holds the ad's image or media view; initView sets it in both branches, so the set*Params
     * methods depend on initView having run.
     */
    public RatioFrameLayout mediaLayout;
    /**
     * Root added to this view by initView; in the white-frame branch only mediaLayout is created,
     * so the other view fields stay null.
     */
    public ViewGroup contentView;
    public ImageView closeButton;
    public RelativeLayout cardLayout;

    /**
     * Serves as the log tag here and is returned by getCloseImageText for the listeners.
     */
    public String logTag = HexDecryptUtils.decrypt(new byte[]{}, 204);

    public ImageView closeHitArea;
    public ImageView iconView;
    public ImageView closeIconView;
    public ImageView touchBlockView;

    /**
     * Set from the controller in initView and overwritten in checkAd's last branch; onClick
     * compares against whatever value it holds at that point.
     */
    public String templateType;

    public AdTracker(Context context, AdEventMessage adEvent) {
        super(context, adEvent);
    }

    @Override
    public void onClick() {
        // An empty or null ad type becomes "", so the comparison below has a value and lowercasing
        // never runs on null.
        String adsType = TextUtils.isEmpty(adController.getAdType()) ? "" : adController.getAdType().toLowerCase();
        // Only when both the ad type and the template match their constants is the close hit area
        // resized to 20 dp.
        if (TextUtils.equals(adsType, HexDecryptUtils.decrypt(new byte[]{}, 234)) && Base64DecryptUtils.decrypt(new byte[]{}, 30).equals(templateType)) {
            Logger2.trackEvent(logTag, HexDecryptUtils.decrypt(new byte[]{}, 105));
            setMiColseClick(20.0F);
        }
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {

        // Each call adds another ImageView; FIT_CENTER keeps the bitmap's aspect ratio inside a
        // full-width, wrap-height slot centred in mediaLayout.
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);

        image.setImageBitmap(bitmap);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mediaLayout.addView(image, params);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // The media view keeps its own size and is centred in mediaLayout, unlike the full-width
        // slot used for bitmaps.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mediaLayout.addView(mediaView, lp);
        AdManager.attachLayoutListener(mediaView);
    }

    @Override
    public String getAdTitle() {
        return adController.getTemplate();
    }

    @Override
    public void initView() {
        FrameLayout.LayoutParams lp;

        // checkAd calls templateType.equals, so this assignment must come first; a null there is
        // caught in checkAd and makes it return false.
        templateType = adController.getTemplate();
        if (TextUtils.equals(templateType, HexDecryptUtils.decrypt(new byte[]{}, 223))) {
            contentView = new FrameLayout(getContext());
            contentView.setBackgroundColor(Color.WHITE);

            mediaLayout = new RatioFrameLayout(getContext());
            contentView.addView(mediaLayout);
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            // Inflated with a null root, so contentView gets its layout params only when addView
            // runs below; checkAd later reads and changes them.
            contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.zr, null);
            cardLayout = contentView.findViewById(R.id.swl);
            mediaLayout = contentView.findViewById(R.id.fer);
            closeButton = contentView.findViewById(R.id.luy);
            iconView = contentView.findViewById(R.id.lmf);
            touchBlockView = contentView.findViewById(R.id.d61);
            closeIconView = contentView.findViewById(R.id.er4);
            closeHitArea = contentView.findViewById(R.id.dgn);
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The holder's media id is the same one used to look up mediaLayout, so the builder and
        // the field refer to the same container.
        AdViewHolder.Builder viewHolder = new AdViewHolder.Builder(contentView);
        viewHolder.mediaView(R.id.fer);
        builder = viewHolder;

        // Must follow the view lookups, because listeners are attached only to the views that are
        // non-null at this point.
        bindClickListeners();

        // Taps on the card and the media container count as ad clicks through clickViews.
        clickViews.add(cardLayout);
        clickViews.add(mediaLayout);
        lp.gravity = Gravity.CENTER;
        addView(contentView, lp);
    }

    @Override
    public boolean checkAd() {

        // The code below treats getFirst as the screen's vertical extent and getSecond as its
        // horizontal extent.
        IntPair app = ScreenUtils.getScreenSize(SdkContext.getInstance().getApplication());
        try {
            // A missing or non-numeric config value makes Integer.parseInt throw, which lands in
            // the catch block, reports an event and returns false.
            int width = Integer.parseInt(adController.getConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 105)));
            int height = Integer.parseInt(adController.getConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 229)));
            int leftMargin = Integer.parseInt(adController.getConfigValue(Base64DecryptUtils.decrypt(new byte[]{}, 192)));
            int topMargin = Integer.parseInt(adController.getConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 191)));

            FrameLayout.LayoutParams layoutParams;
            // By default the ad spans the full width; for the two matched platforms it wraps its
            // content instead.
            if (!adController.getPlatform().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 70)) && !adController.getPlatform().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 162))) {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            Logger2.logInfo(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 57) + adController.getTemplateType());
            String adsType = TextUtils.isEmpty(adController.getAdType()) ? "" : adController.getAdType().toLowerCase();
            // Three cases follow: a centred full-width template, a card template tuned per ad
            // type, and a fallback that uses the configured geometry.
            if (templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 93))) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
            } else if (templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 221))) {
                int padding = DeviceUtils.dpToPx(getContext(), 10.0F);

                Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 5), Base64DecryptUtils.decrypt(new byte[]{}, 90) + adController.getPlatform());
                // Matched platforms wrap and centre the card; any other platform fills the height
                // and gets a background colour.
                if (adController.getPlatform().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 201)) || adController.getPlatform().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 88))) {
                    layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.CENTER;
                } else {
                    setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 2)));
                    layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                }

                // Makes the card a square whose side is the screen's horizontal extent.
                if (TextUtils.equals(adsType, Base64DecryptUtils.decrypt(new byte[]{}, 36))) {
                    ViewGroup.LayoutParams params = cardLayout.getLayoutParams();
                    int maxsize = app.getSecond();
                    params.height = params.width = maxsize;
                    cardLayout.setLayoutParams(params);
                }

                String brand = adController.getBrand();
                int oritation = SdkContext.getInstance().getActivity().getResources().getConfiguration().orientation;
                // Landscape only: the card takes 3/4 of the horizontal extent, and its height is
                // 3/4 of that width, e.g. 1080 gives 810 wide and 607 high after integer division.
                if (TextUtils.equals(adsType, Base64DecryptUtils.decrypt(new byte[]{}, 144)) && brand.contains(HexDecryptUtils.decrypt(new byte[]{}, 146)) && oritation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams params = cardLayout.getLayoutParams();
                    int maxsize = app.getSecond();
                    params.width = maxsize * 3 / 4;
                    params.height = params.width * 3 / 4;
                    cardLayout.setLayoutParams(params);
                }

                // These three ad types get a padded, framed card; AdConfig's view type then
                // chooses between showing the icon and showing the tlx view with the close button.
                if (TextUtils.equals(adsType, Base64DecryptUtils.decrypt(new byte[]{}, 28)) || TextUtils.equals(adsType, HexDecryptUtils.decrypt(new byte[]{}, 217)) || TextUtils.equals(adsType, Base64DecryptUtils.decrypt(new byte[]{}, 112))) {
                    cardLayout.setPadding(padding, padding, padding, padding);
                    cardLayout.setBackgroundResource(R.drawable.w33);
                    if (AdConfig.getInstance().getViewType() == 0) {
                        iconView.setVisibility(View.VISIBLE);
                    } else {
                        contentView.findViewById(R.id.tlx).setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                    }

                }

                if (TextUtils.equals(adsType, HexDecryptUtils.decrypt(new byte[]{}, 117))) {
                    // A count of zero or below leaves the overlay and close views untouched.
                    int adCount = adController.getAdCount(HexDecryptUtils.decrypt(new byte[]{}, 253));
                    Logger2.trackEvent(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 166) + adCount);

                    if (adCount > 0) {
                        touchBlockView.setVisibility(View.VISIBLE);
                        closeIconView.setVisibility(View.VISIBLE);
                        closeHitArea.setVisibility(View.VISIBLE);

                        // Clamps the count to 10..20 dp, e.g. 5 becomes 10, 15 stays 15 and 30
                        // becomes 20.
                        adCount = adCount >= 20 ? 20 : (adCount < 10 ? 10 : adCount);// 限制范围

                        setMiColseClick(adCount);
                    }

                }
            } else {
                // The fallback template value replaces the one from initView, which changes what
                // onClick later compares against.
                templateType = HexDecryptUtils.decrypt(new byte[]{}, 160);
                // If the ad would run past the bottom, its width shrinks to the space left and it
                // is recentred horizontally while height is kept, e.g. first 1920, top 400, height
                // 1600 gives width 1520 and leftMargin (1080 − 1520) / 2 = −220.
                if (topMargin + height > app.getFirst()) {
                    width = app.getFirst() - topMargin;
                    leftMargin = (app.getSecond() - width) / 2;
                } else if (topMargin > app.getFirst()) {
                    adController.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 65), "", "");
                    return false;
                }

                // For this ad type, a width below 240 dp is raised to a 240 dp square.
                if (TextUtils.equals(adsType, Base64DecryptUtils.decrypt(new byte[]{}, 128))
                        && width < DeviceUtils.dpToPx(SdkContext.getInstance().getApplication(), 240.0F)) {
                    height = width = DeviceUtils.dpToPx(SdkContext.getInstance().getApplication(), 240.0F);
                }
                layoutParams.width = width;
                layoutParams.height = height;
                layoutParams.topMargin = topMargin;
                layoutParams.leftMargin = leftMargin;
                // contentView already has FrameLayout params from addView in initView; its height
                // becomes 90% of the width, e.g. 1000 gives 900, and the outer height follows it.
                if (TextUtils.equals(adsType, Base64DecryptUtils.decrypt(new byte[]{}, 46))) {
                    FrameLayout.LayoutParams screenParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                    screenParams.height = (int) (width * 0.9);
                    layoutParams.height = screenParams.height;
                    contentView.setLayoutParams(screenParams);

                }
                // The final geometry is stored as strings on the controller, after every
                // adjustment above.
                adController.putParam(HexDecryptUtils.decrypt(new byte[]{}, 15), width + "");
                adController.putParam(Base64DecryptUtils.decrypt(new byte[]{}, 198), height + "");
                adController.putParam(HexDecryptUtils.decrypt(new byte[]{}, 148), leftMargin + "");
                adController.putParam(Base64DecryptUtils.decrypt(new byte[]{}, 3), topMargin + "");

                // Same framed-card treatment as the card template, but with 5 dp padding and the
                // icon always shown.
                if (TextUtils.equals(adsType, HexDecryptUtils.decrypt(new byte[]{}, 41)) || TextUtils.equals(adsType, HexDecryptUtils.decrypt(new byte[]{}, 4))) {
                    int padding = DeviceUtils.dpToPx(getContext(), 5.0F);
                    cardLayout.setPadding(padding, padding, padding, padding);
                    cardLayout.setBackgroundResource(R.drawable.w33);
                    iconView.setVisibility(View.VISIBLE);
                }
                ViewGroup.LayoutParams params = mediaLayout.getLayoutParams();
                // In portrait the media fills the width with ratio 1 and orientation 0; in
                // landscape only the width is set and the ratio settings are left as they were.
                if (!ActivityUtils.isLandscape(SdkContext.getInstance().getActivity())) {
                    params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    mediaLayout.setRatio(1);
                    mediaLayout.setScreenOrientation(0);
                } else {
                    params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                }
                mediaLayout.setLayoutParams(params);
            }

            // Applied only after every branch has finished adjusting the params.
            setLayoutParams(layoutParams);
        } catch (Exception e) {
            // Catches parse failures and null fields alike, so the only failing results are false,
            // never an exception.
            adController.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 240), HexDecryptUtils.decrypt(new byte[]{}, 65), "", "");
            Logger2.logError(logTag, HexDecryptUtils.decrypt(new byte[]{}, 2) + adController.getTemplateType() + Base64DecryptUtils.decrypt(new byte[]{}, 42), e);
            return false;
        }
        return true;
    }

    // 增加关闭 面积
    private void setMiColseClick(float adCount) {
        // At 10 dp or less the hit area also gets 22 px margins, in raw pixels rather than dp.
        if (adCount <= 10.0F) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(closeHitArea.getLayoutParams());
            layoutParams.setMargins(22, 22, 0, 0);
            closeHitArea.setLayoutParams(layoutParams);
        }

        // Width and height are the same dp value converted to pixels, e.g. 20 gives a 20 dp
        // square; requestLayout is needed because the params object is changed in place.
        closeHitArea.getLayoutParams().width = DeviceUtils.dpToPx(SdkContext.getInstance().getApplication(), adCount);
        closeHitArea.getLayoutParams().height = DeviceUtils.dpToPx(SdkContext.getInstance().getApplication(), adCount);
        closeHitArea.requestLayout();
    }

    /**
     * Gives the listeners the instance's log tag.
     */
    public static String getCloseImageText(AdTracker tracker) {
        return tracker.logTag;
    }

    /**
     * Null checks are needed because the white-frame template leaves these views unset; the
     * container listener is attached in every case.
     */
    public final void bindClickListeners() {
        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close button, the icon and the hit area all end the ad through the same
                    // release(1) call.
                    AdTracker.this.release(1);
                }
            });
        }
        if (iconView != null) {
            iconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdTracker.this.release(1);
                }
            });
        }

        if (touchBlockView != null) {
            // Consume touches on this view without triggering a click
            touchBlockView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning true consumes every touch event, so nothing beneath the overlay
                    // receives it.
                    Logger2.trackEvent(getCloseImageText(AdTracker.this), HexDecryptUtils.decrypt(new byte[]{}, 150));
                    return true;
                }
            });
        }
        if (closeHitArea != null) {
            closeHitArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logs the tap before releasing, so the event is recorded even though the view
                    // is torn down.
                    Logger2.trackEvent(getCloseImageText(AdTracker.this), Base64DecryptUtils.decrypt(new byte[]{}, 45));
                    AdTracker.this.release(1);
                }
            });
        }

        // Swallow clicks on the container itself
        this.setOnClickListener(new OnClickListener() {
            // Setting any listener also makes this view clickable, which is what keeps taps from
            // passing through the container.
            @Override
            public void onClick(View view) {
            }
        });
    }
}
