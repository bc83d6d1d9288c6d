package app.update.core;

import android.app.Activity;

import app.lifecycle.service.TaskExecutor;

/**
 * Takes the requests to show the app-update prompt. The update check (its server and the
 * offered version) is not part of this tree, so a request is only kept: it counts as shown
 * when an activity is in front, and stays pending while waiting for one is switched on.
 */
public final class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    private boolean waitForActivity;
    private boolean pending;
    private Activity shownOn;

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void showUpdateDialog() {
        Activity activity = TaskExecutor.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            pending = waitForActivity;
            return;
        }
        shownOn = activity;
        pending = false;
    }

    public synchronized void waitForActivity(boolean wait) {
        waitForActivity = wait;
        if (!wait) {
            pending = false;
        } else if (pending) {
            showUpdateDialog();
        }
    }

    public synchronized boolean isPending() {
        return pending;
    }

    public synchronized Activity getShownOn() {
        return shownOn;
    }
}
