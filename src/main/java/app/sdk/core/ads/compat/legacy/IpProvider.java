/*
 * Deprecated ad loader that passes each load call straight to the inherited base loader logic and
 * adds no behaviour of its own.
 */
package app.sdk.core.ads.compat.legacy;

import app.sdk.core.ads.AdPlacement;
import app.sdk.core.ads.AdRequest;
import app.sdk.core.ads.adapter.LegacyConfig;
import app.sdk.core.ads.callback.Callback;
import app.sdk.core.ads.compat.base.BaseAdLoader;
import app.sdk.core.ads.config.ProviderConfig;
import app.sdk.core.ads.options.Options;

@Deprecated
public class IpProvider extends BaseAdLoader {

    /**
     * The provider config goes only to the base class; this class keeps no state.
     */
    public IpProvider(ProviderConfig cfg) {
        super(cfg);
    }

    public boolean loadAds(AdRequest ctx,
                           AdPlacement placeDTO,
                           Callback listener,
                           LegacyConfig adapterConfig,
                           Options opt) {
        // All five arguments go through in order, unchanged, and the inherited result is returned
        // as is.
        return doLoad(ctx, placeDTO, listener, adapterConfig, opt);
    }

}
