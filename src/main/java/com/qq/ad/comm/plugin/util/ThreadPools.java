package com.qq.ad.comm.plugin.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The plugin's background executor: one thread, tasks run in the order given.
 */
public class ThreadPools {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
}
