package ad.banner.common.view.loader.view;

import android.graphics.Bitmap;

import ad.banner.common.view.image.view.ImageCallback;

/**
 * Result of an image load, under the names the full-screen template gives the two results.
 */
public interface AdEventMessage extends ImageCallback {
    void onLoadSuccess(String url, Bitmap bitmap);

    void onLoadFailed(String url, String errorMsg);

    @Override
    default void onLoaded(String url, Bitmap bitmap) {
        onLoadSuccess(url, bitmap);
    }

    @Override
    default void onFailed(String url, String errorMsg) {
        onLoadFailed(url, errorMsg);
    }
}
