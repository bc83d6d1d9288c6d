/*
 * Reads and restores two kinds of bar visibility, the one behind a ViewHost's ActionBarController
 * and the Activity's platform ActionBar, along with the window's full-screen flag. getUiFlags
 * packs that state into one int, and applyUiFlags sets it back from the same int, so a caller can
 * save the state, call enterFullScreen and restore it later. Each of these methods finds the
 * Activity through getActivity, which walks ContextWrapper chains. The two support checks pass
 * only when a named class can be loaded and the SDK level is at least 14.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.ui.ActionBarController;
import com.qq.e.comm.plugin.ui.ViewHost;

public class ActionBarUtil {
    /**
     * The flags come in pairs: 4/8 for the controller bar, 1/2 for the ActionBar and 16/32 for the
     * window. getUiFlags sets at most one bit of each pair, so, for example, a showing controller,
     * a hidden ActionBar and a normal window give 4|2|16 = 22.
     */
    public static final int BAR_FORCE_SHOWN = 4;
    public static final int BAR_FORCE_HIDDEN = 8;
    public static final int BAR_SHOWN = 1;
    public static final int BAR_HIDDEN = 2;
    public static final int WINDOW_FULL_SCREEN = 32;
    public static final int WINDOW_NORMAL = 16;

    // Encodes the current bar and full-screen state as bit flags
    @TargetApi(11)
    public static int getUiFlags(Context context) {
        // If there is neither a ViewHost nor an Activity, the result stays 0, and applyUiFlags(0)
        // then changes nothing.
        int flags = 0;
        ViewHost host = ViewHost.from(context);
        if (host != null) {
            flags = 0 | (isBarShowing(host) ? BAR_FORCE_SHOWN : BAR_FORCE_HIDDEN);
        }

        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                flags |= actionBar.isShowing() ? BAR_SHOWN : BAR_HIDDEN;
            }

            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            if (attributes != null) {
                // Window flag 1024 is the bit this class reads as full screen, and enterFullScreen
                // and applyUiFlags set or clear that same bit.
                if ((attributes.flags & 1024) > 0) {
                    flags |= WINDOW_FULL_SCREEN;
                } else {
                    flags |= WINDOW_NORMAL;
                }
            }
        }

        return flags;
    }

    @TargetApi(11)
    public static void applyUiFlags(Context context, int flags) {
        ViewHost host = ViewHost.from(context);
        if (host != null) {
            // If both bits of a pair are set, one side wins: FORCE_SHOWN over FORCE_HIDDEN here,
            // HIDDEN over SHOWN for the ActionBar and NORMAL over FULL_SCREEN for the window.
            // Restoring 22 shows the controller bar, hides the ActionBar and clears flag 1024.
            if ((flags & BAR_FORCE_SHOWN) > 0) {
                setBarVisible(host, true);
            } else if ((flags & BAR_FORCE_HIDDEN) > 0) {
                setBarVisible(host, false);
            }
        }

        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                if ((flags & BAR_HIDDEN) > 0) {
                    actionBar.hide();
                } else if ((flags & BAR_SHOWN) > 0) {
                    actionBar.show();
                }
            }

            if ((flags & WINDOW_NORMAL) > 0) {
                activity.getWindow().clearFlags(1024);
            } else if ((flags & WINDOW_FULL_SCREEN) > 0) {
                activity.getWindow().addFlags(1024);
            }
        }

    }

    public static void setBarVisible(ViewHost host, boolean visible) {
        ActionBarController controller = host.getController();
        if (controller != null) {
            // Turns off animation on the controller before calling show or hide.
            controller.setAnimated(false);
            if (visible) {
                controller.show();
            } else {
                controller.hide();
            }
        }

    }

    /**
     * Uses the same SDK 14 threshold as the two class-based checks below.
     */
    public static boolean isSdkSupported() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public static boolean isBarShowing(ViewHost host) {
        ActionBarController controller = host.getController();
        // A host without a controller counts as not showing, so getUiFlags records
        // BAR_FORCE_HIDDEN for it.
        return controller == null ? false : controller.isShowing();
    }

    @TargetApi(11)
    public static void enterFullScreen(Context context) {
        ViewHost host = ViewHost.from(context);
        if (host != null) {
            setBarVisible(host, false);
        }

        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }

            // With 1024 as both value and mask, only that one bit is set and every other window
            // flag is left alone.
            activity.getWindow().setFlags(1024, 1024);
        }

    }

    public static boolean isImmersiveSupported() {
        // Returns true only if the decrypted class name loads and SDK_INT is 14 or more. A missing
        // class is caught and gives false.
        String className = Base64DecryptUtils.decrypt(new byte[]{}, 51);

        try {
            Class.forName(className);
            if (Build.VERSION.SDK_INT >= 14) {
                return true;
            }
        } catch (ClassNotFoundException e) {
        }
        return false;
    }

    // Unwraps context wrappers until an Activity is found
    public static Activity getActivity(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            if (context instanceof ContextWrapper) {
                // The recursion stops at the first Activity, or returns null when it reaches a
                // context that is neither an Activity nor a wrapper.
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }

        return null;
    }

    public static boolean isFullScreenSupported() {
        // Follows the same rule as isImmersiveSupported, with its own decrypted class name.
        String className = HexDecryptUtils.decrypt(new byte[]{}, 55);

        try {
            Class.forName(className);
            if (Build.VERSION.SDK_INT >= 14) {
                return true;
            }
        } catch (ClassNotFoundException e) {
        }
        return false;
    }
}
