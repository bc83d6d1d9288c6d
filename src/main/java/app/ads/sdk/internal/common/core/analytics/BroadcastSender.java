/*
 * Sends an app-wide start or stop broadcast through the Application object. isBanner picks one of
 * two actions for each call, giving four distinct intent actions in all.
 */
package app.ads.sdk.internal.common.core.analytics;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;

public class BroadcastSender {

    public static void sendStartBroadcast(boolean isBanner) {
        if (isBanner) {
            // Each intent carries only an action string, with no extras or target component.
            AppContext.getApplication().sendBroadcast(new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 240)));
        } else {
            AppContext.getApplication().sendBroadcast(new Intent(HexDecryptUtils.decrypt(new byte[]{}, 138)));
        }
    }

    public static void sendStopBroadcast(boolean isBanner) {
        if (isBanner) {
            AppContext.getApplication().sendBroadcast(new Intent(HexDecryptUtils.decrypt(new byte[]{}, 133)));
        } else {
            AppContext.getApplication().sendBroadcast(new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 137)));
        }
    }
}
