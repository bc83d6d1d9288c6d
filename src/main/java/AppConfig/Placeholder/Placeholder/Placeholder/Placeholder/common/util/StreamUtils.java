/*
 * Closes a Closeable by delegating to the SDK core's closeQuietly helper.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.common.util;

import java.io.Closeable;

/**
 * Stream helpers.
 */
public class StreamUtils {
    public static void close(Closeable closeable) {
        app.ads.sdk.internal.common.core.io.StreamUtils.closeQuietly(closeable);
    }
}
