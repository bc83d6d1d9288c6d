/*
 * Holds process-wide static state that other classes read: a Context that getContext insists is
 * set, two Handlers (one bound to the main looper at class load), a label, a flag and a weak
 * Activity reference.
 */
package sdk.launch;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.lang.ref.WeakReference;

public final class AppContext {

    public static Context context;

    public static Handler handler;

    public static Context getContext() {
        // Throws IllegalStateException instead of returning null, so callers of getContext never
        // receive a null Context.
        if (context == null) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 84));
        }
        return context;
    }

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static String label;
    public static boolean enabled;
    public static WeakReference<Activity> activityRef;
}
