package app.sdk.core.ad.image;

import app.imageloader.cache.loader.task.Placeholder;

/**
 * Gives the image loader that fetches native-ad images.
 */
public final class NativeAdLoader {

    public static Placeholder getSender() {
        return Placeholder.getInstance();
    }
}
