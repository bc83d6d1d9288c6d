/*
 * Fetches the device OAID, caches it and limits the number of attempts. getOaid runs under the
 * instance lock and returns a stored non-empty value directly. While the value is empty, each call
 * tries one source, either DeviceIdUtils when ConfigSwitch is enabled or DefaultOaidHelper and
 * then SettingsOaidHelper, and counts the attempt. After three empty attempts it stops querying
 * and keeps returning the empty value.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.onetrack.util.DeviceIdUtils;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.ConfigSwitch;
import com.xiaomi.onetrack.util.EnvironmentUtils;
import com.xiaomi.onetrack.util.oaid.helpers.DefaultOaidHelper;
import com.xiaomi.onetrack.util.oaid.helpers.SettingsOaidHelper;

public class OaidManager {

    private static final String TAG = "";

    /**
     * getInstance creates this lazily with double-checked locking; volatile makes other threads
     * see a fully constructed instance. The public constructor still allows separate instances,
     * each with its own cache and count.
     */
    private volatile static OaidManager sInstance = null;

    private volatile boolean mInitialized = false;

    private final int mMaxRetryCount = 3;

    /**
     * Counts attempts made while the cached value was empty. With a limit of 3, calls one to three
     * query a source and the fourth returns without querying.
     */
    private volatile int mRetryCount = 0;

    private volatile String mOaid = "";

    public static OaidManager getInstance() {
        if (sInstance == null) {
            synchronized (OaidManager.class) {
                if (sInstance == null) {
                    sInstance = new OaidManager();
                }
            }
        }
        return sInstance;
    }

    public OaidManager() {
    }

    /**
     * @return true if we reach max retry count
     */
    private boolean isRetryLimitReached() {
        return mRetryCount >= mMaxRetryCount;
    }

    public String getOaid(Context context) {
        synchronized (this) {
            // In a restricted environment, debug builds fail fast with IllegalStateException and
            // other builds log and return the empty string; neither path touches the cache or the
            // count.
            if (EnvironmentUtils.isRestrictedEnvironment()) {
                if (Logger.debugEnabled) {
                    throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[] {}, 144));
                }
                Logger.error(TAG, Base64DecryptUtils.decrypt(new byte[] {}, 106));
                return "";
            }

            if (mOaid == null || mOaid.equals("")) {
                if (isRetryLimitReached()) {
                    Logger.debug(TAG, Base64DecryptUtils.decrypt(new byte[] {}, 162));
                    return mOaid;
                }

                // Whatever DeviceIdUtils returns is stored as it is, even null or empty, and the
                // helpers are skipped. The null check above treats a stored null as empty on the
                // next call.
                if (ConfigSwitch.isEnabled()) {
                    mOaid = DeviceIdUtils.getOaid(context);
                    mRetryCount++;
                    return mOaid;
                }

                String oaid = new DefaultOaidHelper().getOaid(context);
                if (oaid != null && !oaid.equals("")) {
                    mOaid = oaid;
                    mRetryCount++;
                    return mOaid;
                }

                oaid = new SettingsOaidHelper().getOaid(context);
                if (oaid != null && !oaid.equals("")) {
                    mOaid = oaid;
                    mRetryCount++;
                    return mOaid;
                }
                // Both helpers gave null or empty, so this call still counts toward the limit.
                mRetryCount++;
                return mOaid;
            } else {
                return mOaid;
            }
        }
    }

}
