/*
 * Resolves a config key to a type id and classifies that id. getTypeId reads the key's integer
 * setting: values below 10000 are the id itself, and larger values are used as a key into
 * PositionManager. Every call stores its result in the shared cachedTypeId field. The predicates
 * and getTypeName all go through getTypeId.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.manager.PluginManager;
import com.qq.e.comm.plugin.position.PositionManager;

import java.util.HashMap;
import java.util.Map;

public class ConfigTypeUtil {

    public static boolean isFraction(double sRatio) {
        // Both bounds are exclusive, so 0 and 1 both return false.
        return sRatio > 0 && sRatio < 1;
    }

    public static boolean isZero(double v) {
        return v == 0d;
    }


    public static Integer cachedTypeId;
    public static int getTypeId(String key) {
       cachedTypeId = PluginManager.getInstance().getSettingManager().getInt(key, 0);
       // Example: a setting of 3 returns 3, while a setting of 12345 looks up "12345" in
       // PositionManager, with 0 as the default.
       if (cachedTypeId < 10000) {
           return cachedTypeId;
       } else {
           cachedTypeId =  PositionManager.getInstance().getInt(String.valueOf(cachedTypeId), 0);
           return cachedTypeId;
       }
    }

    public static boolean isOtherType(String key) {
    	int id = getTypeId(key);
        // A key with no setting resolves to 0, so it is not counted as other.
        return id != 0 && id != 2;
    }

    public static boolean isTypeFour(String key) {
       return getTypeId(key) == 4;
    }

    public static Map<Integer, String> typeNames;

    public static String getTypeName(String key)
    {
        if (null == typeNames)
        {
            typeNames = new HashMap<Integer, String>();
            typeNames.put(2, Base64DecryptUtils.decrypt(new byte[]{}, 122));
            typeNames.put(3, HexDecryptUtils.decrypt(new byte[]{-104, -38}, 217));
            typeNames.put(4, HexDecryptUtils.decrypt(new byte[]{-73, -12}, 246));
        }
        // Returns null for any id other than 2, 3 or 4.
        return typeNames.get(getTypeId(key));
    }
}
