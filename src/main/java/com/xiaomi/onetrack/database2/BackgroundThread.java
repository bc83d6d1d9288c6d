/*
 * Same lazy single HandlerThread pattern as BackgroundExecutor, but with its own thread and
 * without logging. Starting happens only through post, because ensureStarted is private.
 */
package com.xiaomi.onetrack.database2;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;

// 子线程循环线程
public class BackgroundThread {
    private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 154);
    private static Handler handler;
    private static final String tag=Base64DecryptUtils.decrypt(new byte[]{}, 194);

    private static void ensureStarted(){
        if(handler == null){
            synchronized (BackgroundThread.class){
                if(handler == null){
                    HandlerThread handlerThread =
                            new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }

    }

    /**
     * Work posted here is serialized with other work posted here, but not with
     * BackgroundExecutor's queue.
     */
    public static void post(Runnable runnable) {
        ensureStarted();
        handler.post(runnable);
    }
}
