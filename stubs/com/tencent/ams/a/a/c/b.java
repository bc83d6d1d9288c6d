/*
 * Stand-in for the AMS monitor's device parameters, read from the platform.
 */
package com.tencent.ams.a.a.c;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

public class b {

    /** Device parameters: the Android id and the model. */
    public static Map<String, String> a(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("androidid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("model", Build.MODEL);
        return params;
    }

    /** Parameters a rule adds; the rules here add none. */
    public static Map<String, String> d(Context context, String ruleName, String scope) {
        return new HashMap<>();
    }
}
