/*
 * Thin reflection wrappers that turn lookup and access failures into a null or false result and
 * log or print the exception instead of throwing. The boolean overloads choose between public
 * lookup (getField or getMethod, inherited members included) and declared lookup (getDeclaredField
 * or getDeclaredMethod, any access, this class only); the same flag being false also forces
 * setAccessible. Only the Class-based setFieldValue reports failure, through the checked
 * ReflectException.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {
    public static Class forName(String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            Logger.log(e.toString(), new Object[0]);
            return null;
        }
    }

    /**
     * Needs an accessible no-argument constructor; exceptions thrown by the constructor itself are
     * not caught and propagate.
     */
    public static Object newInstance(Class cls) {
        if (cls != null) {
            try {
                return cls.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Defaults to the public-only mode, so a private Method fails with IllegalAccessException and
     * yields null.
     */
    public static Object invokeMethod(Object obj, Method method, Object... objArr) {
        return invokeMethod(obj, method, true, objArr);
    }

    public static Object invokeMethod(Object obj, Method method, boolean z, Object... objArr) {
        // A null receiver returns null without invoking, so static methods cannot be called
        // through here; a null result is also indistinguishable from a method that returned null.
        if (!(obj == null || method == null)) {
            try {
                if (!z && !method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method.invoke(obj, objArr);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    public static Field getField(Class cls, String str) {
        return getField(cls, str, true);
    }

    public static Field getField(Class cls, String str, boolean z) {
        if (!(cls == null || TextUtils.isEmpty(str))) {
            try {
                return z ? cls.getField(str) : cls.getDeclaredField(str);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Method getMethod(Class cls, String str, Class... clsArr) {
        return getMethod(cls, str, true, clsArr);
    }

    public static Method getMethod(Class cls, String str, boolean z, Class... clsArr) {
        if (!(cls == null || TextUtils.isEmpty(str))) {
            try {
                return z ? cls.getMethod(str, clsArr) : cls.getDeclaredMethod(str, clsArr);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Either returns true or throws: one message when the field is not found, another when the set
     * fails; a value of the wrong type still escapes as IllegalArgumentException.
     */
    public static boolean setFieldValue(Class cls, String str, Object obj, boolean z, Object obj2) throws ReflectException {
        Field field = getField(cls, str, z);
        if (field == null) {
            throw new ReflectException(HexDecryptUtils.decrypt(new byte[]{}, 248));
        } else if (setFieldValue(field, obj, z, obj2)) {
            return true;
        } else {
            throw new ReflectException(Base64DecryptUtils.decrypt(new byte[]{}, 146));
        }
    }

    public static boolean setFieldValue(Field field, Object obj, Object obj2) {
        return setFieldValue(field, obj, true, obj2);
    }

    public static boolean setFieldValue(Field field, Object obj, boolean z, Object obj2) {
        if (!(field == null || obj == null)) {
            try {
                if (!z && !field.isAccessible()) {
                    field.setAccessible(true);
                }
                field.set(obj, obj2);
                return true;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static class ReflectException extends Exception {
        public ReflectException(String str) {
            super(str);
        }
    }
}
