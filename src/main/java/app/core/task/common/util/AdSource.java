package app.core.task.common.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

public class AdSource {
    // Deletes the directory's content depth-first, then the directory itself
    public static void deleteRecursive(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            for (File child : file.listFiles()) {
                Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 205) + child.getPath());
                try {
                    if (child.isDirectory()) {
                        deleteRecursive(child);
                    } else {
                        boolean delete = child.delete();
                        Log.i(HexDecryptUtils.decrypt(new byte[]{}, 135), Base64DecryptUtils.decrypt(new byte[]{}, 8) + delete);
                    }
                } catch (Exception e) {
                    Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 15), HexDecryptUtils.decrypt(new byte[]{}, 196) + e.toString());
                }
            }
            file.delete();
        }
    }

    public static void clearExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(HexDecryptUtils.decrypt(new byte[]{}, 53))) {
            deleteRecursive(context.getExternalCacheDir());
        }
    }

    public static void clearExternalAppDir(Context context) {
        deleteRecursive(new File(Base64DecryptUtils.decrypt(new byte[]{}, 145) + context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 102)));
    }

    public static void deletePath(String path) {
        deleteRecursive(new File(path));
    }

    public static void clearSdcardAppDir(Context context) {
        deleteRecursive(new File(Base64DecryptUtils.decrypt(new byte[]{}, 83) + context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 243)));
    }

    public static void clearAll(Context context, String... paths) {
        clearCacheDir(context);
        clearExternalCache(context);
        clearExternalAppDir(context);
        clearSdcardAppDir(context);
        clearFilesDir(context);
        int i = 0;
        while (i < paths.length) {
            deletePath(paths[i]);
            i++;
        }
    }

    public static void clearCacheDir(Context context) {
        deleteRecursive(context.getCacheDir());
    }

    public static void clearFilesDir(Context context) {
        deleteRecursive(context.getFilesDir());
    }
}
