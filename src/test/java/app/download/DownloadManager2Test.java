/*
 * Checks that the download manager singleton adds a listener to its broadcast receiver and removes
 * it again, and that a status intent the receiver doesn't accept reaches no listener. The test
 * sets the static app context and clears the static instance before getInstance, so it works on a
 * manager built fresh for this test. The receiver's onReceive is called directly rather than
 * through a real broadcast.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.miui.zeus.landingpage.sdk.DownloadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import sdk.launch.AppContext;

/** Download-status broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {

    /** Notes each callback it gets. */
    static class Recorder implements DownloadListener {
        /**
         * Each callback appends its kind and the id, so the list's size counts the callbacks and
         * its order is their order.
         */
        final List<String> calls = new ArrayList<>();

        public void onCancelDownload(String id) { calls.add("cancel " + id); }
        public void onInstallFailed(String id, int r) { calls.add("installFailed " + id); }
        public void onDownloadFailed(String id, int r) { calls.add("failed " + id); }
        public void onDownloadStarted(String id) { calls.add("started " + id); }
        public void onDownloadFinished(String id) { calls.add("finished " + id); }
        public void onInstallStart(String id) { calls.add("installStart " + id); }
        public void onInstallSuccess(String id) { calls.add("installed " + id); }
        public void onDownloadProgressUpdated(String id, int p) { calls.add("progress " + id); }
        public void onDownloadPaused(String id) { calls.add("paused " + id); }
    }

    @Test
    public void downloadBroadcastsJ31() {
        AppContext.context = RuntimeEnvironment.getApplication();
        // Clearing the static field makes getInstance build a new manager instead of handing back
        // one left by an earlier test.
        DownloadManager2.instance = null;
        DownloadManager2 manager = DownloadManager2.getInstance();
        Recorder recorder = new Recorder();
        manager.registerListener(recorder);
        // registerListener both sets the registered flag and puts the listener into the receiver's
        // own list.
        assertTrue(manager.registered);
        assertTrue(manager.receiver.listeners.contains(recorder));

        // The status action is hidden (""); the receiver takes only a non-empty action equal to it,
        // so no status broadcast reaches the listeners.
        manager.receiver.onReceive(AppContext.context, new Intent("status").putExtra("", 1));
        assertEquals(0, recorder.calls.size());

        manager.unregisterListener(recorder);
        // Removing the only listener leaves the receiver's list empty.
        assertEquals(0, manager.receiver.listeners.size());
    }
}
