/*
 * Reads values through reflection and Android secure settings, gated by checkReflectiveFlag. That
 * method invokes a no-argument method on a class named at run time and compares the result with an
 * expected string. The flag and the looked-up value are cached in static fields without locking,
 * so concurrent first calls may each compute them. When the flag is false, getCachedValue caches
 * an empty string and getSecureInt returns -1.
 */
package com.qq.ad.comm.plugin.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.lang.reflect.Method;

public class ReflectUtil {

    /**
     * null means the value has not been computed yet. An empty string is the cached outcome of a
     * failed flag check.
     */
    public static String cachedValue = null;
    public static Boolean cachedFlag = null;

    public static String getCachedValue() {
        if (cachedValue == null) {
            if (!checkReflectiveFlag()) {
                cachedValue = "";
                return cachedValue;
            }
            // If the reflected call returns null, cachedValue stays null and the lookup repeats on
            // the next call.
            cachedValue = invokeStringMethod(HexDecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 34));
        }
        return cachedValue;
    }

    /**
     * Calls a one-String-argument method, found by name on a class named at run time, passing key.
     * It returns defaultValue when key is null or empty, or when any Throwable occurs during
     * lookup or invoke.
     */
    public static String invokeStringMethod(String key, String defaultValue) {
        String result = defaultValue;
        if (TextUtils.isEmpty(key)) {
            return result;
        }
        try {
            Class<?> localClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 54));
            Method method = localClass.getDeclaredMethod(Base64DecryptUtils.decrypt(new byte[]{}, 198), String.class);
            // The Class object is passed as the receiver, which invoke ignores when the method is
            // static.
            result = (String) method.invoke(localClass, key);
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 201) + result, new Object[0]);
        } catch (Throwable e) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 139) + e.getMessage());
        }
        return result;
    }

    public static int getSecureInt() {
        // Returns -1 both when the flag is false and, through getInt's default argument, when the
        // setting is missing.
        return checkReflectiveFlag() ?
                Settings.Secure.getInt(SdkContext.getInstance().getContext().getContentResolver(), Base64DecryptUtils.decrypt(new byte[]{}, 210), -1) : -1;
    }

    public static boolean checkReflectiveFlag() {
        if (cachedFlag == null) {
            String className = Base64DecryptUtils.decrypt(new byte[]{}, 55);
            try {
                Class<?> clazz = Class.forName(className);
                Method method = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 157));
                method.setAccessible(true);
                String expectedValue = Base64DecryptUtils.decrypt(new byte[]{}, 64);
                // Calling equals on the expected string tolerates a null invoke result, giving
                // false rather than an exception.
                cachedFlag = expectedValue.equals(method.invoke(clazz));
            } catch (Exception e) {
                // Any failure caches false for the rest of the process, and the lookup is never
                // retried.
                cachedFlag = false;
            }
        }
        return cachedFlag;
    }
}
