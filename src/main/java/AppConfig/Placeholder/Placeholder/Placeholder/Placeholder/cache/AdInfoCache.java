/*
 * Holds ads in a static thread-safe map keyed by id, so a screen started with only an id can look
 * up its ad. put, register and store all perform the same insert.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.cache;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ads by id, for the screens started with only the ad's id.
 */
public class AdInfoCache {
    public static final Map<Long, BaseAdInfo> ads = new ConcurrentHashMap<>();

    public static void put(long id, BaseAdInfo adInfo) {
        // A null ad is skipped because ConcurrentHashMap rejects null values; a second put with
        // the same id replaces the earlier ad.
        if (adInfo != null) {
            ads.put(id, adInfo);
        }
    }

    public static void register(long id, BaseAdInfo adInfo) {
        put(id, adInfo);
    }

    public static void store(long id, BaseAdInfo adInfo) {
        put(id, adInfo);
    }
}
