/*
 * Drives the download-notification manager Placeholder, where each download is keyed by hashId of
 * its path. showNotification posts the notification, updateProgress changes its progress,
 * finishDownload stores the file so a tap opens it, and cancelDownload removes both the
 * notification and the stored file. Each test puts the Robolectric NotificationManager into the
 * notificationManager field before any call, because the constructor leaves it null. The last
 * argument of showNotification picks the layout: 2 is used for the custom one and 3 for the case
 * that reuses the builder. The later tests cover orders of these calls that depend on what was
 * shown before.
 */
package app.core.feature.notify.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.file.FileActionReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Download notifications. */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderTest {

    @Test
    public void downloadNotificationIsShownUpdatedFinishedAndCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Placeholder n = new Placeholder(app);
        // The service name is a hidden literal (""), so the manager is looked up as null.
        assertNull(n.notificationManager);
        // Injecting the Robolectric manager gives the show and update calls a manager to post to,
        // and lets shadowOf(nm) see what was posted.
        n.notificationManager = nm;
        // (On a device with API 31+ at target 34 the PendingIntent without FLAG_IMMUTABLE is
        // refused; Robolectric does not check it.)
        n.showNotification("Game", "downloading", "/x.apk", 1, 1);
        // Notifications are read back under hashId(path), the id the manager posts and updates
        // under, so each path owns one notification.
        Notification shown = shadowOf(nm).getNotification(n.hashId("/x.apk"));
        assertEquals("Game", shown.extras.getString(Notification.EXTRA_TITLE));
        n.updateProgress(40, "/x.apk");
        assertEquals(40, shadowOf(nm).getNotification(n.hashId("/x.apk")).extras.getInt(Notification.EXTRA_PROGRESS));
        File apk = new File(app.getCacheDir(), "x.apk");
        n.finishDownload(apk, "/x.apk");
        // finishDownload keeps the very File object per path, which getFile hands back.
        assertSame(apk, n.getFile("/x.apk"));
        n.cancelDownload("/x.apk");
        assertEquals(0, shadowOf(nm).size());
        // After the cancel, no notification is left and the path no longer maps to a file.
        assertNull(n.getFile("/x.apk"));

        // A path shown with mode 2 after the cancel posts exactly one notification.
        n.showNotification("Game", "custom", "/y.apk", 1, 2);
        assertEquals(1, shadowOf(nm).size());
    }

    // Tapping a finished download hands the file to the viewer by a content uri (a file uri throws
    // on Android 7+), and a file that no installed app opens leaves the app running.
    @Test
    public void tappingAFinishedDownloadOpensItByAContentUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Placeholder n = Placeholder.getInstance(app);
        n.notificationManager = nm;
        n.showNotification("Game", "downloading", "/z.apk", 1, 1);
        File apk = new File(app.getCacheDir(), "z.apk");
        // Unlike the first test, the file exists on disk before the tap path runs.
        assertTrue(apk.createNewFile());
        n.finishDownload(apk, "/z.apk");
        Notification done = shadowOf(nm).getNotification(n.hashId("/z.apk"));
        // The tap is simulated by passing the PendingIntent's saved intent straight to
        // FileActionReceiver.
        new FileActionReceiver().onReceive(app, shadowOf(done.contentIntent).getSavedIntent());
        assertEquals("content", shadowOf(app).getNextStartedActivity().getData().getScheme());
        // checkActivities(true) makes Robolectric throw when no activity resolves the intent, so
        // the second receive covers the case where no installed app opens the file; the test
        // passes only if that receive does not throw out.
        shadowOf(app).checkActivities(true);
        new FileActionReceiver().onReceive(app, shadowOf(done.contentIntent).getSavedIntent());
    }

    @Test
    public void plainNotificationAfterACustomOneShowsItsProgress() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Placeholder n = new Placeholder(app);
        n.notificationManager = nm;
        // The custom notification goes first, so the plain one shown after it must still take
        // progress updates.
        n.showNotification("Game", "custom", "/r.apk", 1, 2);
        n.showNotification("Game", "downloading", "/p.apk", 1, 1);
        n.updateProgress(40, "/p.apk");
        // A progress of 40 in the extras shows the plain progress layout was used, not the custom
        // one.
        assertEquals(40, shadowOf(nm).getNotification(n.hashId("/p.apk")).extras.getInt(Notification.EXTRA_PROGRESS));
    }

    @Test
    public void notificationReusingTheBuilderIsShownWhenNoneExistsYet() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Placeholder n = new Placeholder(app);
        n.notificationManager = nm;
        // Mode 3 for a path with no earlier notification must still post one that carries the
        // title.
        n.showNotification("Game", "downloading", "/w.apk", 1, 3);
        Notification shown = shadowOf(nm).getNotification(n.hashId("/w.apk"));
        assertEquals("Game", shown.extras.getString(Notification.EXTRA_TITLE));
    }
}
