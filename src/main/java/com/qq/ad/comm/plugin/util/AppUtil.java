/*
 * Reads facts about the current app from its Context and PackageManager: base APK size, debuggable
 * and system flags, whether an activity in its own package answers a given intent, and whether it
 * is the app the SDK was set up for. Every method is static and independent. Only the debuggable
 * flag is kept between calls, in a shared static field.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkManager;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;

public class AppUtil {
  /**
   * Cache for isDebuggable; null means not yet read, or the last read threw.
   */
  public static Boolean DEBUGGABLE = null;

  /**
   * Returns the byte length of the file at sourceDir, the installed base APK. It gives 0 for a
   * null context or when any lookup throws; the error message is logged.
   */
  public static long getApkSize(Context context) {
    long size = 0;
    if (context != null) {
      try {
        PackageManager mgr = context.getApplicationContext().getPackageManager();
        ApplicationInfo applicationInfo = mgr
            .getApplicationInfo(context.getPackageName(), 0);
        File file = new File(applicationInfo.sourceDir);
        size = file.length();
      } catch (Exception e) {
        GDTLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 31) + e.getMessage(), new Object[0]);
      }
    }
    return size;
  }

  public static Boolean isDebuggable(Context context) {
    // The flag is read at most once per successful attempt. If reading it throws, the field stays
    // null, null is returned, and the next call tries again.
    if (DEBUGGABLE == null) {
      try {
        DEBUGGABLE = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
      } catch (Exception e) {
      }
    }
    return DEBUGGABLE;
  }

  public static boolean hasLauncherActivity(Context context) {
    boolean has = false;
    if (context != null) {
      String pkgName = context.getApplicationInfo().packageName;
      if (!TextUtils.isEmpty(pkgName)) {

        // The intent's action and category come from decrypted strings and its target is limited
        // to this package. The result is true only when the resolved activity's package equals
        // pkgName.
        Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 54));
        intent.addCategory(HexDecryptUtils.decrypt(new byte[]{}, 245));
        intent.setPackage(pkgName);
        ResolveInfo resolveInfo =
            context.getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
          has = pkgName.equals(resolveInfo.activityInfo.packageName);
        }
      }
    }
    return has;
  }

  public static boolean isSdkHostApp(Context context) {
    // Compares the application context's package name with the package name in the SDK manager's
    // app info. TextUtils.equals treats two nulls as equal.
    return TextUtils.equals(context.getApplicationContext().getPackageName(),
        SdkManager.getInstance().getAppInfo().getPackageName());
  }

  public static boolean isSystemApp(Context context) {
    if (context == null) {
      return false;
    }
    // A null context gives false; otherwise the result is FLAG_SYSTEM tested on the app's flags.
    return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
  }

}
