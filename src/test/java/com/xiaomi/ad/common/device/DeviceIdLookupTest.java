package com.xiaomi.ad.common.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The vendor id lookup; the vendor class and property names were lost, so it finds nothing. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdLookupTest {

    @Test
    public void lookupFindsNoVendorProvider() {
        assertFalse(c_2.a());
        assertNull(new c_2().a(RuntimeEnvironment.getApplication()));
    }
}
