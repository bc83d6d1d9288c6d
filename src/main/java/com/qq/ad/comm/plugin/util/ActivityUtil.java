/*
 * Finds the Activity behind a Context or View, checks whether an Activity is still usable, reads a
 * global system setting, and can move this app's task to the front. The View lookups first resolve
 * the root view's Context through getActivity(Context). If that gives nothing, they scan child
 * views and resolve each child's Context the same way. bringToFront and isGlobalSettingEnabled
 * take their Context from the SdkContext singleton, so that singleton must hold a Context before
 * either is called.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.List;

public class ActivityUtil {
    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. Null, or
     * any Context that is not a ContextWrapper, ends the walk with null. The Activity test comes
     * second because an Activity is itself a ContextWrapper.
     */
    public static Activity getActivity(Context context) {
        if (!(context instanceof ContextWrapper)) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return getActivity(((ContextWrapper) context).getBaseContext());
    }

    public static Activity getActivity(View view) {
        Activity activity = null;
        if (view == null) {
            return null;
        }
        View rootView = view.getRootView();
        if (rootView == null) {
            return null;
        }

        Context rootViewContext = rootView.getContext();
        activity = getActivity(rootViewContext);
        if (null != activity) {
            return activity;
        }

        // If the root view's Context does not lead to an Activity, the root's children are tried,
        // since a child view can carry a different Context.
        if (rootView instanceof ViewGroup) {
            activity = getActivity((ViewGroup) rootView);
        }
        return activity;
    }

    public static Activity getActivity(ViewGroup v) {
        if (null == v) {
            return null;
        }
        Activity activity = null;
        int childCount = v.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = v.getChildAt(i);
            if (null == childView) {
                continue;
            }
            Context childContext = childView.getContext();
            activity = getActivity(childContext);
            if (null != activity) {
                return activity;
            }
            if (childView instanceof ViewGroup) {
                return getActivity((ViewGroup) childView);
            }
        }
        return activity;
    }

    @SuppressLint("MissingPermission")
    public static void bringToFront() {
        // A config value of 0 turns this off; the default of 1 keeps it on when the key is absent.
        if (SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[0], 250), 1) == 0) {
            return;
        }

        try {
            Context context = SdkContext.getInstance().getContext();

            // Runtime permission checks exist only from API 23, so older versions go straight to
            // the task lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Base64DecryptUtils.decrypt(new byte[0], 56)) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

            ActivityManager activityManager = (ActivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[0], 146));
            // At most 20 running tasks are inspected. The first one whose top activity belongs to
            // this package is moved to the front together with the home screen, and the search
            // stops.
            @SuppressLint("MissingPermission")
            List<ActivityManager.RunningTaskInfo> runningTaskList = activityManager.getRunningTasks(20);
            if (runningTaskList != null) {
                for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskList) {
                    if (context.getPackageName().equals(runningTaskInfo.topActivity
                            .getPackageName())) {
                        activityManager.moveTaskToFront(runningTaskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the lookup or the move is logged and swallowed, so callers never
            // see it.
            Logger.error(HexDecryptUtils.decrypt(new byte[0], 131), e);
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        if (null == activity) {
            return false;
        }
        // isDestroyed exists only from API 17, so earlier versions can check only isFinishing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isFinishing();
        }

        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isGlobalSettingEnabled() {
        Context context = SdkContext.getInstance().getContext();
        // Settings.Global exists only from API 17. Below that, or when the setting is absent
        // (default 0), the result is false; only a stored value of exactly 1 counts as enabled.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && Settings.Global.getInt(
                context.getContentResolver(),
                Base64DecryptUtils.decrypt(new byte[0], 217), 0) == 1;
    }

}
