package ad.banner.common.view.image.view;

import android.graphics.Bitmap;

/**
 * Result of an image load. The templates name the two results in two ways; each pair defaults
 * to the other, so either may be overridden.
 */
public interface ImageCallback {
    default void onLoaded(String url, Bitmap bitmap) {
        onImageLoaded(url, bitmap);
    }

    default void onFailed(String url, String errorMsg) {
        onImageFailed(url, errorMsg);
    }

    default void onImageLoaded(String url, Bitmap bitmap) {
    }

    default void onImageFailed(String url, String errorMsg) {
    }
}
