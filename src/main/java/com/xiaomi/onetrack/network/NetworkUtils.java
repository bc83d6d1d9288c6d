/*
 * Reports the device's connectivity through two static queries on ConnectivityManager's active
 * network. isNetworkAvailable takes its Context from AppContextHolder and answers yes or no.
 * getNetworkType takes the caller's Context and sorts a connected network into Wi-Fi, Ethernet, a
 * mobile generation, not connected or unknown. Neither method keeps state between calls, and each
 * turns any exception into a logged fallback result instead of throwing.
 */
package com.xiaomi.onetrack.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.util.Logger;

public class NetworkUtils {

    private static final String TAG = null;

    /**
     * The subtype codes 16 to 20 are compared with NetworkInfo.getSubtype() in the switch below,
     * next to the TelephonyManager constants, and each maps one code to a mobile generation.
     */
    private static final int NETWORK_TYPE_GSM = 16;

    private static final int NETWORK_TYPE_TD_SCDMA = 17;

    private static final int NETWORK_TYPE_IWLAN = 18;

    private static final int NETWORK_TYPE_LTE_CA = 19;

    private static final int NETWORK_TYPE_NR = 20;

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable() {
        final Context context = AppContextHolder.getContext();
        if (context != null) {
            try {
                final ConnectivityManager cm = (ConnectivityManager)context.getSystemService(
                    Base64DecryptUtils.decrypt(new byte[] {}, 168));
                final NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
                if (activeNetInfo != null) {
                    return activeNetInfo.isConnectedOrConnecting();
                }

            } catch (Exception ex) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 11),
                    Base64DecryptUtils.decrypt(new byte[] {}, 218));
            }
        }
        return false;
    }

    /**
     * Unlike isNetworkAvailable, this method uses isConnected, so a network that is only
     * connecting counts as NOT_CONNECTED. A null context throws inside the try and ends as UNKNOWN
     * after an error log.
     */
    public static OneTrack.NetType getNetworkType(Context context) {
        try {
            final ConnectivityManager cm = (ConnectivityManager)context.getSystemService(
                Base64DecryptUtils.decrypt(new byte[] {}, 4));
            final NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return OneTrack.NetType.WIFI;
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // The subtype is read only for TYPE_MOBILE. For example, subtype 13 (LTE)
                    // gives MOBILE_4G, 20 gives MOBILE_5G, and any code not listed falls to
                    // default as UNKNOWN.
                    switch (activeNetInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case NETWORK_TYPE_GSM:
                            return OneTrack.NetType.MOBILE_2G;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case NETWORK_TYPE_TD_SCDMA:
                            return OneTrack.NetType.MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case NETWORK_TYPE_IWLAN:
                        case NETWORK_TYPE_LTE_CA:
                            return OneTrack.NetType.MOBILE_4G;
                        case NETWORK_TYPE_NR:
                            return OneTrack.NetType.MOBILE_5G;
                        default:
                            return OneTrack.NetType.UNKNOWN;
                    }
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    return OneTrack.NetType.ETHERNET;
                }
                // A connected network whose type is not Wi-Fi, mobile or Ethernet ends here.
                return OneTrack.NetType.UNKNOWN;
            } else {
                return OneTrack.NetType.NOT_CONNECTED;
            }
        } catch (Exception e) {
            // The exception goes to the logger, and control then falls through to the UNKNOWN
            // return below.
            Logger.error(Base64DecryptUtils.decrypt(new byte[] {}, 158),
                HexDecryptUtils.decrypt(new byte[] {}, 159), e);
        }

        return OneTrack.NetType.UNKNOWN;
    }

}
