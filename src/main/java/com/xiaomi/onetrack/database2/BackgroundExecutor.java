/*
 * Runs posted Runnables on one lazily started HandlerThread. They execute one at a time in the
 * order they were posted. The thread and handler are created on the first post and reused after
 * that.
 */
package com.xiaomi.onetrack.database2;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class BackgroundExecutor {
    private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 73);
    private static Handler handler;
    private static final String tag= HexDecryptUtils.decrypt(new byte[]{}, 174);

    public static void ensureStarted(){
        if(handler == null){
            // The second null check inside the lock stops two first callers from each starting a
            // thread.
            synchronized (BackgroundExecutor.class){
                if(handler == null){
                    Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 10), HexDecryptUtils.decrypt(new byte[]{}, 128) + Thread.currentThread().getId());
                    HandlerThread handlerThread =
                            new HandlerThread(threadName);
                    handlerThread.start();
                    // getLooper blocks until the started thread has prepared its looper, so the
                    // handler is bound to that thread.
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }

    }

    public static void post(Runnable runnable) {
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 72), HexDecryptUtils.decrypt(new byte[]{}, 124) + Thread.currentThread().getId());
        // Starting first guarantees handler is set before posting.
        ensureStarted();
        handler.post(runnable);
    }
}
