/*
 * Looks up the versionName of an installed package through PackageManager. Each failure is
 * reported to ReportManager as event 100192 with a type code: 1 for an empty name, 2 for no
 * context, 3 for no PackageManager, 4 for a null PackageInfo and 5 for a package that is not
 * installed, the last one sampled. getAppVersion supplies a fixed package name and a sample rate
 * from config.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.stat.ReportManager;
import com.qq.e.comm.plugin.stat.ReportParams;

import java.util.Random;

public class PackageVersionUtils {


    public static String getAppVersion() {
        // The sample rate defaults to 1000 out of 10000, which is about 10%.
        int sampleRate = SdkContext.getInstance().getConfig().getInteger(HexDecryptUtils.decrypt(new byte[]{}, 109), 1000);

        return getPackageVersion(Base64DecryptUtils.decrypt(new byte[]{}, 139), sampleRate);
    }

    public static String getPackageVersion(String packageName, int sampleRate) {
        ReportParams reportParams = new ReportParams();
        // Stays 1 only when packageName is empty, because every other failing path sets its own
        // code.
        Integer reportType = 1;
        if (TextUtils.isEmpty(packageName)) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 17));
        } else {
            reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 3), packageName);
            Context context = SdkContext.getInstance().getContext();
            if (context != null) {
                String version;

                try {
                    PackageManager mPackageManager = context.getPackageManager();
                    if (mPackageManager != null) {
                        PackageInfo packageInfo = mPackageManager.getPackageInfo(packageName, 0);
                        if (packageInfo != null) {
                            version = packageInfo.versionName;
                            // Success returns without any report. The result can still be null if
                            // the package declares no versionName.
                            return version;
                        }

                        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 97) + packageName);
                        reportType = 4;
                    } else {
                        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 191) + packageName);
                        reportType = 3;
                    }

                    // The codes 4 and 3 are reported here, and the method returns at once, so the
                    // report at the end of the method is not reached.
                    ReportManager.report(100192, null, reportType, reportParams);
                    return null;
                } catch (PackageManager.NameNotFoundException exception) {
                    version = exception.toString();
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 29), version);

                    // Only a sampled share of missing packages is reported
                    if (new Random().nextInt(10000) < sampleRate) {
                        ReportManager.report(100192, null, 5, reportParams);
                    }

                    return null;
                }
            }


            // Reached only when SdkContext has no context.
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 119) + packageName);
            reportType = 2;
        }
        ReportManager.report(100192, null, reportType, reportParams);
        return null;
    }


}
