/*
 * An empty public class with no fields, methods or behavior.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import app.download.receiver.DownloadReceiver;
import sdk.launch.AppContext;
import sdk.launch.Logger;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager2 {


    /**
     * Maps each task id to its last known state and progress; DownloadReceiver's worker runnables
     * create, update or remove entries depending on the broadcast status.
     */
    public HashMap<String, TaskState> taskStates;
    public DownloadReceiver receiver;
    public boolean registered;
    public static DownloadManager2 instance;
    public Context context;
    /**
     * DownloadReceiver removes a task's entry here when it reports install success.
     */
    public static ConcurrentHashMap<String, String> keyCache;

    static {
        keyCache = new ConcurrentHashMap<>();
        instance = null;
    }

    /**
     * The context is captured once here, and registerListener calls registerReceiver on it, so it
     * must be non-null by then.
     */
    public DownloadManager2() {
        registered = false;
        taskStates = new HashMap<>();
        context = AppContext.getContext();
    }

    /**
     * Double-checked lazy creation: the unlocked first check skips the lock once the instance
     * exists, and the second check inside the lock stops two racing threads from both constructing
     * one.
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }

        return instance;
    }

    /**
     * 注册downloadlistener
     *
     * @param downloadListener
     */
    public void registerListener(DownloadListener downloadListener) {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 104), HexDecryptUtils.decrypt(new byte[]{}, 69));
        // Receivers are registered only on the first call; later calls skip straight to adding the
        // listener to the existing receiver.
        if (!registered) {
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 208), HexDecryptUtils.decrypt(new byte[]{}, 196));
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 25));
            receiver = new DownloadReceiver();
            // Registered without a handler, so onReceive runs on the main thread; the receiver
            // hands its work to TaskExecutor to keep that callback short.
            context.registerReceiver(receiver, intentFilter);
            registered = true;
            // Same double-checked pattern as getInstance, creating the shared ReceiverHolder on
            // first need.
            if (ReceiverHolder.instance == null) {
                synchronized (ReceiverHolder.class) {
                    if (ReceiverHolder.instance == null) {
                        ReceiverHolder.instance = new ReceiverHolder();
                    }
                }
            }
            ReceiverHolder holder = ReceiverHolder.instance;
            IntentFilter dataFilter = new IntentFilter();
            dataFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 66));
            dataFilter.addDataScheme(Base64DecryptUtils.decrypt(new byte[]{}, 194));
            Context appContext = AppContext.getContext();
            BroadcastReceiver holderReceiver = holder.receiver;
            // Fails before the handler thread is named from the package name, which needs a
            // non-null context.
            if (AppContext.context == null) {
                throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 187));
            }
            // lazily start the background thread that delivers these broadcasts
            if (AppContext.handler == null) {
                synchronized (AppContext.class) {
                    if (AppContext.handler == null) {
                        HandlerThread thread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 245)
                                + AppContext.context.getPackageName());
                        // A newly constructed HandlerThread is not alive, so this starts it;
                        // getLooper then blocks until the thread's looper is ready.
                        if (!thread.isAlive()) {
                            thread.start();
                        }
                        AppContext.handler = new Handler(thread.getLooper());
                    }
                }
            }
            // No broadcast permission is required, and the holder's receiver is called on the
            // shared AppContext handler thread, not the main thread.
            appContext.registerReceiver(holderReceiver, dataFilter, null, AppContext.handler);
        }

        // A null listener is ignored; a listener added twice is stored twice, since
        // CopyOnWriteArrayList allows duplicates, and is then called twice per event.
        if (downloadListener != null) {
            receiver.listeners.add(downloadListener);
        }
    }


    /**
     * 取消注册downloadlistener
     * @param downloadListener
     */
    public void unregisterListener(DownloadListener downloadListener) {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 203));
        // List.remove drops only the first matching entry, so a listener added twice needs two
        // calls; the receivers themselves stay registered.
        try {
            if (receiver != null) {
                receiver.listeners.remove(downloadListener);
            }
        } catch (Exception e) {
            Logger.logException(Base64DecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 140), e);
        }
    }

}
