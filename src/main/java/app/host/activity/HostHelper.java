/*
 * Static helpers that read host state from the context holder returned by
 * Placeholder.dispatching(), which is fetched again on every call rather than cached.
 */
package app.host.activity;

import android.content.Context;

import app.host.activity.Placeholder.core.Placeholder;
import app.host.activity.Placeholder.core.AppContextHolder;

public class HostHelper {

    public static int getHostStatus() {
        return Placeholder.dispatching().getContextHolder().getStatus();
    }


    /**
     * Ready only when a holder exists and its ready state equals 1; a missing holder gives false.
     */
    public static boolean isHostReady() {
        AppContextHolder contextHolder = Placeholder.dispatching().getContextHolder();
        if (contextHolder == null) {
            return false;
        }
        return contextHolder.getReadyState() == 1;
    }

    /**
     * Returns null when no holder is available.
     */
    public static Context getHostContext() {
        if(Placeholder.dispatching().getContextHolder() == null){
            return null;
        }
        return Placeholder.dispatching().getContextHolder().getContext();
    }
}
