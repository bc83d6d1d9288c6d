/*
 * Sends named analytics events to the AnalyticsHub singleton, using the application from
 * AppContextHolder. One event name, found by comparison with a decoded constant, is sent with four
 * extra values read from ConfigHelper, and every other name is sent bare. The other two entry
 * points forward a caller's map. Any Throwable is printed and swallowed, so reporting never throws
 * to callers.
 */
package com.milevio.report;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.config.ConfigHelper;
import com.x.analytics.AnalyticsHub;

import java.util.HashMap;
import java.util.Map;

import app.core.runtime.env.context.AppContextHolder;

public final class EventReporter {
    private static boolean initialized;

    private EventReporter() {
    }

    public static void checkInitialized() {
        if (initialized) {
        }
    }

    public static void reportEvent(String name) {
        HashMap<String, String> hashMap;
        try {
            // TextUtils.equals treats two nulls as equal, so a null name is compared without
            // throwing; any non-matching name is sent with no parameters and the method returns.
            if (!TextUtils.equals(name, Base64DecryptUtils.decrypt(new byte[]{}, 64))) {
                AnalyticsHub.getInstance().event(AppContextHolder.getInstance().getApplication(), name);
                return;
            }
            hashMap = new HashMap<>();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        // One particular event is sent with extra values attached
        String firstKey = HexDecryptUtils.decrypt(new byte[]{}, 23);
        // Each pair is added in its own try block, and a failure in any of them returns at once,
        // so the event is then not sent at all rather than sent with a partial map.
        try {
            hashMap.put(firstKey, ConfigHelper.getValue(HexDecryptUtils.decrypt(new byte[]{}, 118)));
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        String secondKey = Base64DecryptUtils.decrypt(new byte[]{}, 78);
        try {
            hashMap.put(secondKey, ConfigHelper.getValue(HexDecryptUtils.decrypt(new byte[]{}, 173)));
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        String thirdKey = Base64DecryptUtils.decrypt(new byte[]{}, 140);
        try {
            hashMap.put(thirdKey, ConfigHelper.getValue(HexDecryptUtils.decrypt(new byte[]{}, 229)));
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        String fourthKey = Base64DecryptUtils.decrypt(new byte[]{}, 65);
        try {
            hashMap.put(fourthKey, ConfigHelper.getValue(HexDecryptUtils.decrypt(new byte[]{}, 224)));
            // The event goes out only after all four values have been put, inside the last try
            // block.
            AnalyticsHub.getInstance().event(AppContextHolder.getInstance().getApplication(), name, hashMap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void reportEventWithParams(String name, Map<String, Object> params) {
        try {
            HashMap<String, String> map = new HashMap();
            // A null params map still sends the event, with an empty map.
            if (params != null) {
                for (String key : params.keySet()) {
                    // Concatenating with an empty string gives each value's String.valueOf form,
                    // so a null value becomes the text "null" rather than being skipped.
                    map.put(key, params.get(key) + "");
                }
            }
            AnalyticsHub.getInstance().event(AppContextHolder.getInstance().getApplication(), name, map);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void reportEventWithMap(String name, HashMap<String, String> params) {
        try {
            AnalyticsHub.getInstance().event(AppContextHolder.getInstance().getApplication(), name, params);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
