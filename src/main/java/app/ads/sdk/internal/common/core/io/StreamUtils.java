/*
 * Reads an InputStream into a byte array and closes streams without throwing, logging any failure
 * instead.
 */
package app.ads.sdk.internal.common.core.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

import AppConfig.app.ads.sdk.common.core.Logger3;

public final class StreamUtils {



    public static byte[] readAll(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            int length;
            // With a non-zero length, read returns -1 only at end of stream, so the loop ends
            // there after copying each chunk of up to 8192 bytes.
            while ((length = inputStream.read(buffer, 0, buffer.length)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            return outputStream.toByteArray();
        } catch (Exception e) {
            Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 1), e);
            // Any read failure yields null rather than the bytes read so far, so callers must
            // check for null.
            return null;
        } finally {
            // The caller's stream is closed on both the success and failure paths.
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignore) {
                Logger3.error(Base64DecryptUtils.decrypt(new byte[]{}, 128), HexDecryptUtils.decrypt(new byte[]{}, 30),ignore);
            }
        }
    }
}
