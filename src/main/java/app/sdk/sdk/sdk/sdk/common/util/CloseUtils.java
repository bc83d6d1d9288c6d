/*
 * Closes a stream quietly: null is skipped and any IOException from close is dropped, fit for
 * finally blocks.
 */
package app.sdk.sdk.sdk.sdk.common.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams quietly.
 */
public final class CloseUtils {

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
