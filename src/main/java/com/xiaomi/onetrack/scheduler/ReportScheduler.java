/*
 * Runs one upload scheduler on its own HandlerThread. getInstance lazily creates the instance,
 * whose constructor starts the thread, binds an UploadHandler to its looper and registers a
 * broadcast receiver on the application context. requestUpload posts message 0 after the interval
 * OneTrackConfig gives for it, unless one is already queued. Message 0 runs
 * ReportUploader.uploadEvents on the handler thread, while message 10 checks the network and, if
 * it is up, queues message 0 one second later.
 */
package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.OneTrackConfig;
import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger;

/**
 * OneTrack 上报调度器
 */
public class ReportScheduler {
    private static final String TAG = null;

    private static final int MSG_UPLOAD = 10;
    /**
     * volatile lets the double-checked getInstance see a fully built instance without locking on
     * every call.
     */
    private static volatile ReportScheduler instance;
    private UploadHandler handler;

    private ReportScheduler() {
        // The thread must be started first: getLooper returns null for a thread that is not alive,
        // and waits for the looper once it is.
        HandlerThread thread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 253));
        thread.start();
        handler = new UploadHandler(thread.getLooper());

        // 注册广播接收器
        registerReceiver(AppContextHolder.getContext());
    }

    /**
     * 获取调度器的 Handler
     */
    public static UploadHandler getHandler(ReportScheduler scheduler) {
        return scheduler.handler;
    }

    /**
     * 获取唯一实例
     *
     * @return ReportScheduler
     */
    public static ReportScheduler getInstance() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from each building a scheduler, which would start a second thread and
        // register a second receiver.
        if (instance == null) {
            synchronized (ReportScheduler.class) {
                if (instance == null) {
                    instance = new ReportScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * 请求调度上报任务
     */
    public void requestUpload() {
        handler.schedule(0);
    }

    /**
     * Field initializers run before the constructor body, so this receiver already exists when the
     * constructor registers it.
     */
    private BroadcastReceiver receiver = new com.xiaomi.onetrack.database.scheduler.ConnectivityReceiver(this);

    private void registerReceiver(Context context) {
        // A null context skips registration with no log, and a registration failure is only logged
        // at debug.
        if (context == null) {
            return;
        }

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 205));
            context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 205), Base64DecryptUtils.decrypt(new byte[]{}, 119) + e);
        }
    }

    /**
     * 上报调度触发器，调用会触发上报任务
     */
    public static final class UploadHandler extends Handler {

        public UploadHandler(Looper looper) {
            super(looper);
        }

        /**
         * Because of the hasMessages check, the earliest pending time wins. For example, with a
         * 5000 ms interval, two schedule(0) calls 1 s apart run one upload, 5 s after the first
         * call.
         */
        public void schedule(int uploadMsgId) {
            // 先检查是否已存在，若存在则不用调度
            if (!hasMessages(uploadMsgId)) {
                long delay = OneTrackConfig.getInterval(uploadMsgId);
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 214) + uploadMsgId + Base64DecryptUtils.decrypt(new byte[]{}, 140) + delay);
                sendDelayed(uploadMsgId, delay);
            } else {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 28), Base64DecryptUtils.decrypt(new byte[]{}, 114) + uploadMsgId);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 190) + msg.what);
            // Message 10 never uploads directly; it requeues message 0 for 1000 ms when the
            // network is available and otherwise does nothing.
            if (msg.what == MSG_UPLOAD) {
                boolean netAvailable = NetworkUtils.isNetworkAvailable();
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 12), HexDecryptUtils.decrypt(new byte[]{}, 90) + netAvailable);
                if (netAvailable) {
                    // sendDelayed first removes any pending message 0, so this replaces a longer
                    // delay that schedule had set.
                    sendDelayed(0, 1000);
                }
                return;
            }

            // 上报任务
            ReportUploader.uploadEvents();
        }

        /**
         * Clears every pending message and callback, including a queued upload; the thread itself
         * keeps running.
         */
        public void cancelAll() {
            removeCallbacksAndMessages(null);
        }

        /**
         * Removing first keeps at most one message of this id posted through here and resets its
         * delay to the new value.
         */
        private void sendDelayed(int msgId, long delay) {
            removeMessages(msgId);
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 9), Base64DecryptUtils.decrypt(new byte[]{}, 76) + msgId + HexDecryptUtils.decrypt(new byte[]{}, 250) + delay);
            sendEmptyMessageDelayed(msgId, delay);
        }
    }
}
