/*
 * Turns download and install broadcasts into DownloadListener callbacks and keeps
 * DownloadManager2's per-task TaskState map in step. onReceive checks the action on the receiving
 * thread, then reads the status, progress and reason extras inside a runnable on
 * TaskExecutor.executor, so listeners are called off that thread. The status picks one callback
 * and one map change: a new entry, an in-place update, a removal, or none. DownloadManager2's
 * register and unregister methods fill and empty the listener list.
 */
package app.download.receiver;

import app.download.DownloadManager2;
import app.download.TaskState;
import sdk.launch.Logger;
import sdk.launch.TaskExecutor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadReceiver extends BroadcastReceiver {
    /**
     * CopyOnWriteArrayList lets the worker iterate while register or unregister calls change the
     * list; each loop walks a snapshot, so a listener added mid-dispatch misses that event.
     */
    public  List<DownloadListener> listeners;

    {
        listeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A null intent or empty action is dropped silently, as is any action other than the
        // single expected one.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            final String action = intent.getAction();
            if (!HexDecryptUtils.decrypt(new byte[]{}, 205).equals(action)) {
                return;
            }
            // taskId is read on the receiving thread and captured by the runnable; it is the key
            // for every map lookup below.
            final String taskId = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 40));
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 172) + taskId;
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 204), message);
            TaskExecutor.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Missing extras default to Integer.MIN_VALUE; a missing status matches no
                    // branch and reaches the early return below, while a missing progress is
                    // stored as is.
                    int status = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 215), Integer.MIN_VALUE);
                    int progress = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 83), Integer.MIN_VALUE);
                    int reason = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 185), Integer.MIN_VALUE);
                    Object[] objects = new Object[0];
                    Logger.logDebugObjects(Base64DecryptUtils.decrypt(new byte[]{}, 45), objects);
                    TaskState task;
                    // Cancel records state 5 with the broadcast progress, either in a new entry
                    // or, for an existing one, through the progress assignment at the end.
                    if (status == -8) {
                        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 36), Base64DecryptUtils.decrypt(new byte[]{}, 14) + taskId);
                        for (DownloadListener listener : listeners) {
                            listener.onCancelDownload(taskId);
                        }
                        task = DownloadManager2.getInstance().taskStates.get(taskId);
                        if (task == null) {
                            DownloadManager2.getInstance().taskStates.put(taskId, new TaskState(5, progress));
                            return;
                        }
                        task.state = 5;

                    } else if (status == -3) {
                        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 42), Base64DecryptUtils.decrypt(new byte[]{}, 109) + taskId
                                + Base64DecryptUtils.decrypt(new byte[]{}, 161) + reason);
                        for (DownloadListener listener : listeners) {
                            listener.onInstallFailed(taskId, reason);
                        }
                        return;

                    } else if (status == -2) {
                        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 150), HexDecryptUtils.decrypt(new byte[]{}, 42) + taskId
                                + Base64DecryptUtils.decrypt(new byte[]{}, 77) + reason);
                        for (DownloadListener listener : listeners) {
                            listener.onDownloadFailed(taskId, reason);
                        }
                        DownloadManager2.getInstance().taskStates.remove(taskId);
                        return;

                    } else if (status == 1) {
                        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 127) + taskId);
                        for (DownloadListener listener : listeners) {
                            listener.onDownloadStarted(taskId);
                        }
                        TaskState taskState = DownloadManager2.getInstance().taskStates.get(taskId);
                        if (taskState == null) {
                            DownloadManager2.getInstance().taskStates.put(taskId, new TaskState(1, 0));
                            return;
                        }
                        taskState.state = 1;
                        taskState.progress = 0;
                        return;

                    } else if (status == 2) {
                        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 45) + taskId);
                        for (DownloadListener listener : listeners) {
                            listener.onDownloadFinished(taskId);
                        }
                        return;

                    } else if (status == 3) {
                        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 71), Base64DecryptUtils.decrypt(new byte[]{}, 98) + taskId);
                        for (DownloadListener listener : listeners) {
                            listener.onInstallStart(taskId);
                        }
                        return;

                    } else if (status == 4) {
                        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 1), Base64DecryptUtils.decrypt(new byte[]{}, 116) + taskId);
                        for (DownloadListener listener : listeners) {
                            listener.onInstallSuccess(taskId);
                        }
                        DownloadManager2.getInstance();
                        DownloadManager2.keyCache.remove(taskId);
                        return;
                    } else if (status != 5) {
                        return;
                    } else {
                        // Status 5 is split by reason: -2 is a progress update stored as state 3,
                        // -3 a pause stored as state 2, and any other reason is ignored. Example:
                        // status 5, reason -2, progress 60 on an existing entry gives state 3,
                        // progress 60.
                        if (reason != -3) {
                            if (reason != -2) {
                                return;
                            }
                            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 104), Base64DecryptUtils.decrypt(new byte[]{}, 156) + taskId
                                    + Base64DecryptUtils.decrypt(new byte[]{}, 235) + progress);
                            for (DownloadListener listener : listeners) {
                                listener.onDownloadProgressUpdated(taskId, progress);
                            }
                            task = DownloadManager2.getInstance().taskStates.get(taskId);
                            if (task == null) {
                                DownloadManager2.getInstance().taskStates.put(taskId, new TaskState(3, progress));
                                return;
                            }
                            task.state = 3;
                        } else {
                            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 144) + taskId);
                            for (DownloadListener listener : listeners) {
                                listener.onDownloadPaused(taskId);
                            }
                            task = DownloadManager2.getInstance().taskStates.get(taskId);
                            if (task == null) {
                                DownloadManager2.getInstance().taskStates.put(taskId, new TaskState(2, progress));
                                return;
                            }
                            task.state = 2;
                        }
                    }
                    // Reached only from the cancel branch and the two status-5 branches when an
                    // entry already existed; every other path has returned earlier.
                    task.progress = progress;
                }
            });
        }
    }

}
