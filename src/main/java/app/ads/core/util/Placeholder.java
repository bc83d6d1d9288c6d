/*
 * Classifies the current connection for ad requests. getNetworkType reads the active connection
 * and returns -1 for an unmetered one, the telephony network type for a metered one, or 0
 * otherwise. toNetState maps that code to a NetState, and getNetState chains the two to feed
 * isNetAllowed, isWifi, getNetStateName and checkNetState. Separately, it finds the first
 * non-loopback IPv4 address (optionally Base64-encoded) and the first five characters of the
 * subscriber ID. Lookups that touch system services swallow exceptions and fall back to null or 0.
 */
package app.ads.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;
import com.miui.zeus.mimo.sdk.utils.network.NetState;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public final class Placeholder {

    // 无 IP 时返回 null，编码失败时返回空字符串
    public static String getEncodedIp() {
        String ip = getLocalIp();
        if (TextUtils.isEmpty(ip)) return null;

        String result = "";
        try {
            // NO_WRAP keeps the Base64 output on one line with no trailing newline.
            result = Base64.encodeToString(ip.getBytes(), Base64.NO_WRAP);
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Returns true only when the current state has a matching allow check in adNetType. NONE
     * returns false at once, and a known state whose check fails falls through the later branches,
     * which cannot match, to false.
     */
    public static boolean isNetAllowed(Context context, int adNetType) {
        NetState netState = getNetState(context);

        if (netState == NetState.NONE) {
            return false;
        }

        if (netState == NetState.WIFI) {
            if (AdNetType.isWifiAllowed(adNetType)) {
                return true;
            }
        }

        if (netState == NetState.MN2G) {
            if (AdNetType.is2GAllowed(adNetType)) {
                return true;
            }
        }

        if (netState == NetState.MN3G) {
            if (AdNetType.is3GAllowed(adNetType)) {
                return true;
            }
        }

        if (netState == NetState.MN4G) {
            if (AdNetType.is4GAllowed(adNetType)) {
                return true;
            }
        }

        return false;
    }


    // -1 表示非计费网络（按 WiFi 处理）
    public static NetState toNetState(int type) {
        // Codes not listed here map to NONE, including 0, which getNetworkType returns when
        // disconnected or on error.
        switch (type) {
            case -1:
                return NetState.WIFI;

            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetState.MN2G;

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetState.MN3G;

            // NR and IWLAN are counted as MN4G, so there is no separate state above 4G.
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetState.MN4G;
        }

        return NetState.NONE;
    }


    public static String getSimOperator(Context context) {
        String result = null;

        try {
            // The service name comes from a decrypted constant and is cast to TelephonyManager. A
            // missing permission or any other exception is swallowed, leaving null.
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 70));
            String subscriberId = telManager.getSubscriberId();
            // Keeps only the first five characters, e.g. "12345678901" gives "12345". IDs shorter
            // than five characters give null.
            if (!TextUtils.isEmpty(subscriberId) && subscriberId.length() >= 5) {
                result = subscriberId.substring(0, 5);
            }
        } catch (Exception ignored) {
        }

        return result;
    }


    public static int getNetworkType(Context context) {
        int result = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 202));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                boolean isMetered = true;
                // From API 16 the system reports whether the network is metered; below that,
                // anything other than Wi-Fi counts as metered.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    isMetered = connectivityManager.isActiveNetworkMetered();
                } else {
                    isMetered = networkInfo.getType() != ConnectivityManager.TYPE_WIFI;
                }
                // Any unmetered connection, not only Wi-Fi, returns -1 and so becomes WIFI in
                // toNetState.
                if (!isMetered) {
                    return -1;
                }

                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 43));
                // A metered Wi-Fi connection also reaches this line, so its result is whatever
                // cellular type the telephony service reports.
                result = telManager.getNetworkType();
            }
        } catch (Exception ignored) {
        }
        return result;
    }


    public static boolean isWifi(Context context) {
        NetState netState = getNetState(context);
        return NetState.WIFI.equals(netState);
    }


    /**
     * Walks interfaces and their addresses in enumeration order and returns the first non-loopback
     * IPv4 address. IPv6 addresses are skipped, and the result is null when none is found or an
     * exception occurs.
     */
    public static String getLocalIp() {
        String result = null;
        try {
            for (Iterator<NetworkInterface> en = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
                 en.hasNext(); ) {
                NetworkInterface netWorkIF = en.next();

                for (Iterator<InetAddress> enI = Collections.list(netWorkIF.getInetAddresses()).iterator();
                     enI.hasNext(); ) {
                    InetAddress inetAddress = enI.next();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        result = inetAddress.getHostAddress();
                        return result;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }


    /**
     * toNetState returns a constant on every path, so this yields a name such as "MN4G" or "NONE".
     */
    public static String getNetStateName(Context context) {
        NetState result = getNetState(context);
        return result.name();
    }


    /**
     * The state is read, but the method returns true on every path regardless of its value.
     */
    public static boolean checkNetState(Context context) {
        NetState netState = getNetState(context);

        return true;
    }


    /**
     * Always goes through getNetworkType, so each call queries the system services afresh.
     */
    public static NetState getNetState(Context context) {
        int type = getNetworkType(context);

        return toNetState(type);
    }
}
