/*
 * Decides which request types to issue for an ad and records per-position counts. A count is read
 * from SDK config per position id, under a key chosen by the ad's source type. Counts above 10000
 * are not used directly; they are resolved through PositionManager, with the count's decimal text
 * as the lookup key. getRequestTypes combines that count with two checks, isFlagSet (via
 * AdCheckChain) and hasFlag, into a deque of type codes and reports events along the way.
 * lastCount is static state shared by every call to getRequestTypes.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.adsource.AdSourceChecker;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.core.component.ComponentRegistry;
import com.qq.e.comm.plugin.core.component.ServiceType;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.json.JsonProcessor;
import com.qq.e.comm.plugin.position.PositionManager;
import com.qq.e.comm.plugin.report.AdInfo;
import com.qq.e.comm.plugin.report.ReportManager;

import java.util.Deque;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestUtil {

    public static final String TAG = Base64DecryptUtils.decrypt(new byte[0], 246);

    /**
     * Holds the previous resolved count seen by getRequestTypes. Integer.MIN_VALUE means none yet,
     * which suppresses the change report on the first qualifying call.
     */
    public static int lastCount = Integer.MIN_VALUE;

    /**
     * The primary type is tested before the secondary type. An ad of neither type yields 0, and a
     * position with no configured value yields 1.
     */
    public static int getRequestCount(AdData adData) {
        String configName;
        if (AdSourceChecker.isPrimaryType(adData)) {
            configName = HexDecryptUtils.decrypt(new byte[0], 57);
        } else if (AdSourceChecker.isSecondaryType(adData)) {
            configName = Base64DecryptUtils.decrypt(new byte[0], 249);
        } else {
            return 0;
        }

        return SdkContext.getInstance().getConfig().getInt(configName, adData.getPosId(), 1);
    }

    public static String buildPrefKey(String configName, String posId) {
        return String.format(HexDecryptUtils.decrypt(new byte[0], 137), configName, posId);
    }

    public static void saveCount(String configName, String posId, AdData adData) {
        if (TextUtils.isEmpty(posId) || TextUtils.isEmpty(configName)) {
            Logger.warn(TAG, HexDecryptUtils.decrypt(new byte[0], 116) + posId + HexDecryptUtils.decrypt(new byte[0], 15) + configName);
            return;
        }
        int count = SdkContext.getInstance().getConfig().getInt(configName, posId, 0);
        // A config value above 10000 is replaced, before it is stored, by the PositionManager
        // value keyed by its text, with 0 as the fallback.
        if (count > 10000) {
            count = PositionManager.getInstance().getValue(adData.getPositionKey(), String.valueOf(count), 0);
        }
        SharedPreferences sp = SdkContext.getInstance().getContext().getSharedPreferences(HexDecryptUtils.decrypt(new byte[0], 216),
                Context.MODE_PRIVATE);
        sp.edit().putInt(buildPrefKey(configName, posId), count).apply();
    }

    public static boolean isSingleCount(String configName, String posId) {
        if (TextUtils.isEmpty(configName) || TextUtils.isEmpty(posId)) {
            Logger.warn(TAG, Base64DecryptUtils.decrypt(new byte[0], 70) + configName + HexDecryptUtils.decrypt(new byte[0], 150) + posId);
            return false;
        }

        int adsCount = SdkContext.getInstance().getConfig().getInt(configName, posId, 0);
        // Values up to 10000 are judged directly. Larger ones are replaced by the integer stored
        // in preferences under buildPrefKey, defaulting to 0, so only a resolved value of 1
        // returns true.
        if (adsCount > 10000) {
            SharedPreferences sp = SdkContext.getInstance().getContext().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[0], 194),
                    Context.MODE_PRIVATE);
            adsCount = sp.getInt(buildPrefKey(configName, posId), 0);
        }
        return 1 == adsCount;
    }

    /**
     * Returns false for ads of neither source type, since getRequestCount returns 0 for them.
     */
    public static boolean isValidAd(AdData data) {
        return getRequestCount(data) > 10000;
    }

    public static boolean isFlagSet(AdData data) {
        return AdCheckChain.checkAll(data);
    }

    public static boolean hasFlag(AdData data) {
        // Non-empty extras decide alone, through hasExtras. Only without extras do the config
        // switch (default 1, so on when absent) and the low-end device check apply. Any ad that is
        // not primary uses the second config key.
        boolean flag = !TextUtils.isEmpty(data.getExtras());
        if (flag) {
            flag = hasExtras(data);
        } else {
            final String configName = AdSourceChecker.isPrimaryType(data) ? HexDecryptUtils.decrypt(new byte[0], 29) :
                    Base64DecryptUtils.decrypt(new byte[0], 51);
            boolean enabled = SdkContext.getInstance().getConfig().getInt(configName, data.getPosId(), 1) == 1;

            flag = enabled && !DeviceUtil2.isLowEnd();
        }
        return flag;
    }

    public static boolean hasExtras(AdData data) {
        String extrasStr = data.getExtras();
        if (!TextUtils.isEmpty(extrasStr)) {
            try {
                JSONObject extras = JsonProcessor.getInstance().process(new JSONObject(extrasStr));
                String nestedStr = extras.optString(HexDecryptUtils.decrypt(new byte[0], 48));
                if (!TextUtils.isEmpty(nestedStr)) {
                    JSONObject nested = new JSONObject(nestedStr);
                    // optString gives an empty string for a missing field, so a missing inner
                    // field makes the JSONObject constructor throw, and the catch returns false. A
                    // true result needs a non-empty object two string-encoded levels down.
                    JSONObject innerJson = new JSONObject(nested.optString(HexDecryptUtils.decrypt(new byte[0], 105)));
                    return innerJson.length() > 0;
                }
                return false;
            } catch (JSONException e) {
                return false;
            }
        }
        return false;
    }

    public static Deque<Integer> getRequestTypes(AdData data) {
        boolean flagSet = isFlagSet(data);
        boolean hasFlag = hasFlag(data);
        int count = getRequestCount(data);
        Deque<Integer> requestTypes = new LinkedList<Integer>();

        // This block only reports. When the count is above 10000 and resolves to a positive value,
        // one event carries the resolved value and the type bits. From the second such call on,
        // another event carries 0 if the value matches lastCount, or 1 if it changed.
        if (count > 10000) {
            int adsCount = PositionManager.getInstance().getValue(data.getPositionKey(),
                    String.valueOf(count), 0);
            if (adsCount > 0) {
                // Bit flags: 1 always, 2 when hasFlag, 4 when isFlagSet
                int type = 1;
                if (hasFlag) {
                    type |= 2;
                }
                if (flagSet) {
                    type |= 4;
                }
                Logger.debug(TAG, HexDecryptUtils.decrypt(new byte[0], 223), new Object[]{adsCount, type});
                ReportManager.reportEvent(9411106, AdInfo.from(data), adsCount, type, null);
                if (lastCount != Integer.MIN_VALUE) {
                    ReportManager.reportEvent(9411104, AdInfo.from(data), lastCount == adsCount ? 0 : 1);
                }
                lastCount = adsCount;
            }
        }

        // push adds at the head, so a second type, when added, ends up before 10. For example, 3
        // gives the order 3, 10.
        requestTypes.push(10);
        int secondType;
        if (flagSet && hasFlag) {
            if (count > 10000) {
                int adsCount = PositionManager.getInstance().getValue(
                        data.getPositionKey(), String.valueOf(count), 0);
                // Example: a config count of 10002 resolving to 3 sets the position value to 3 and
                // the service type to 10002*100+3 = 1000203; secondType then becomes 3.
                if (adsCount > 0) {
                    data.setPositionValue(adsCount);
                    ComponentRegistry.get(data.getComponentKey(), ServiceType.class).setType(count * 100 + adsCount);
                }
                // count is replaced even when the resolved value is 0, which then falls through to
                // the early return with only 10 in the deque.
                count = adsCount;
            }
            if (3 == count) {
                secondType = 3;
            } else if (2 == count) {
                secondType = 2;
            } else {
                return requestTypes;
            }
        } else if (isFlagSet(data)) {
            secondType = 3;
        } else if (hasFlag(data)) {
            secondType = 2;
        } else {
            return requestTypes;
        }
        requestTypes.push(secondType);
        return requestTypes;
    }
}
