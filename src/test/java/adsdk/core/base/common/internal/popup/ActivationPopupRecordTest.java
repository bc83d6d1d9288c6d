/*
 * Checks that TaskExecutor.fromBaseAdInfo turns a clicked ad and a timestamp into a record only
 * once the ad carries parameters. The record copies the ad's id, package name and slot, and each
 * duration string becomes a multiple of TimeConstants.TIME_UNIT, or a default when the string is
 * not a usable number.
 */
package adsdk.core.base.common.internal.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adsdk.core.base.common.internal.util.TimeConstants;

/** The activation-popup record made from a clicked ad, and its durations' defaults. */
@RunWith(RobolectricTestRunner.class)
public class ActivationPopupRecordTest {
    @Test
    public void recordFromAdAndDurationsFallBackToDefaults() {
        BaseAdInfo ad = new BaseAdInfo();
        ad.id = 22;
        ad.packageName = "com.example.game";
        ad.upId = "slot";
        assertNull(TaskExecutor.fromBaseAdInfo(null, 1L));
        // Without parameters the ad yields no record, even though its id, package name and slot
        // are all set.
        assertNull(TaskExecutor.fromBaseAdInfo(ad, 1L));

        ad.parameters = new BaseAdInfo.Parameters();
        ad.parameters.popExposedTime = "3";
        ad.parameters.popExposedIntervalTime = "x";
        ad.parameters.installCacheTime = "-1";
        ad.parameters.popScene = "1";
        TaskExecutor record = TaskExecutor.fromBaseAdInfo(ad, 1234L);
        assertEquals(22L, record.getTracker());
        assertEquals("com.example.game", record.getContext());
        assertEquals("slot", record.getLastClickTime());
        assertEquals(1234L, record.getTimestamp());
        assertEquals(3 * TimeConstants.TIME_UNIT, record.getDownloadReceiverTime());
        // The interval "x" is not a number, so the record falls back to 15 time units.
        assertEquals(15 * TimeConstants.TIME_UNIT, record.getAdInfoTime());
        // "-1" is not taken as an install cache time; the default replaces it.
        assertEquals(TimeConstants.DEFAULT_INSTALL_CACHE_TIME, record.getInstallReceiverTime());
        assertEquals(1, record.getPopSceneInt());
        record.setPopScene("2");
        // After the scene is set to "2", getPopSceneInt reports 0 rather than 2.
        assertEquals(0, record.getPopSceneInt());
    }
}
