/*
 * Static helpers for display metrics, package queries, locale and system-property values, and
 * device identifiers. Several results are kept in public volatile static fields (screen sizes,
 * user agent, device id, IMEI). Later calls reuse them, and a zero or empty cache means the value
 * is looked up again. Identifiers go through one lazily created AgentListLoader: the stored string
 * is read first, and the system is queried and the store written only when nothing is stored. Most
 * lookups swallow exceptions and return null, an empty string or a sentinel instead of throwing.
 */
package app.ads.core.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FileProvider;

import java.io.File;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import app.ads.core.AgentListLoader;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.ads.core.StringChecks;
import AppConfig.app.ads.sdk.common.core.Logger3;
import app.ads.core.StringUtils2;

/**
 * Lint warnings for missing permissions and hardware identifiers are suppressed for the whole
 * class. Of the identifier reads, only getImei checks a permission at runtime before its call;
 * getMacAddress relies on its catch block instead.
 */
@SuppressLint({"MissingPermission", "HardwareIds", "WifiManagerPotentialLeak"})
public final class DeviceUtils {

    // Cached default user agent. getUserAgent treats a blank value as not yet loaded, so it stays
    // empty and is retried for as long as every lookup fails.
    public static String userAgent = "";

    // Dividing by density and adding 0.5 before the cast rounds half up for non-negative input:
    // 300 px at density 2.0 is 150.5, truncated to 150; 301 px is 151.0, giving 151.
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    // Same round-half-up step in the other direction: 10 dp at density 2.75 is 27.5, plus 0.5 is
    // 28.0, truncated to 28.
    public static int dpToPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // Prefers the application context, which outlives any Activity. A null context is returned as
    // null, and a context whose getApplicationContext is null is returned unchanged.
    public static Context getSafeContext(Context context) {
        return (context == null || context.getApplicationContext() == null) ? context : context.getApplicationContext();
    }

