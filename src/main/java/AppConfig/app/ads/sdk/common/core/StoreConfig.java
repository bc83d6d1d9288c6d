package AppConfig.app.ads.sdk.common.core;

import java.util.UUID;

/**
 * Store config utility class
 */
public final class StoreConfig {

    /**
     * Generate a random ID
     *
     * @return generated random ID
     */
    public static String generateId() {
        return StringUtils2.md5(UUID.randomUUID().toString());
    }
}
