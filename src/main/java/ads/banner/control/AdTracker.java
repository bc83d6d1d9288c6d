/*
 * Forwards ad setup calls to the service in ServiceRegistry.adService through a lazily created
 * shared instance. init passes the Android context and a string to that service, then calls its
 * getContext with the int context field and an empty callback. When no service is registered, init
 * logs an error instead. setTest forwards test settings only when a service exists.
 */
package ads.banner.control;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.banner.core.sdk.log.AdLogger;
import ads.banner.core.sdk.service.ServiceRegistry;
import ads.banner.core.sdk.service.api.AdService;
import ads.banner.core.sdk.service.callback.AdCallback;

public class AdTracker {
    public static AdTracker instance = null;
    /**
     * Sent to the service's getContext during init; starts at 100.
     */
    public int context = 100;
    public String activity = null;

    public AdTracker() {
        // the decrypted value is not used
        HexDecryptUtils.decrypt(new byte[]{}, 245);
    }

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static AdTracker getInstance() {
        if (instance == null) {
            instance = new AdTracker();
        }
        return instance;
    }

    /**
     * Returns the activity string, not the int context field, so it is null unless activity was
     * assigned directly.
     */
    public String getContext() {
        return activity;
    }

    public interface Listener {
    }

    /**
     * Initializes the registered ad service, if there is one.
     */
    public void init(Context context, String contexts) {
        AdService adRequest = ServiceRegistry.adService;
        if (adRequest != null) {
            adRequest.init(context, contexts);
            ServiceRegistry.adService.getContext(this.context, new AdCallback() {});
        } else {
            AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{}, 56),
                    HexDecryptUtils.decrypt(new byte[]{}, 40));
        }
    }

    /**
     * Does nothing when no service is registered; unlike init, this case is not logged.
     */
    public void setTest(boolean isTestMode, String testDevicesName) {
        AdService adRequest = ServiceRegistry.adService;
        if (adRequest != null) {
            adRequest.setTest(isTestMode, testDevicesName);
        }
    }

    public void setListener(Listener listener) {
    }

}