    // Returns null when the package is not installed or the lookup throws, since every exception
    // is swallowed. isPackageInstalled, getVersionName and getVersionCode all read that null as
    // absent.
    public static PackageInfo getPackageInfo(Context context, String packageName, int flag) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, flag);
        } catch (Exception e) {
        }
        return packageInfo;
    }

    // Zero means not yet measured. After the first call the value is reused even if the display
    // changes, and taking the min of width and height makes it independent of rotation.
    public static volatile int minScreenSize = 0;

    // From KitKat on, real metrics include system decorations, so the result can exceed
    // getScreenWidth or getScreenHeight; older levels use resource metrics. A 1080×2400 display
    // gives 1080. Nothing is caught here, and two first callers racing both compute and write the
    // same value.
    public static int getMinScreenSize(Context context) {
        if (minScreenSize == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 206));
                windowManager.getDefaultDisplay().getRealMetrics(dm);
                minScreenSize = Math.min(dm.heightPixels, dm.widthPixels);
            } else {
                minScreenSize = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            }
        }
        return minScreenSize;
    }

    // Same caching rule as minScreenSize but holding the longer side, for example 2400 for a
    // 1080×2400 display.
    public static volatile int maxScreenSize = 0;

    public static int getMaxScreenSize(Context context) {
        if (maxScreenSize == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 93));
                windowManager.getDefaultDisplay().getRealMetrics(dm);
                maxScreenSize = Math.max(dm.heightPixels, dm.widthPixels);
            } else {
                maxScreenSize = Math.max(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            }
        }
        return maxScreenSize;
    }

    // A null context counts as day mode.
    public static boolean isNightMode(Context context) {
        if (context == null) {
            return false;
        }
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps the other uiMode bits, such as the device
        // type, out of the comparison.
        return (context.getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    // Shared store for cached identifiers, created on first use. It is volatile so the
    // double-checked locking in getAgentListLoader publishes a fully constructed instance.
    public static volatile AgentListLoader agentListLoader = null;

    // The unsynchronized check keeps later calls lock-free. The second check inside the lock stops
    // two first callers from both constructing a loader.
    public static AgentListLoader getAgentListLoader() {
        if (null == agentListLoader) {
            synchronized (DeviceUtils.class) {
                if (null == agentListLoader) {
                    agentListLoader = new AgentListLoader(HexDecryptUtils.decrypt(new byte[]{}, 131));
                }
            }
        }
        return agentListLoader;
    }

    // Before Marshmallow the address comes from the connection info of the system service cast to
    // WifiManager. From Marshmallow on it is read from the network interfaces instead. Any
    // exception, including a missing service, yields null.
    public static String getMacAddress(Context context) {
        String macAddress = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                WifiManager wifiMan = (WifiManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 58));
                WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                macAddress = wifiInfo.getMacAddress();
            } else {
                macAddress = getMacFromInterfaces();
            }
        } catch (Exception ex) {
        }
        return macAddress;
    }

    /**
     * Reads the hardware address of the matching network interface, formatted byte by byte.
     */
    public static String getMacFromInterfaces() {
        try {
            Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            // NetworkInterface.getNetworkInterfaces returns null when the machine has no
            // interfaces, which is reported as no address.
            if (null == networkInterfaceEnumeration) {
                return null;
            }
            while (networkInterfaceEnumeration.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaceEnumeration.nextElement();
                // Only the interface whose name equals the fixed name is considered. The first
                // such interface with a non-empty hardware address wins; a match without an
                // address lets the loop continue.
                if (null != networkInterface && TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 23), networkInterface.getName())) {
                    byte[] arrayOfByte = networkInterface.getHardwareAddress();
                    if ((arrayOfByte != null) && (arrayOfByte.length > 0)) {
                        StringBuilder localStringBuilder = new StringBuilder();
                        for (byte e : arrayOfByte) {
                            localStringBuilder.append(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 234), e));
                        }
                        // drop the trailing separator
                        int length = localStringBuilder.length();
                        if (length > 0) {
                            localStringBuilder.deleteCharAt(length - 1);
                        }
                        return localStringBuilder.toString();
                    }
                }
            }
        } catch (Exception e) {
            // Enumerating interfaces or reading an address can throw SocketException, which is
            // treated the same as finding no match.
            return null;
        }
        return null;
    }

    // Builds an install intent for the APK at apkPath and starts it as a new task. From Nougat on,
    // the path is mapped to a content URI through FileProvider, using an authority of the package
    // name plus a suffix, and read permission is granted on it. If that mapping fails, the error
    // is logged and nothing starts. Earlier levels pass a file URI directly, and startActivity
    // failures are logged as warnings rather than thrown.
    public static void installApk(Context context, String apkPath) {
        try {
            Logger3.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 3));
            Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 35));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags replaces every flag, so both flags must be set in this single call.
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the installer.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 107), new File(apkPath));
                    intent.setDataAndType(apkUri, HexDecryptUtils.decrypt(new byte[]{}, 116));
                } catch (Exception e) {
                    Logger3.logError(Base64DecryptUtils.decrypt(new byte[]{}, 127), HexDecryptUtils.decrypt(new byte[]{}, 207), e);
                    return;
                }
            } else {
                intent.setDataAndType(Uri.fromFile(new File(apkPath)), Base64DecryptUtils.decrypt(new byte[]{}, 122));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Logger3.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 205), HexDecryptUtils.decrypt(new byte[]{}, 37), e);
        }
    }

    // Installed means getPackageInfo returned a result carrying application info. A missing
    // package or any lookup failure reads as not installed.
    @SuppressWarnings("deprecation")
	public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        return packageInfo != null && packageInfo.applicationInfo != null;
    }

    // Null when the package is absent or the lookup fails. A found package can also report a null
    // versionName.
    public static String getVersionName(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        String versionName = null;
        if (packageInfo != null) {
            versionName = packageInfo.versionName;
        }
        return versionName;
    }

    // Cached device id, where null or empty means not loaded. It can stay null when neither the
    // store nor the MAC address supplies a value.
    public static volatile String deviceId = null;

    // Looks in memory, then the AgentListLoader store, and only then derives an id from
    // getMacAddress. It normalizes that id with StringUtils2 and saves it under the same key, so
    // later process starts read it back. If the MAC lookup gives null or empty, nothing is stored
    // and the next call tries again. The result, possibly null, is logged at verbose level.
    public static String getOrCreateDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getAgentListLoader().getString(Base64DecryptUtils.decrypt(new byte[]{}, 56), null);
            if (TextUtils.isEmpty(deviceId)) {
                String macAddress = getMacAddress(context);
                if (!TextUtils.isEmpty(macAddress)) {
                    deviceId = StringUtils2.normalize(macAddress);
                    getAgentListLoader().putString(Base64DecryptUtils.decrypt(new byte[]{}, 56), deviceId);
                }
            }
        }
        String deviceInfo = Base64DecryptUtils.decrypt(new byte[]{}, 229) + deviceId;
        Logger3.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 54), deviceInfo);
        return deviceId;
    }

    // Reads one system property through SystemProps, with a second fixed string as the default.
    public static String getDeviceInfo() {
        return SystemProps.getString(Base64DecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 16));
    }

    public static String getSystemProperty() {
        return SystemProps.getString(Base64DecryptUtils.decrypt(new byte[]{}, 83), "");
    }

    // Returns false above API 28 without checking anything. On API 28, if a system property equals
    // a fixed value, one permission is checked and its result returned. Otherwise, and on every
    // level below 28, the permission in the final check decides. Both checks pass this process's
    // own pid and uid to checkPermission.
    public static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT > 28) {
            return false;
        }
        if (Build.VERSION.SDK_INT == 28) {
            String val = SystemProps.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 95));
            if (HexDecryptUtils.decrypt(new byte[]{}, 191).equals(val)) {
                int pid = android.os.Process.myPid();
                int uid = android.os.Process.myUid();
                return context.checkPermission(Base64DecryptUtils.decrypt(new byte[]{}, 28), pid, uid) == PackageManager.PERMISSION_GRANTED;
            }
        }
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        return context.checkPermission(HexDecryptUtils.decrypt(new byte[]{}, 48), pid, uid) == PackageManager.PERMISSION_GRANTED;
    }

    // Returns the cached value once it is non-blank. Otherwise it fills the cache from
    // WebSettings.getDefaultUserAgent on Jelly Bean MR1 and later, or from a throwaway WebView's
    // settings before that, both using AppContext's context. Exceptions are swallowed, so a
    // failure returns the old blank value and the next call retries.
    public static String getUserAgent() {
        if (!StringChecks.isBlank(userAgent)) {
            return userAgent;
        }
        // WebView creation needs a Looper on the calling thread
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                userAgent = WebSettings.getDefaultUserAgent(AppContext.getContext());
            } else {
                WebView wv = new WebView(AppContext.getContext());
                WebSettings ws = wv.getSettings();
                userAgent = ws.getUserAgentString();
            }
        } catch (Exception e) {

        }
        return userAgent;
    }

    /**
     * Returns one of two values depending on whether either of two system properties is set.
     */
    public static String getPropertyState() {
        Logger3.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 206), new Object[]{});
        Logger3.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 128), new Object[]{});
        // A property counts as set whenever SystemProps.getProperty returns non-null, so an empty
        // string still selects the second value.
        if (SystemProps.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 173)) == null
                && SystemProps.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 160)) == null) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 204);
        }
        return HexDecryptUtils.decrypt(new byte[]{}, 171);
    }

    // Cached identifier from the telephony service, with the same empty-means-unloaded rule as
    // deviceId. It stays null when the permission check fails or the lookup yields nothing.
    public static volatile String imei = null;

    // Checks memory, then the store under a fixed key, and only then calls getDeviceId on the
    // system service cast to TelephonyManager, after hasPermission passes. A null context or
    // failed permission returns null before any system call, and nothing is written. A non-empty
    // result is saved to the store; exceptions are swallowed, leaving whatever was assigned.
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        if (TextUtils.isEmpty(imei)) {
            String imeiCacheKey = Base64DecryptUtils.decrypt(new byte[]{}, 122);
            imei = getAgentListLoader().getString(imeiCacheKey, null);
            if (TextUtils.isEmpty(imei)) {
                try {
                    if (null == context || !hasPermission(context)) {
                        return null;
                    }
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 44));
                    if (tm != null) {
                        String device_id = tm.getDeviceId();
                        imei = device_id;
                    }
                    if (!TextUtils.isEmpty(imei)) {
                        getAgentListLoader().putString(imeiCacheKey, imei);
                    }
                } catch (Exception e) {

                }
            }
        }
        return imei;
    }

    // Only a non-empty identifier is normalized; null or empty becomes null without reaching
    // StringUtils2.
    public static String getNormalizedImei(Context context) {
        String unNormalizedImei = getImei(context);
        if (!TextUtils.isEmpty(unNormalizedImei)) {
            return StringUtils2.normalize(unNormalizedImei);
        }
        return null;
    }

    // Reads one Settings.Secure value and normalizes it. Any exception, including one from a null
    // context, gives an empty string rather than null.
    public static String getNormalizedSecureSetting(Context context) {
        try {
            return StringUtils2.normalize(Settings.Secure.getString(context.getContentResolver(), HexDecryptUtils.decrypt(new byte[]{}, 143)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getCountry() {
        String country = SystemProps.getString(Base64DecryptUtils.decrypt(new byte[]{}, 230), "");
        // 首先尝试SystemProperty。
        try {
            if (!TextUtils.isEmpty(country)) {
                return country;
            }
            // The reflective path loads a class by name and calls a static no-argument method on
            // it. It then calls a no-argument method on the result, and if that returns a positive
            // Integer, calls a one-int method with index 0. Finally it calls a no-argument method
            // on that element, and a String result becomes the country. Any exception stops the
            // chain and returns the property lookup's result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Class<?> clsLocaleList = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 152));
                Method method = clsLocaleList.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 223));
                Object localeList = method.invoke(null);
                Class<?> cls = localeList.getClass();
                Method size = cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 231));
                Object sizeValue = size.invoke(localeList);
                if (sizeValue instanceof Integer) {
                    Integer sizes = (Integer) sizeValue;
                    if (sizes > 0) {
                        Method get = localeList.getClass().getMethod(HexDecryptUtils.decrypt(new byte[]{}, 175), int.class);
                        Object locale = get.invoke(localeList, 0);
                        Class<?> clsLocale = locale.getClass();
                        Method getCountry = clsLocale.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 171));
                        Object ret = getCountry.invoke(locale);
                        if (ret instanceof String) {
                            country = (String) ret;
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(country)) {
                // Locale.getCountry returns an empty string for a language-only locale, so the
                // result can still be empty.
                country = Locale.getDefault().getCountry();
            }
        } catch (Exception ex) {
        }
        return country;
    }

    public static String getRegion() {
        return SystemProps.getString(Base64DecryptUtils.decrypt(new byte[]{}, 125), "");
    }

    public static String getBrand() {
        return SystemProps.getString(Base64DecryptUtils.decrypt(new byte[]{}, 117), "");
    }

    public static String getLanguage() {
        // A non-empty system property wins; otherwise the default locale's language is used, for
        // example en for en_US.
        String language = SystemProps.getString(HexDecryptUtils.decrypt(new byte[]{}, 217), "");
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        return language;
    }

    public static String getLocaleString() {
        if (null != Locale.getDefault()) {
            // Locale.toString joins language and country with an underscore, for example en_US.
            return Locale.getDefault().toString();
        }
        return "";
    }

    public static boolean isMainThread() {
        // A thread without a Looper gets null from myLooper, so it is reported as not the main
        // thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static String getPackageName(Context context) {
        // Null when getPackageName throws, including when the context is null.
        String packageName = null;
        try {
            packageName = context.getPackageName();
        } catch (Exception ex) {

        }
        return packageName;
    }

    // Gives -1 when the package is missing or the lookup fails, -2 when it is installed but
    // disabled, and otherwise the int versionCode. This lets callers tell the three cases apart.
    @SuppressWarnings("deprecation")
	public static int getVersionCode(Context context, String packageName) {
        int versionCode = -1;
        PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        if (packageInfo == null) {
            return versionCode;
        } else if (packageInfo.applicationInfo.enabled == false) {
            return -2;
        } else {
            versionCode = packageInfo.versionCode;
            return versionCode;
        }
    }

    // Looks up the calling app's own package, so a null context throws here before any lookup.
    public static int getSelfVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    public static String getSelfVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    // Returns -1.0 as a sentinel after logging when resources can't be read; real densities are
    // positive.
    public static float getDensity(Context context) {
        float density = (float) -1.0;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            Logger3.logError(HexDecryptUtils.decrypt(new byte[]{}, 108), Base64DecryptUtils.decrypt(new byte[]{}, 51), e);
        }
        return density;
    }

    // Uses resource metrics, which follow the current orientation and can leave out system
    // decorations, unlike the real metrics in getMaxScreenSize.
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // True only when a running process both has exactly the package name and has this process's
    // pid. A secondary process, named package:suffix, therefore gets false, as do a missing
    // service or an empty process list.
    public static boolean isMainProcess(Application application) {
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 181));
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> process = activityManager.getRunningAppProcesses();
        if (process == null || process.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : process) {
            if (info == null) {
                continue;
            }
            String process_name = info.processName;
            if (TextUtils.isEmpty(process_name)) {
                continue;
            }
            if (TextUtils.equals(process_name, application.getPackageName()) &&
                    info.pid == android.os.Process.myPid()) {
                return true;
            }
        }
        return false;
    }

    // Starts the package's launch intent. Returns false when the package has no launch intent or
    // startActivity throws, and logs only the thrown case.
    public static boolean launchApp(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent it = packageManager.getLaunchIntentForPackage(packageName);
            if (it != null) {
                context.startActivity(it);
                return true;
            }
        } catch (Exception e) {
            Logger3.logError(HexDecryptUtils.decrypt(new byte[]{}, 105), HexDecryptUtils.decrypt(new byte[]{}, 184), e);
            return false;
        }
        return false;
    }

    public static String getRomVersion() {
        // Falls back to a fixed string when the incremental build id is null or empty.
        return TextUtils.isEmpty(Build.VERSION.INCREMENTAL) ? Base64DecryptUtils.decrypt(new byte[]{}, 134) : Build.VERSION.INCREMENTAL;
    }
}
