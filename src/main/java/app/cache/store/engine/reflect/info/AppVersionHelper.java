/*
 * Reads the app's version code and name from PackageManager once, keeps them in static fields, and
 * compares them with values saved through PrefsHelper. getVersionCode fills both fields on first
 * use. needsUpdate and record call it before reading versionName, so the name is loaded before it
 * is compared or stored. needsUpdate reports a change when a stored preference is missing or
 * either saved value differs, and record writes the current pair.
 */
package app.cache.store.engine.reflect.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.util.PrefsHelper;

public class AppVersionHelper {
    /**
     * -1 marks "not loaded or lookup failed", so getVersionCode queries PackageManager again on
     * the next call.
     */
    public static long versionCode = -1;
    public static String versionName = "";

    /**
     * 没有记录或版本有变化时返回true
     */
    public static boolean needsUpdate(Context context) {
        if (PrefsHelper.contains(HexDecryptUtils.decrypt(new byte[]{}, 7), "") && PrefsHelper.contains(HexDecryptUtils.decrypt(new byte[]{}, 113), "")) {
            // Called before the name comparison because it is what fills versionName on first use.
            long value = getVersionCode(context);
            long preValue = PrefsHelper.getLong(HexDecryptUtils.decrypt(new byte[]{}, 35), "", -1);
            String appVersionName = PrefsHelper.getString(Base64DecryptUtils.decrypt(new byte[]{}, 87), "", "");
            if (value == preValue && AppVersionHelper.versionName.equals(appVersionName)) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public static long getVersionCode(Context context) {
        if (versionCode == -1) {
            PackageInfo pinfo;
            PackageManager packageManager = context.getPackageManager();
            try {
                pinfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // API 28 and newer expose the full long version code, while older releases only
                // have the int field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = pinfo.getLongVersionCode();
                } else {
                    versionCode = pinfo.versionCode;
                }
                AppVersionHelper.versionName = pinfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionCode = -1;
            }
        }
        return versionCode;
    }

    /**
     * 记录当前版本
     */
    public static void record(Context context) {
        long value = getVersionCode(context);
        PrefsHelper.putLong(HexDecryptUtils.decrypt(new byte[]{}, 167), "", value);
        String appVersionName = AppVersionHelper.versionName;
        PrefsHelper.putString(Base64DecryptUtils.decrypt(new byte[]{}, 87), "", appVersionName);
    }
}
