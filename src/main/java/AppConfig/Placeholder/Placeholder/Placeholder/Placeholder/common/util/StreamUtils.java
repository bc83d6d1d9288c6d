package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.common.util;

import java.io.Closeable;

/**
 * Stream helpers.
 */
public class StreamUtils {
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // nothing to do
            }
        }
    }
}
