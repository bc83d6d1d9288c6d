/*
 * Checks that the legacy IpProvider, built on a default ProviderConfig, returns true from loadAds.
 * The call passes an empty request and placement, a callback that overrides nothing, and null for
 * the last two arguments.
 */
package app.sdk.core.ads.compat.legacy;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.sdk.core.ads.AdPlacement;
import app.sdk.core.ads.AdRequest;
import app.sdk.core.ads.callback.Callback;
import app.sdk.core.ads.config.ProviderConfig;

public class IpProviderTest {

    @Test
    public void legacyLoaderDelegates() {
        IpProvider provider = new IpProvider(new ProviderConfig());
        Callback callback = new Callback() {
        };
        assertTrue(provider.loadAds(new AdRequest(), new AdPlacement(), callback, null, null));
    }
}
