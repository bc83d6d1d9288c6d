/*
 * A Runnable that logs the current thread name and runs TaskExecutor.execute, setting the running
 * flag to true before the call and to false after it.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;

public final class ThreadTask implements Runnable {

    @Override
    public void run() {
        Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 146), Thread.currentThread().getName());
        TaskExecutor.setRunning(true);
        TaskExecutor.execute();
        TaskExecutor.setRunning(false);
    }
}
