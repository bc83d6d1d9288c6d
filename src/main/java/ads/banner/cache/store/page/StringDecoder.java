package ads.banner.cache.store.page;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes the Base64 payload of a real-name certification answer into its JSON text.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
