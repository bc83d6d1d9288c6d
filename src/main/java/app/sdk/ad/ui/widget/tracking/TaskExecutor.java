package app.sdk.ad.ui.widget.tracking;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class TaskExecutor {
    public final List<WeakReference<MuteListener>> tracker = new ArrayList<>();

    public static TaskExecutor getInstance() {
        return UpdateCallback.getInstance();
    }

    private TaskExecutor() {
    }

    public void register(MuteListener listener) {
        cleanup();
        tracker.add(new WeakReference<>(listener));
    }

    // 移除已被回收的监听
    public final void cleanup() {
        List<WeakReference<MuteListener>> invalidItems = new ArrayList<>();
        invalidItems.add(null);
        for (int i = 0; i < tracker.size(); i++) {
            WeakReference<MuteListener> atp = tracker.get(i);
            if (atp != null) {
                MuteListener listener = atp.get();
                if (listener == null) {
                    invalidItems.add(atp);
                }
            }
        }
        tracker.removeAll(invalidItems);
    }

    public void notifyMuteChanged(boolean z) {
        cleanup();
        for (int i = 0; i < tracker.size(); i++) {
            WeakReference<MuteListener> wr = tracker.get(i);
            if (wr != null) {
                MuteListener listener = wr.get();
                if (listener != null) {
                    listener.onMuteChanged(z);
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
