/*
 * Broadcasts mute changes to listeners held through weak references, so registering never keeps a
 * listener alive. Both register and notifyMuteChanged first prune cleared references.
 * ActivityTracker calls notifyMuteChanged with true on a background stop and with false on the
 * next resume.
 */
package app.sdk.ad.ui.widget.tracking;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class TaskExecutor {
    public final List<WeakReference<MuteListener>> listeners = new ArrayList<>();

    public static TaskExecutor getInstance() {
        return UpdateCallback.getInstance();
    }

    private TaskExecutor() {
    }

    /**
     * No duplicate check, so registering the same listener twice makes it notified twice per
     * change.
     */
    public void register(MuteListener listener) {
        cleanup();
        listeners.add(new WeakReference<>(listener));
    }

    // 移除已被回收的监听
    public final void cleanup() {
        List<WeakReference<MuteListener>> invalidItems = new ArrayList<>();
        // Seeding the list with null also removes any null slots from listeners.
        invalidItems.add(null);
        for (int i = 0; i < listeners.size(); i++) {
            WeakReference<MuteListener> ref = listeners.get(i);
            if (ref != null) {
                MuteListener listener = ref.get();
                if (listener == null) {
                    invalidItems.add(ref);
                }
            }
        }
        listeners.removeAll(invalidItems);
    }

    public void notifyMuteChanged(boolean muted) {
        cleanup();
        for (int i = 0; i < listeners.size(); i++) {
            WeakReference<MuteListener> ref = listeners.get(i);
            if (ref != null) {
                MuteListener listener = ref.get();
                if (listener != null) {
                    listener.onMuteChanged(muted);
                }
            }
        }
    }

    public static class UpdateCallback {
        public static final TaskExecutor instance = new TaskExecutor();

        public static TaskExecutor getInstance() {
            return instance;
        }
    }
}
