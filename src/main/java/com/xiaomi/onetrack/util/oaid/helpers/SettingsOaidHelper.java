package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the OAID a vendor ROM keeps in the global settings, or "".
 */
public class SettingsOaidHelper {
    private static final String KEY_OAID = "oaid";

    public String getOaid(Context context) {
        try {
            String oaid = Settings.Global.getString(context.getContentResolver(), KEY_OAID);
            return oaid == null ? "" : oaid;
        } catch (Exception e) {
            return "";
        }
    }
}
