package app.analytics.core.device.identity;

import android.content.Context;

import com.deviceinfo.DeviceIdProvider;

import java.util.Locale;

/**
 * The app key and the country the device reports.
 */
public final class IdentityStore {

    private static final IdentityStore INSTANCE = new IdentityStore();

    private IdentityStore() {
    }

    public static IdentityStore getInstance() {
        return INSTANCE;
    }

    /** The app key, or "" without a context. */
    public String getAppKey(Context context) {
        return context == null ? "" : DeviceIdProvider.getAppKey();
    }

    /** The two-letter country code of the default locale. */
    public String getCountry2() {
        return Locale.getDefault().getCountry();
    }
}
