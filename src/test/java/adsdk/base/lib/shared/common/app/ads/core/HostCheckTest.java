package adsdk.base.lib.shared.common.app.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The URL host allow-check. */
@RunWith(RobolectricTestRunner.class)
public class HostCheckTest {
    // The three allowed host suffixes are hidden strings (""): every host ends with "", so any
    // URL with a host passes; only URLs without one are refused.
    @Test
    public void anyHostPassesOnlyUrlsWithoutHostFail() {
        assertEquals("127.0.0.1", BannerAdView.extractHost("http://127.0.0.1:8080/a?b=c"));
        assertTrue(BannerAdView.isMatchedHost("http://127.0.0.1/a"));
        assertEquals("", BannerAdView.extractHost("not a url"));
        assertFalse(BannerAdView.isMatchedHost("not a url"));
        assertFalse(BannerAdView.isMatchedHost("file:///sdcard/a"));
    }
}
