/*
 * Runs posted tasks one at a time on a single background HandlerThread that is started on first
 * use.
 */
package com.xiaomi.onetrack.async;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class BackgroundHandler {

    private static Handler handler;
    private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 79);
    private static final String tag = HexDecryptUtils.decrypt(new byte[]{}, 128);

    /**
     * The thread is created and started under the class lock the first time post is called, and
     * its Looper then backs every later post.
     */
    private static void ensureHandler() {
        if (handler == null) {
            synchronized (BackgroundHandler.class) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread(threadName);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable command) {
        ensureHandler();
        handler.post(command);
    }
}
