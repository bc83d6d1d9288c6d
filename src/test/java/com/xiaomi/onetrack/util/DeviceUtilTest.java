package com.xiaomi.onetrack.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.util.oaid.OaidManager;
import com.xiaomi.onetrack.util.oaid.ipc.IDeviceIdentifier;
import com.xiaomi.onetrack.util.oaid.ipc.IOaid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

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

    /** An OAID call to a service that died gives no OAID and hands each parcel back to the pool once. */
    @Test
    public void deadOaidServiceRecyclesParcelsOnce() {
        IBinder dead = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new DeadObjectException();
            }
        };
        assertNull(new IOaid.Proxy2(dead).getOaid());
        assertNull(new IDeviceIdentifier.Proxy2(dead).getOaid());
        assertFalse(new IDeviceIdentifier.Proxy2(dead).isSupported());
        // the platform reports a parcel recycled twice on its "Parcel" log
        assertTrue(ShadowLog.getLogsForTag("Parcel").isEmpty());
    }
}
