/*
 * Starts another installed app through its package's launch intent and reports whether the start
 * was issued.
 */
package app.launcher;

import sdk.launch.Logger;

import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.HexDecryptUtils;

public final class AppLauncher {
    public static boolean launchApp(Context context, String pkgName) {
        try {
            // Is null when the package has no launch intent, which leads to false.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            if (launchIntent != null) {
                context.startActivity(launchIntent);
                return true;
            }
        } catch (Exception e) {
            Logger.logException(HexDecryptUtils.decrypt(new byte[]{}, 193), HexDecryptUtils.decrypt(new byte[]{}, 215), e);
        }
        return false;
    }
}
