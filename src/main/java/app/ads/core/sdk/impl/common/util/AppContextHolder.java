/*
 * Hands the binder from a service connection callback to a caller that blocks until it arrives,
 * using a queue between the two threads.
 */
package app.ads.core.sdk.impl.common.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

// Queues connected binders; takeBinder may be called only once.
public class AppContextHolder implements ServiceConnection {
    public boolean used = false;
    public final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // If the put is interrupted, this binder is dropped and a waiting takeBinder keeps
            // blocking.
            binders.put(service);
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    public IBinder takeBinder() throws InterruptedException {
        // The flag is set before take, so a second call throws even while the first is still
        // waiting.
        if (used) throw new IllegalStateException();
        used = true;
        return binders.take();
    }}
