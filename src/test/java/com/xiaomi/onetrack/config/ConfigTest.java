package com.xiaomi.onetrack.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.util.NetworkUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The cloud config and the per-id config. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), "app");
    }

    /** The fetch cannot be sent (method names lost), so nothing is stored and the default rules hold. */
    @Test
    public void failedFetchKeepsDefaultRules() {
        ConfigManager.forceUpdate();
        assertEquals("", NetworkUtil.getConfig());
        assertEquals(Integer.valueOf(15000), ConfigManager.getRules().get(2));
        assertEquals(900000, OneTrackConfig.getInterval(2));
    }

    /** A good reply holds back further requests for its ids; the store cannot open, so reads give defaults. */
    @Test
    public void replyThrottlesIds() {
        assertTrue(ConfigSync.isRequestAllowed("cfg1"));
        ConfigSync.parseConfigResponse("{\"\":{}}", Arrays.asList("cfg1"));
        assertFalse(ConfigSync.isRequestAllowed("cfg1"));
        assertEquals(7, ConfigManager2.getInstance().getIntOr("cfg1", "a", "b", 7));
        assertEquals("", ConfigManager2.getInstance().getValue("cfg1"));
    }
}
