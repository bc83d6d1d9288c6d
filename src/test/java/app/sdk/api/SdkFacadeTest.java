/*
 * The first test checks the facade's preconditions and the service call behind getOuid. getOuid
 * throws before init, and after init isSdkEnabled is false. On the main thread getOuid throws
 * IllegalStateException, so the successful call runs on a new thread through a FutureTask.
 * Robolectric connects bindService to the given Binder and calls onServiceConnected at once. The
 * second test serves a one-row cursor from the content resolver and checks that the engine returns
 * its string.
 */
package app.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

import java.util.concurrent.FutureTask;

import app.sdk.core.TaskExecutor;

@RunWith(RobolectricTestRunner.class)
public class SdkFacadeTest {

    @Test
    public void ouidFacade() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        try {
            SdkFacade.getOuid(app);
            fail("must need init first");
        } catch (RuntimeException expected) {
        }
        SdkFacade.init(app);
        assertFalse("the vendor's package is not installed", SdkFacade.isSdkEnabled());

        // the vendor service answers the key it is asked for
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("", ""), new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Checks the interface token, takes the first string as the package, skips the
                // second, and answers with the third, a dash and the package. The expected "OUID-"
                // plus the package shows the facade sends its own package first and the key third.
                data.enforceInterface("org.repackage.a.a.a.a_2");
                String pkg = data.readString();
                data.readString();
                // Writes the no-exception marker first, so the caller's exception check passes
                // before it reads the string.
                reply.writeNoException();
                reply.writeString(data.readString() + "-" + pkg);
                return true;
            }
        });
        FutureTask<String> task = new FutureTask<>(() -> SdkFacade.getOuid(app));
        new Thread(task).start();
        // task.get blocks until the worker thread's call returns, and any exception it threw comes
        // back wrapped.
        assertEquals("OUID-" + app.getPackageName(), task.get());
        try {
            SdkFacade.getOuid(app);
            fail("not on the main thread");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void providerEngineReadsTheOuid() {
        // the provider URI and column are hidden strings, both "" now
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Uri.parse(""), new BaseCursor() {
            boolean read;

            @Override
            public boolean moveToNext() {
                // The first call sets read and returns true, and every later call returns false,
                // so the cursor yields exactly one row.
                return !read && (read = true);
            }

            @Override
            public int getColumnIndex(String name) {
                // Any column name maps to index 0, and getString returns the same value for every
                // index.
                return 0;
            }

            @Override
            public String getString(int index) {
                return "ouid-1";
            }

            @Override
            public void close() {
            }
        });
        assertEquals("ouid-1", TaskExecutor.getInstance(RuntimeEnvironment.getApplication()).getOuid());
    }
}
