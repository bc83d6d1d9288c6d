package app.sdk.core.ads.compat.base;

import app.sdk.core.ads.AdPlacement;
import app.sdk.core.ads.AdRequest;
import app.sdk.core.ads.adapter.LegacyConfig;
import app.sdk.core.ads.callback.Callback;
import app.sdk.core.ads.config.ProviderConfig;
import app.sdk.core.ads.options.Options;

/**
 * Base of the ad loaders: holds the provider config and accepts load requests.
 */
public class BaseAdLoader {
    public ProviderConfig config;
    public AdRequest request;
    public AdPlacement placement;
    public Callback callback;

    public BaseAdLoader(ProviderConfig config) {
        this.config = config;
    }

    /**
     * Takes a load of the placement for the request; false when the config, request, placement
     * or callback is missing.
     */
    public boolean doLoad(AdRequest request, AdPlacement placement, Callback callback,
                          LegacyConfig legacyConfig, Options options) {
        if (config == null || request == null || placement == null || callback == null) {
            return false;
        }
        this.request = request;
        this.placement = placement;
        this.callback = callback;
        return true;
    }
}
