package com.qq.ad.comm.plugin.util;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Pending plugin tasks, drained by {@link ThreadTask}.
 */
public class TaskExecutor {
    public static final Queue<Runnable> PENDING = new ConcurrentLinkedQueue<>();
    private static volatile boolean running;

    public static void setRunning(boolean isRunning) {
        running = isRunning;
    }

    /** Runs every pending task in order; a failing task does not stop the rest. */
    public static void execute() {
        Runnable task;
        while ((task = PENDING.poll()) != null) {
            try {
                task.run();
            } catch (Throwable t) {
                Logger.error("task failed", t);
            }
        }
    }
}
