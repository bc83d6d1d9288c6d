/*
 * Mutable record of one native ad, tied to the controller given at construction. AdManager fills
 * imageUrls after a successful load. bitmap, bitmapText, error and platform start null and change
 * only through setBitmap or direct field writes.
 */
package app.sdk.ad.core;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import app.ad.splash.AdController;

/**
 * A loaded native ad: its images, bitmap, platform and error, and the controller that asked for it.
 */
public class NativeAd2 {
    public AdController adController;
    public List<String> imageUrls = new ArrayList<>();
    public Bitmap bitmap;
    public CharSequence bitmapText;
    public Object error;
    public String platform;

    public NativeAd2(AdController adController) {
        this.adController = adController;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public AdController getAdController() {
        return adController;
    }

    /**
     * Returns the bitmapText field, null until assigned; it does not inspect the bitmap.
     */
    public CharSequence isBitmapEmpty() {
        return bitmapText;
    }

    public Object getError() {
        return error;
    }

    public String getPlatform() {
        return platform;
    }
}
