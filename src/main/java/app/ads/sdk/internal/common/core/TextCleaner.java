package app.ads.sdk.internal.common.core;

/**
 * Cleans names used in log lines.
 */
public final class TextCleaner {

    private TextCleaner() {
    }

    /** The text trimmed, or "" for null. */
    public static String clean(String text) {
        return text == null ? "" : text.trim();
    }
}
