/*
 * Checks the device-info singleton after refresh() runs with the Robolectric application set on
 * the shared ContextProvider. Brand, model and OS version must match the Build constants, the CPU
 * ABI must be the first supported one, and the device id must be non-empty and stay the same
 * across a second refresh.
 */
package app.analytics.core.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.os.Build;

import app.analytics.base.runtime.state.ContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Device info bag. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void refreshReadsTheDevice() {
        ContextProvider.getInstance().setContext(RuntimeEnvironment.getApplication());
        DeviceInfo info = DeviceInfo.getInstance();
        info.refresh();
        assertEquals(Build.BRAND, info.brand);
        assertEquals(Build.MODEL, info.model);
        assertEquals(Build.VERSION.RELEASE, info.osVersion);
        assertEquals(Build.SUPPORTED_ABIS[0], info.getCpuAbi());
        assertFalse(info.deviceId.isEmpty());
        String id = info.deviceId;
        // Refreshing again must keep the same device id, so the id is kept rather than made anew
        // on each call.
        info.refresh();
        assertEquals(id, info.deviceId);
        // The stored values are read through PrefsStore, which can't load (see PrefsStoreTest).
        assertThrows(LinkageError.class, info::getVersionCode);
    }
}
