package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class AppListDispatcher {
    /**
     * 是否是23以上的SDK系统
     */
    public static boolean isSdk23OrAbove() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /**
     * 清单中是否声明了某个权限
     *
     * @param context    上下文
     * @param permission 要查找的权限
     */
    public static boolean isPermissionDeclared(Context context, String permission) {
        try {
            PackageInfo info = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_PERMISSIONS);
            String[] requested = info.requestedPermissions;
            int count = requested.length;

            for (int i = 0; i < count; ++i) {
                String tmp = requested[i];
                if (tmp.contains(permission)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            ;
        }

        return false;
    }

    /**
     * 判断权限集合
     *
     * @param context     上下文
     * @param permissions 权限
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        int count = permissions.length;

        for (int i = 0; i < count; ++i) {
            String permission = permissions[i];
            boolean result = hasPermission(context, permission);
            if (!result) {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断是否有该权限
     *
     * @param context    上下文
     * @param permission 权限
     */
    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                    ? false : true;
        } else {
            PackageManager pm = context.getPackageManager();
            return pm.checkPermission(permission, context.getPackageName()) != 0 ? false
                    : true;
        }
    }

    /**
     * 请求权限
     *
     * @param activity    上下文
     * @param permissions 请求权限
     */
    public static void requestPermissions(Activity activity, String... permissions) {
        if (permissions != null && permissions.length > 0) {
            try {
                ActivityCompat.requestPermissions(activity, permissions, 1);
            } catch (Exception e) {
                ;
            }

        }
    }
}
