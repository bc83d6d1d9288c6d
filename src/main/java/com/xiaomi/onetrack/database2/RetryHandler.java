/*
 * Runs batch uploads on the handler's looper. A message whose what is a batch id makes
 * UploadManager process that batch. A failure posts one shared retry message, and that retry
 * processes batch 2 with a delay that doubles up to a cap and goes back to the base after a
 * success. The constructor creates a NetworkReceiver and registers it with this handler as its
 * scheduler, so broadcasts arrive on the same looper. scheduleMessage queues batch ids and holds
 * back while a retry is pending, and runAsync hands a RunAsyncTask to TaskExecutor.
 */
package com.xiaomi.onetrack.database2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.OneTrackConfig;
import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.TaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

public class RetryHandler extends Handler {

    private static final String TAG = null;
    private static final int SHORT_DELAY = 5 * 1000;
    private static final int MEDIUM_DELAY = 15 * 1000;
    private static final int MAX_DELAY = 20 * 60 * 1000;

    private final int RETRY_MESSAGE_ID = 1000;
    /**
     * 10,000 ms is the first retry delay. Repeated failures double it until it reaches MAX_BACKOFF
     * of 1,200,000 ms (20 minutes).
     */
    private final int BASE_DELAY = SHORT_DELAY * 2;
    private final int MAX_BACKOFF = MAX_DELAY;
    /**
     * Used when the first retry is posted, and doubled or reset by scheduleRetry.
     */
    private int currentDelay = BASE_DELAY;
    private AtomicBoolean registered = new AtomicBoolean(false);

    private BroadcastReceiver networkReceiver;

    public RetryHandler(Looper looper) {
        super(looper);
        networkReceiver = new NetworkReceiver(this);
        registerReceiver(AppContextHolder.getContext());
    }

    /**
     * Static accessor for the flag. This class never changes it, so it stays at its initial false
     * unless other code sets it.
     */
    public static AtomicBoolean getRegistered(RetryHandler handler) {
        return handler.registered;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // If any of these three checks matches, the values are logged and the message ends with no
        // upload and no retry.
        if (!OneTrackConfig.hasValidIds() || !OneTrackConfig.isConnected() || OneTrackConfig.getEnabled()) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 226)
                    + OneTrackConfig.hasValidIds()
                    + Base64DecryptUtils.decrypt(new byte[]{}, 16) + OneTrackConfig.isConnected()
                    + HexDecryptUtils.decrypt(new byte[]{}, 77) + OneTrackConfig.getEnabled());
            return;
        }

        // The retry id is not treated as a batch id. It goes to the backoff path.
        if (msg.what == RETRY_MESSAGE_ID) {
            scheduleRetry();
            return;
        }

        boolean isSuccess = UploadManager.getInstance().processBatch(msg.what);
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 180), Base64DecryptUtils.decrypt(new byte[]{}, 249)
                + isSuccess + Base64DecryptUtils.decrypt(new byte[]{}, 126) + msg.what);

        if (!isSuccess) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 27), Base64DecryptUtils.decrypt(new byte[]{}, 53));
            // Only one retry is ever queued, so several failing batches don't stack retries. A
            // pending retry keeps its original timing.
            if (!hasMessages(RETRY_MESSAGE_ID)) {
                sendEmptyMessageDelayed(RETRY_MESSAGE_ID, currentDelay);
                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 30),
                        Base64DecryptUtils.decrypt(new byte[]{}, 80) + currentDelay);
            }
        }
    }

    /**
     * On each failure the pending retry is removed and reposted, so only one stays queued. For
     * example, 640,000 doubles to 1,280,000 and is capped to 1,200,000.
     */
    private void scheduleRetry() {
        boolean success = UploadManager.getInstance().processBatch(2);

        if (!success) {
            removeMessages(RETRY_MESSAGE_ID);
            currentDelay = currentDelay * 2;
            currentDelay = (currentDelay > MAX_BACKOFF) ? MAX_BACKOFF : currentDelay;
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 173),
                    HexDecryptUtils.decrypt(new byte[]{}, 15) + currentDelay);
            sendEmptyMessageDelayed(RETRY_MESSAGE_ID, currentDelay);
        } else {
            currentDelay = BASE_DELAY;
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 33), Base64DecryptUtils.decrypt(new byte[]{}, 101));
        }
    }

    public void scheduleMessage(int id, boolean immediate) {
        // While a retry is pending, every request is dropped and the retry path takes over.
        if (hasMessages(RETRY_MESSAGE_ID)) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 42) + id);
            return;
        }

        // An immediate request replaces a queued message for this id so it runs now. A
        // non-immediate request leaves an existing one in place instead of postponing it.
        if (immediate) {
            removeMessages(id);
        }

        if (hasMessages(id)) {
            return;
        }

        long delay;
        if (immediate) {
            delay = 0L;
        } else {
            delay = OneTrackConfig.getInterval(id);
        }
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 1)
                + id + Base64DecryptUtils.decrypt(new byte[]{}, 206) + delay);

        rescheduleMessage(id, delay);
    }

    private void registerReceiver(Context context) {
        // With no context, nothing is registered and network broadcasts never reach this handler.
        if (context == null) {
            return;
        }

        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 33));
            // Passing this handler as the scheduler makes the receiver run on this looper. A null
            // permission means senders need no permission.
            context.registerReceiver(networkReceiver, intentFilter, null, this);
        } catch (Exception e) {
            // The failure is only logged, so the constructor still completes.
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 128), HexDecryptUtils.decrypt(new byte[]{}, 237) + e);
        }
    }

    private void rescheduleMessage(int id, long delay) {
        // Removing first keeps at most one pending message per id.
        removeMessages(id);
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 216), Base64DecryptUtils.decrypt(new byte[]{}, 83)
                + id + HexDecryptUtils.decrypt(new byte[]{}, 214) + delay);
        sendEmptyMessageDelayed(id, delay);
    }

    public void runAsync() {
        TaskExecutor.execute(new RunAsyncTask(this));
    }

}
