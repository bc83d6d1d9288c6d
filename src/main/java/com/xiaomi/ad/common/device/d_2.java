/*
 * Loads a class by name through reflection once at class load, creates an instance and keeps one
 * of its Context methods. a(Context) then invokes that method and returns its String result. If
 * any step fails, the exception is logged and the fields keep whatever was set so far, so later
 * calls return null instead of throwing.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import AppConfig.app.ads.sdk.common.core.Logger3;

import java.lang.reflect.Method;

public class d_2 {
    public static Class<?> providerClass;
    public static Object provider;

    public static Method oaidMethod;

    static {
        // 反射加载实现类并取出所需方法；其余 getMethod 只校验方法存在
        try {
            providerClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 127));
            // Needs an accessible no-argument constructor; a failure here leaves provider null.
            provider = providerClass.newInstance();
            providerClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 171), Context.class);
            oaidMethod = providerClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 43), Context.class);
            providerClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 79), Context.class);
            providerClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 141), Context.class);
        } catch (Exception e) {
            Logger3.e(HexDecryptUtils.decrypt(new byte[]{}, 12), Base64DecryptUtils.decrypt(new byte[]{}, 4), e);
        }
    }

    public static String a(Context context) {
        return a(context, oaidMethod);
    }

    /**
     * Returns null when provider or method is missing, when the call returns null, or when invoke
     * or the String cast throws; such exceptions are logged and not rethrown.
     */
    public static String a(Context context, Method method) {
        String ret = null;
        if (provider == null || method == null) {
            return ret;
        }

        try {
            Object result = method.invoke(provider, context);
            if (result != null) {
                ret = (String) result;
            }
        } catch (Exception e) {
            Logger3.e(Base64DecryptUtils.decrypt(new byte[]{}, 216), Base64DecryptUtils.decrypt(new byte[]{}, 88), e);
        }
        return ret;
    }


}
