package AppConfig.ad.sdk.core.lib.server.request;

import AppConfig.ad.sdk.core.lib.server.AdLoadCallback;

/**
 * What to request: slot, count, extra and where the answer goes.
 */
public class AdRequestParams {
    public int adCount;
    public String slotId;
    public String extra;
    public AdLoadCallback callback;
}
