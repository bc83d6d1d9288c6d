package com.xiaomi.onetrack.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Device identifiers behind the phone-state permission gate. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {

    @Test
    public void identifiersFollowPermissionGate() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app, "app");
        assertEquals("", DeviceUtil.getImei1(app));
        assertNull(DeviceUtil.getImsiList(app));
        assertEquals("", OaidManager.getInstance().getOaid(app));
        // from Android 10 on, READ_PHONE_STATE alone does not open the IMEI
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("", DeviceUtil.getImei1(app));
    }
}
