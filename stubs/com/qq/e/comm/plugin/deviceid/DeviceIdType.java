/*
 * Stand-in for the ad plugin's device-id types and their providers.
 */
package com.qq.e.comm.plugin.deviceid;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.qq.e.comm.plugin.deviceid.provider.AllIdProvider;

public enum DeviceIdType {
    IMEI(new ImeiProvider()), ALLID(new AllIdProvider());

    private final IdProvider provider;

    DeviceIdType(IdProvider provider) {
        this.provider = provider;
    }

    public IdProvider getProvider() {
        return provider;
    }

    /** The IMEI where the platform gives it (it needs a privileged permission), else null. */
    static class ImeiProvider implements IdProvider {
        @Override
        public String getId(Context context) {
            if (context == null) {
                return null;
            }
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                return tm == null ? null : tm.getImei();
            } catch (Throwable t) {
                return null;
            }
        }
    }
}
