package app.sdk.core.ads.callback;

/**
 * Receives the results of an ad load.
 */
public interface Callback {
}
