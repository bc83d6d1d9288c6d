/*
 * Forwards analytics calls to the Umeng MobclickAgent and UMGameAgent APIs, and most lifecycle
 * hooks do nothing. The real work is in sendMap. It picks an optional suffix from the event key
 * and copies the caller's parameters, turning some into integers. It then adds device identifiers
 * from DeviceInfo, converts the result through AnalyticsTracker, and sends the event under either
 * the plain key or one or two composed names. Every string it compares or sends comes from a
 * HexDecryptUtils or Base64DecryptUtils call.
 */
package com.talmetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.device.info.DeviceInfo;

import java.util.HashMap;

import app.core.net.TaskExecutor;
import app.analytics.core.tracker.AnalyticsTracker;
import app.core.common.tracking.log.Logger2;

public class EventReporter extends TaskExecutor {
    private static final String emptyKey = null;

    /**
     * Logs a message, initializes AnalyticsTracker with the given context, and always reports
     * itself enabled.
     */
    @Override
    public boolean isEnabled(Context context) {
        Logger2.log(
                HexDecryptUtils.decrypt(new byte[]{}, 149),
                HexDecryptUtils.decrypt(new byte[]{}, 142));
        AnalyticsTracker.init(context);
        return true;
    }

    /**
     * Tags are ignored, and the activity hooks below do nothing either.
     */
    @Override
    public void setTag(Context context, String tag) {
    }

    @Override
    public void sendMap(Context context, String key, HashMap<String, String> map) {
        Logger2.log(
                Base64DecryptUtils.decrypt(new byte[]{}, 231),
                Base64DecryptUtils.decrypt(new byte[]{}, 231) + key);
        HashMap hashMap = new HashMap();
        // Some event keys are reported under a combined event name
        String eventSuffix = "";
        // Six keys each select a suffix; any other key leaves it empty, and the event is then sent
        // under the key itself.
        if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 7))) {
            eventSuffix = Base64DecryptUtils.decrypt(new byte[]{}, 138);
        } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 119))) {
            eventSuffix = Base64DecryptUtils.decrypt(new byte[]{}, 220);
        } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 162))) {
            eventSuffix = Base64DecryptUtils.decrypt(new byte[]{}, 15);
        } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 126))) {
            eventSuffix = HexDecryptUtils.decrypt(new byte[]{}, 233);
        } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 141))) {
            eventSuffix = HexDecryptUtils.decrypt(new byte[]{}, 51);
        } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 61))) {
            eventSuffix = Base64DecryptUtils.decrypt(new byte[]{}, 181);
        }
        for (String paramKey : map.keySet()) {
            // Every parameter is copied except the one whose name equals this string.
            if (!HexDecryptUtils.decrypt(new byte[]{}, 155).equals(paramKey)) {
                String paramValue = (String) map.get(paramKey);
                // Matching parameters are sent as numbers when they parse as integers
                if (paramKey.contains(HexDecryptUtils.decrypt(new byte[]{}, 229)) && !TextUtils.isEmpty(paramValue)) {
                    try {
                        // Parses the text and boxes it as an Integer; a value such as "12a", or
                        // one outside the int range, throws and the original string is kept.
                        hashMap.put(paramKey, Integer.valueOf(Integer.valueOf(paramValue).intValue()));
                    } catch (Exception unused) {
                        hashMap.put(paramKey, paramValue);
                    }
                } else {
                    hashMap.put(paramKey, paramValue);
                }
            }
        }
        // The device fields are put after the copy, so they replace any caller parameter with the
        // same name.
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 165), DeviceInfo.getAppId());
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 138), DeviceInfo.getAndroidId());
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 255), DeviceInfo.getCachedHashCode());
        // These two identifiers are added only when non-empty, so a null or empty value leaves the
        // entry out.
        if (!TextUtils.isEmpty(DeviceInfo.getStoredOrFallbackId())) {
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 79), DeviceInfo.getStoredOrFallbackId());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getCachedString())) {
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 209), DeviceInfo.getCachedString());
        }
        Logger2.log(
                Base64DecryptUtils.decrypt(new byte[]{}, 182),
                HexDecryptUtils.decrypt(new byte[]{}, 156) + key + Base64DecryptUtils.decrypt(new byte[]{}, 105) + eventSuffix + Base64DecryptUtils.decrypt(new byte[]{}, 75) + hashMap.toString());
        HashMap eventParams = AnalyticsTracker.buildEventParams(hashMap);
        // A non-empty suffix sends composed event names and returns, so the plain-key send at the
        // end is skipped.
        if (eventSuffix.length() > 0) {
            // Three keys get an extra event whose name is built from a prefix, one map value and
            // the suffix; it is sent before the main composed event.
            if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 139)) || key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 185)) || key.equals(HexDecryptUtils.decrypt(new byte[]{}, 194))) {
                MobclickAgent.onEventObject(context, Base64DecryptUtils.decrypt(new byte[]{}, 55) + map.get(Base64DecryptUtils.decrypt(new byte[]{}, 194)) + Base64DecryptUtils.decrypt(new byte[]{}, 180) + eventSuffix, eventParams);
            }
            // The middle of the composed name comes from the caller's map, unless the suffix
            // contains a given substring, in which case a fixed string is used.
            String eventMiddle = (String) map.get(HexDecryptUtils.decrypt(new byte[]{}, 209));
            if (eventSuffix.contains(HexDecryptUtils.decrypt(new byte[]{}, 134))) {
                eventMiddle = Base64DecryptUtils.decrypt(new byte[]{}, 66);
            }
            MobclickAgent.onEventObject(context, HexDecryptUtils.decrypt(new byte[]{}, 251) + map.get(HexDecryptUtils.decrypt(new byte[]{}, 237)) + HexDecryptUtils.decrypt(new byte[]{}, 40) + eventMiddle + Base64DecryptUtils.decrypt(new byte[]{}, 9) + eventSuffix, eventParams);
            return;
        }
        // Without a suffix, the event goes out under the original key with the same parameters.
        MobclickAgent.onEventObject(context, key, eventParams);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void recordUsage(double money, String item, int number, double price, int source) {
        // Passed unchanged to UMGameAgent.pay.
        UMGameAgent.pay(money, item, number, price, source);
    }

    @Override
    public void recordLocation(double money, double coin, int source) {
        // Uses the three-argument UMGameAgent.pay overload.
        UMGameAgent.pay(money, coin, source);
    }

    @Override
    public void reportEvent(Context context, String key, String value) {
        // Sends a single key/value event without the device fields that sendMap adds.
        MobclickAgent.onEvent(context, key, value);
    }
}
