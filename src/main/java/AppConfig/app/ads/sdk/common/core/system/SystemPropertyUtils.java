package AppConfig.app.ads.sdk.common.core.system;

import java.lang.reflect.Method;

/**
 * Reads Android system properties; never null.
 */
public class SystemPropertyUtils {
    public static String getProperty(String key) {
        return getProperty(key, "");
    }

    /** The property's value, or def when unset or unreadable. */
    public static String getProperty(String key, String def) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, def);
            return value != null ? (String) value : def;
        } catch (Throwable t) {
            return def;
        }
    }
}
