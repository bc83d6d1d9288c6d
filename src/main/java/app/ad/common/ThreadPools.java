package app.ad.common;

import java.util.concurrent.Executor;

import app.ads.core.TaskExecutor;

/**
 * The executors the ad loader runs its requests on.
 */
public final class ThreadPools {

    /** The ad SDK's shared cached pool. */
    public static final Executor EXECUTOR = TaskExecutor.executor;

    private ThreadPools() {
    }
}
