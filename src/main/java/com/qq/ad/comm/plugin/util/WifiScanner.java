/*
 * Collects nearby Wi-Fi access points once per process and caches them. scanWifiBssids checks a
 * permission, reads WifiManager's scan results and reports how long that read took. It then sorts
 * the results strongest signal first and stores up to scanLimit entries, each built from a BSSID
 * and its level. The cache is a volatile list filled under the class lock with double-checked
 * locking, so later calls return the same list whatever scanLimit they pass. getWifiInfo forwards
 * to gdtadv.getobjresult with selector 250.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.report.ReportManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import yaq.gdtadv;

public class WifiScanner {

    public volatile static List<String> wifiScanCache;

    public static String getWifiInfo(Context context) {
        return (String) gdtadv.getobjresult(250, 1, context);
    }

    public static List<String> scanWifiBssids(Context cxt, int scanLimit) {
        // The permission check runs before the cache is consulted, so a cached list is not
        // returned once the check fails.
        if (!PermissionUtil.hasCallingPermission(cxt)) {
            return null;
        }
        if (wifiScanCache == null) {
            synchronized (WifiScanner.class) {
                // 双重检查锁定(DCL)
                if (wifiScanCache != null) {
                    // Another thread filled the cache while this one waited for the lock.
                    return wifiScanCache;
                }
                List<String> tempScanList = new ArrayList<String>();
                try {
                    long beg = System.currentTimeMillis();
                    WifiManager wifiManager =
                            (WifiManager) cxt.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 98));
                    List<ScanResult> netList = wifiManager.getScanResults();
                    long diff = System.currentTimeMillis() - beg;
                    reportScanDuration((int) diff);
                    if (netList == null || netList.size() == 0) {
                        // Returns null without caching anything, so the next call scans again.
                        return null;
                    }
                    Collections.sort(netList, new ScanLevelComparator());
                    for (int i = 0; i < netList.size(); i++) {
                        ScanResult ap = netList.get(i);
                        Logger.debug(ap.SSID + HexDecryptUtils.decrypt(new byte[]{}, 252) + ap.BSSID + HexDecryptUtils.decrypt(new byte[]{}, 198) + ap.level, new Object[0]);
                        // Each entry is the BSSID with a decoded substring removed and
                        // upper-cased, followed by a decoded separator and the signal level.
                        tempScanList.add(ap.BSSID.replace(Base64DecryptUtils.decrypt(new byte[]{}, 162), "").toUpperCase() + Base64DecryptUtils.decrypt(new byte[]{}, 185)
                                + ap.level);
                        // With scanLimit 3 the loop stops after index 2. A limit of 0 or less
                        // never matches, so every result is kept.
                        if (i + 1 == scanLimit) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 151) + e.getMessage(), new Object[0]);
                }
                // This also runs after an exception, caching whatever entries were built before it
                // (possibly none) for the rest of the process.
                wifiScanCache = new ArrayList<String>(tempScanList);
            }
        }
        return wifiScanCache;
    }

    public static void reportScanDuration(int diff) {
        if (diff > 100) {
            int reportHeadKey = 9120001;
            // Durations up to 100 ms are not reported. From 101 to 1000 ms the key is diff/100, so
            // 350 gives 3 and 1000 gives 10. Above 1000 ms it is 10 plus diff/1000, so 2500 gives
            // 12.
            int reportKey = diff > 100 && diff <= 1000 ? diff / 100 : (10 + diff / 1000);
            ReportManager.report(reportHeadKey, null, reportKey);
        }
    }

    public static class ScanLevelComparator implements Comparator<Object> {
        @Override
        public int compare(Object oLeft, Object oRight) {
            ScanResult left = (ScanResult) oLeft;
            ScanResult right = (ScanResult) oRight;
            // 按接收信号由大到小排序
            return right.level - left.level;
        }
    }
}
