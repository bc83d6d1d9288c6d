package app.sdk.core.ads;

/**
 * An ad placement handed to a loader.
 */
public class AdPlacement {
}
