package ads.banner.core.sdk.service.callback;

/**
 * Callback handed to the ad service; it has no required methods.
 */
public interface AdCallback {
}
