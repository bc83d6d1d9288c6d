package app.ads.widget.video;

import app.ad.splash.AdController;

/**
 * The ad a native view shows: its controller, released with the view.
 */
public class AdEventMessage {
    public AdController adInfo;

    public AdEventMessage(AdController adInfo) {
        this.adInfo = adInfo;
    }

    public AdController getAdInfo() {
        return adInfo;
    }

    public void destroy() {
        adInfo = null;
    }

    /** The ad's texts, creative and the platform's media view, as the ad data gives them. */
    public String title;
    public String description;
    public String buttonText;
    public String imageUrl;
    public android.graphics.Bitmap imageBitmap;
    public android.graphics.Bitmap mediaBitmap;
    public android.view.View adView;
    public NativeAd2.Listener listener;
    public String subtitle;

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public android.graphics.Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public android.graphics.Bitmap getMediaBitmap() {
        return mediaBitmap;
    }

    public android.view.View getAdView() {
        return adView;
    }

    public void registerListener(NativeAd2.Listener listener) {
        this.listener = listener;
    }

    /** The ad's icon, as the ad data gives it, and the copy of the creative a template keeps. */
    public String iconUrl;
    public android.graphics.Bitmap iconBitmap;
    public android.graphics.Bitmap copiedBitmap;

    public String getIconUrl() {
        return iconUrl;
    }

    public android.graphics.Bitmap getIconBitmap() {
        return iconBitmap;
    }

    /** The call-to-action text: the button text. */
    public String getCtaText() {
        return buttonText;
    }

    public void setBitmap(android.graphics.Bitmap bitmap) {
        this.copiedBitmap = bitmap;
    }

    public android.graphics.Bitmap getCopiedBitmap() {
        return copiedBitmap;
    }

    /** The listener of the platform's events on this ad, and the background picture of its media. */
    public NativeAd2.Callback adListener;
    public android.graphics.Bitmap backgroundBitmap;

    public void setAdListener(NativeAd2.Callback adListener) {
        this.adListener = adListener;
    }

    public android.graphics.Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }
}
