package app.sdk.core.ads.options;

/**
 * Options of one ad load.
 */
public class Options {
}
