/*
 * Two process-wide flags, both false until other code sets them.
 */
package app.sdk.vendor.cache.remote.service;

public class Placeholder {
    public static boolean loaded = false;
    public static boolean enabled = false;
}
