package app.ads.core.util;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (android.os.SystemProperties, reached by reflection).
 */
public final class SystemProps {

    private SystemProps() {
    }

    /** The property's value, or null when it is unset or cannot be read. */
    public static String getProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null || value.isEmpty() ? null : value;
        } catch (Throwable e) {
            return null;
        }
    }

    /** The property's value, or the default when it is unset. */
    public static String getString(String key, String def) {
        String value = getProperty(key);
        return value == null ? def : value;
    }
}
