/*
 * Null-tolerant string checks: isEmpty treats null and "" alike, isNotEmpty negates it,
 * nullToEmpty maps null to "".
 */
package adsdk.base.lib.shared.common.app.ads.core;

/**
 * 字符串工具类，提供字符串为空判断、空转空字符串和非空判断等常用功能
 */
public final class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String nullToEmpty(final String string) {
        return (string == null) ? "" : string;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
