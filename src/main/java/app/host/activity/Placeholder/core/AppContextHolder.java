/*
 * Immutable record of a context and two ints, status and ready state, fixed at construction. The
 * getters return them unchanged, and nothing here checks their values or whether the context is
 * null.
 */
package app.host.activity.Placeholder.core;

import android.content.Context;

/**
 * The host's context with its status and ready state (1 = ready).
 */
public class AppContextHolder {

    private final Context context;
    private final int status;
    private final int readyState;

    public AppContextHolder(Context context, int status, int readyState) {
        this.context = context;
        this.status = status;
        this.readyState = readyState;
    }

    public int getStatus() {
        return status;
    }

    public int getReadyState() {
        return readyState;
    }

    public Context getContext() {
        return context;
    }
}
