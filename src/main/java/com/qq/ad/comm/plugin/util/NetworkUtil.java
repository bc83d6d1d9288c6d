/*
 * Helpers for reading network state and for following HTTP redirects. getNetworkTypeName returns
 * the mobile network type as a string. For LTE on API 29 or later with a stored switch on, it asks
 * resolveServiceStateCode, which may replace the type with 10013 when the service state text
 * matches either of two markers. resolveServiceStateCode prefers the state of the default data
 * subscription, read by reflection, and falls back to the plain TelephonyManager state.
 * followRedirects reconnects by hand on 301, 302 and 303, carries over timeouts and headers, and
 * reports how many hops it took.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.manager.GDTADManager;
import com.qq.e.comm.plugin.stat.EventReporter;
import com.qq.e.comm.plugin.stat.ReportParams;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class NetworkUtil {
   public static int resolveServiceStateCode(Context context, int originalCode) {
      // originalCode comes back unchanged when the config check is off, when no matching state is
      // found, or on any error, because every failure is caught here.
      if (GDTADManager.getInstance().getPluginConfig().isServiceStateCheckEnabled()) {
         try {
            // 根据 context 获取对应的 TelephonyManager
            String serviceName = Base64DecryptUtils.decrypt(new byte[]{}, 36);
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(serviceName);

            // 优先使用 telephonyManager 的指定数据卡的服务状态
            ServiceState serviceState = null;
            // -1 means no subscription id is available (below API 24), which skips the reflective
            // lookup.
            int defaultDataSubId = getDefaultDataSubId();
            if (defaultDataSubId != -1) {
               String methodName = HexDecryptUtils.decrypt(new byte[]{}, 95);
               try {
                  // getDeclaredMethod sees only methods declared on TelephonyManager itself, and
                  // setAccessible lets a non-public one be called; any failure leaves serviceState
                  // null for the fallback.
                  Method serviceStateMethod = TelephonyManager.class.getDeclaredMethod(methodName, int.class);
                  serviceStateMethod.setAccessible(true);
                  serviceState = (ServiceState) serviceStateMethod.invoke(telephonyManager, defaultDataSubId);
               } catch (Throwable t) {
                  t.printStackTrace();
               }
            }
            // 低版本或反射失败时，默认取telephonyManager的服务状态
            if (serviceState == null) {
               serviceState = telephonyManager.getServiceState();
            }

            // 服务状态命中特征时，返回 10013
            if (serviceState != null && isAbnormalServiceState(serviceState.toString())) {
               originalCode = 10013;
            }
         } catch (Throwable t) {
            t.printStackTrace();
         }
      }
      return originalCode;
   }

   public static String getNetworkTypeName() {
      Context context = GDTADManager.getInstance().getAppContext();
      try {
         ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 95));

         NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
         // Type 0 is ConnectivityManager.TYPE_MOBILE, so Wi-Fi, no active network or any other
         // type gives null.
         if (activeNetworkInfo == null || activeNetworkInfo.getType() != 0) {
            return null;
         }

         TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 47));
         int networkType = telephonyManager.getNetworkType();
         // When the telephony type is unknown (0), the subtype of the active network is used
         // instead.
         if (networkType == 0)
            networkType = activeNetworkInfo.getSubtype();

         // 13 is NETWORK_TYPE_LTE, and the stored switch defaults to 1. Example: LTE with a
         // matching service state returns "10013", and LTE without one returns "13".
         if (networkType == 13 && Build.VERSION.SDK_INT >= 29 && GDTADManager.getInstance().getSM().getInteger(HexDecryptUtils.decrypt(new byte[]{}, 215), 1) == 1) {
            return String.valueOf(resolveServiceStateCode(context, networkType));
         } else {
            return networkType + "";
         }
      } catch (Exception e) {
         return null;
      }
   }

   public static HttpURLConnection followRedirects(HttpURLConnection initialConnection) throws IOException {
      HttpURLConnection connection = initialConnection;
      if (connection != null) {
         // The default of 3 allows up to 4 connects: the first request plus 3 redirect hops.
         int maxRedirectTimes = GDTADManager.getInstance().getSM().getInteger(HexDecryptUtils.decrypt(new byte[]{}, 237), 3);
         int connTimeOut = connection.getConnectTimeout();
         int readTimeOut = connection.getReadTimeout();
         // Timeouts and headers are read before connect(), because HttpURLConnection refuses
         // getRequestProperties once it is connected.
         Map<String, List<String>> headers = connection.getRequestProperties();

         int index = 0;
         while (index <= maxRedirectTimes) {
            connection.connect();
            int responseCode;
            try {
               responseCode = connection.getResponseCode();
            } catch (IndexOutOfBoundsException e) {
               throw new IOException(e.getMessage());
            }

            if (!isRedirectCode(responseCode)) {
               break;
            }

            String newUri = connection.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 146));
            connection.disconnect();
            // A fresh connection has none of the caller's settings, so the timeouts and headers
            // saved above are copied onto it.
            connection = (HttpURLConnection) (new URL(newUri)).openConnection();
            connection.setConnectTimeout(connTimeOut);
            connection.setReadTimeout(readTimeOut);
            if (headers != null) {
               for (Map.Entry<String, List<String>> stringListEntry : headers.entrySet()) {
                  String key = stringListEntry.getKey();
                  List<String> values = stringListEntry.getValue();
                  if (values != null && !values.isEmpty()) {
                     for (String value : values) {
                        connection.addRequestProperty(key, value);
                     }
                  }
               }
            }
            index++;
         }
         // http 重定向上报
         if (index > maxRedirectTimes) {
            EventReporter.report(100322, null, maxRedirectTimes);
            String message = HexDecryptUtils.decrypt(new byte[]{}, 160) + maxRedirectTimes + Base64DecryptUtils.decrypt(new byte[]{}, 50) + connection.getURL();
            throw new IOException(message);
         }

         // index counts the hops actually followed, so a direct answer sends no report; the
         // initial connection is only read here for its URL.
         if (index > 0) {
            ReportParams reportParams = new ReportParams();
            String beginUrl = initialConnection.getURL().toString();
            reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 240), beginUrl);
            String endUrl = connection.getURL().toString();
            reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 244), endUrl);
            EventReporter.reportWithParams(100342, null, index, reportParams);
         }
      }
      return connection;
   }

   public static boolean isRedirectCode(int responseCode) {
      // Only these three codes are followed; 307, 308 and any other code end the loop and return
      // that response.
      return responseCode == 302 || responseCode == 301 || responseCode == 303;
   }

   public static boolean isNetworkConnected(Context context) {
      boolean ret = false;
      if (context != null) {
         ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 113));
         if (cm != null) {
            try {
               NetworkInfo net = cm.getActiveNetworkInfo();
               // Both isConnected and state CONNECTED are required, and an exception from the
               // lookup leaves the result false.
               if (net != null && net.isConnected() && net.getState() == NetworkInfo.State.CONNECTED) {
                  ret = true;

               }
            } catch (Throwable ignored) {
            }
         }
      }
      return ret;
   }

   public static boolean isAbnormalServiceState(String networkServiceState) {
      // A null or empty string is never abnormal; otherwise the text matches if it contains either
      // of two marker texts.
      return !TextUtils.isEmpty(networkServiceState) && (networkServiceState.contains(HexDecryptUtils.decrypt(new byte[]{}, 75)) || networkServiceState.contains(HexDecryptUtils.decrypt(new byte[]{}, 10)));
   }

   public static int getDefaultDataSubId() {
      int id = -1;
      if (Build.VERSION.SDK_INT >= 24) {
         // getDefaultDataSubscriptionId exists from API 24, hence the version guard.
         id = SubscriptionManager.getDefaultDataSubscriptionId();
      }
      return id;
   }
}
