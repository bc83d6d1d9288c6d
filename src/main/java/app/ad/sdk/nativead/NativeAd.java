package app.ad.sdk.nativead;

/**
 * A native ad an ad-platform agent holds for a request.
 */
public class NativeAd {
}
