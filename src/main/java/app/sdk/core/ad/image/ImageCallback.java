package app.sdk.core.ad.image;

import android.graphics.Bitmap;

import app.imageloader.cache.loader.task.Placeholder;

/**
 * Result of an image load; the image loader's listener under the names the ad code uses.
 */
public interface ImageCallback extends Placeholder.AdRendererListener {
    void onSuccess(String url, Bitmap bitmap);

    void onFailure(String url, String msg);

    @Override
    default void onLoaded(String url, Bitmap bitmap) {
        onSuccess(url, bitmap);
    }

    @Override
    default void onFailed(String url, String message) {
        onFailure(url, message);
    }
}
