package app.ads.core;

/**
 * String checks of the ad SDK.
 */
public final class StringChecks {

    private StringChecks() {
    }

    /** Whether the text is null, empty or only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
