/*
 * Receives broadcasts and forwards install-related events to a registered TaskExecutor tracker.
 * onReceive accepts an intent only if its action matches a fixed string and its key extra matches
 * the key given at construction. It then reads three integer extras on
 * app.ads.core.TaskExecutor.executor and switches on the type value to pick one private handler.
 * Each handler writes a debug log and calls one tracker callback, skipping the call when no
 * tracker is set.
 */
package app.ads.sdk.core.common.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AppConfig.app.ads.sdk.common.core.Logger3;

public class BaseActivity
        extends BroadcastReceiver {
    /**
     * Null until setTracker receives a non-null value; resetTracker sets it back to null, after
     * which events are still logged but reach no callback.
     */
    public TaskExecutor tracker;
    public String key;

    /**
     * This key must equal the key extra of an incoming broadcast; TextUtils.equals treats two
     * nulls as equal, so a null key here matches broadcasts that lack that extra.
     */
    public BaseActivity(String key) {
        this.key = key;
    }

    @Override
    public void onReceive(final Context receiverContext, final Intent intent) {
        if (intent == null) {
            return;
        }
        // Broadcasts with a null or empty action are dropped before the action comparison.
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        if (!HexDecryptUtils.decrypt(new byte[]{}, 34).equals(action)) {
            return;
        }
        // Only broadcasts carrying this receiver's key are handled
        String key = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 218));
        if (!TextUtils.equals(this.key, key)) {
            return;
        }
        // Dispatch runs on the shared executor rather than the receiving thread; the intent
        // parameter is final so the task can read its extras later.
        app.ads.core.TaskExecutor.executor.execute(new Runnable() {

            @Override
            public void run() {
                // Missing extras default to Integer.MIN_VALUE, which matches no case, so a
                // broadcast without a type extra does nothing.
                int type = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 6), Integer.MIN_VALUE);
                int value = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 38), Integer.MIN_VALUE);
                int detail = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 214), Integer.MIN_VALUE);
                Logger3.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 41), new Object[]{});
                switch (type) {
                    case 1:
                        cancelTracking();
                        return;
                    case 2:
                        checkTracker();
                        return;
                    case 3:
                    case 4:
                        // type 3 reports the start, type 4 the success
                        if (4 == type) {
                            finishInstall();
                            return;
                        }
                        startInstall();
                        return;
                    case 5:
                        // For type 5 the detail extra picks the handler: -2 passes value to
                        // notifyStatus, -3 clears, and any other detail is ignored. For example,
                        // type 5 with detail -2 and value 7 ends in onStatusNotified(null, 7).
                        switch (detail) {
                            case -2:
                                notifyStatus(value);
                                return;
                            case -3:
                                clearTracker();
                                return;
                        }
                        return;
                    // Negative types pass detail, not value, to the tracker; for example, type -3
                    // with detail 40 calls onProgress(40).
                    case -2:
                        onStatus(detail);
                        return;
                    case -3:
                        onProgress(detail);
                        return;
                    case -8:
                        onCancel();
                        break;
                }
            }
        });
    }

    private void onStatus(int status) {
        Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 64), HexDecryptUtils.decrypt(new byte[]{}, 163));
        // Every handler checks for a null tracker, because events can arrive before setTracker or
        // after resetTracker.
        if (this.tracker != null) {
            this.tracker.onStatus(null, status);
        }
    }

    private void onCancel() {
        Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 220), HexDecryptUtils.decrypt(new byte[]{}, 22));
        if (this.tracker != null) {
            this.tracker.onCancelled();
        }
    }

    /**
     * A null argument is ignored, so this method cannot clear the tracker; resetTracker does that.
     */
    public void setTracker(TaskExecutor tracker) {
        if (tracker == null) {
            return;
        }
        this.tracker = tracker;
    }

    private void onProgress(int progress) {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 231));
        if (this.tracker != null) {
            this.tracker.onProgress(progress);
        }
    }

    private void startInstall() {
        Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 209));
        if (this.tracker != null) {
            this.tracker.onInstallStart();
        }
    }

    private void cancelTracking() {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 84), Base64DecryptUtils.decrypt(new byte[]{}, 40));
        if (this.tracker != null) {
            this.tracker.onTrackingCancelled(null);
        }
    }

    private void clearTracker() {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 235), HexDecryptUtils.decrypt(new byte[]{}, 201));
        if (this.tracker != null) {
            this.tracker.onCleared(null);
        }
    }

    private void finishInstall() {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 92), Base64DecryptUtils.decrypt(new byte[]{}, 110));
        if (this.tracker != null) {
            this.tracker.onInstallSuccess();
        }
    }

    private void notifyStatus(int status) {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 152), HexDecryptUtils.decrypt(new byte[]{}, 198));
        if (this.tracker != null) {
            this.tracker.onStatusNotified(null, status);
        }
    }

    private void checkTracker() {
        Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 50));
        if (this.tracker != null) {
            this.tracker.onChecked(null, null);
        }
    }

    /**
     * Later broadcasts still pass the action and key checks and run on the executor, but they
     * reach no callback.
     */
    public void resetTracker() {
        this.tracker = null;
    }
}
