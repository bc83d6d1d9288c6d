/*
 * Resolves app storage directories, creating each with mkdirs when absent and returning its
 * absolute path. getSubDir nests the given name under internal files storage, while getExternalDir
 * uses the external files directory and falls back to internal storage when that is null.
 */
package adsdk.base.lib.shared.common.app.ads.core;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.io.File;

/**
 * 存储路径工具类，用于获取Android应用内部和外部存储路径，目录不存在时创建
 */
public final class AdManager {

    public static String getSubDir(Context context, String subDir) {
        File subFile = new File(context.getFilesDir(), subDir);
        if (!subFile.exists()) {
            subFile.mkdirs();
        }
        return subFile.getAbsolutePath();
    }

    public static String getExternalDir(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        File subFile = new File(externalDir != null ? externalDir : context.getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 184));
        if (!subFile.exists()) {
            subFile.mkdirs();
        }
        return subFile.getAbsolutePath();
    }
}
