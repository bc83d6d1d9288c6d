/*
 * Registers the shared ActionReceiver for two intent actions. init creates one ReceiverRegistrar
 * whose constructor queues the registration on TaskExecutor, so it runs off the calling thread,
 * and later init calls do nothing once instance is set. register instead registers at once, on the
 * caller's thread, with whatever context it is given.
 */
package com.xiaomi.onetrack.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.TaskExecutor;

public class ReceiverRegistrar {
    private static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 224);
    private static ReceiverRegistrar instance = null;

    private static BroadcastReceiver receiver = new ActionReceiver();

    private ReceiverRegistrar(Context context) {
        // Captures the application context so the registration is tied to the app rather than to a
        // shorter-lived component context.
        final Context applicationContext = context.getApplicationContext();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ReceiverRegistrar.registerReceiver(applicationContext);
            }
        });
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ReceiverRegistrar(context);
        }
    }

    private static void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 144));
        intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 28));
        context.registerReceiver(receiver, intentFilter);
    }

    public static void register(Context context) {
        registerReceiver(context);
    }
}
