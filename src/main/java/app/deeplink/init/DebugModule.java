/*
 * Registers a receiver for two broadcast actions that switch debug logging on or off in both
 * Logger3 and MimoSdk. Because isSync returns false, the loader runs tracker on its background
 * pool.
 */
package app.deeplink.init;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.MimoSdk;

import AppConfig.app.ads.sdk.common.core.Logger3;

@SuppressLint("LongLogTag")
public class DebugModule implements AppModule {
    /**
     * Only guards repeat tracker calls on one instance; the loader creates a fresh instance on
     * each initAll, so this flag does not carry across those calls.
     */
    public boolean registered;

    @Override
    public boolean isSync() {
        return false;
    }

    @Override
    public void tracker(Application context) {
        if (registered) {
            return;
        }
        registered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 171));
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 24));
        // The receiver is registered on the application passed in, and this code keeps no
        // reference to it.
        context.registerReceiver(new DebugReceiver(), filter);
    }

    // Turns SDK debug logging on or off depending on the received action.
    public static final class DebugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) return;
            String action = intent.getAction();
            String msg = null;
            String tag = null;
            // Only these two actions are handled; any other action returns early, so Log.e is
            // reached only after tag and msg were both set.
            if (TextUtils.equals(action, HexDecryptUtils.decrypt(new byte[]{}, 10))) {
                Logger3.setDebug(false);
                MimoSdk.setDebugOn(false);
                tag = HexDecryptUtils.decrypt(new byte[]{}, 95);
                msg = HexDecryptUtils.decrypt(new byte[]{}, 148);
            } else if (TextUtils.equals(action, HexDecryptUtils.decrypt(new byte[]{}, 75))) {
                Logger3.setDebug(true);
                MimoSdk.setDebugOn(true);
                tag = Base64DecryptUtils.decrypt(new byte[]{}, 1);
                msg = Base64DecryptUtils.decrypt(new byte[]{}, 66);
            } else {
                return;
            }
            // Uses android.util.Log directly rather than Logger3, so the message still appears
            // right after Logger3 debug was turned off.
            Log.e(tag, msg);
        }
    }
}
