package app.sdk.core.ads;

/**
 * An ad request handed to a loader.
 */
public class AdRequest {
}
