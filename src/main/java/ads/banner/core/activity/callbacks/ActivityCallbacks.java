package ads.banner.core.activity.callbacks;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the game screen's activity events to the parts of the app that registered for them.
 */
public final class ActivityCallbacks {
    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        default void onCreate(Activity activity) {
        }

        default void onResume(Activity activity) {
        }

        default void onPause(Activity activity) {
        }

        default void onNewIntent(Activity activity, Intent intent) {
        }

        default void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }
    }

    private ActivityCallbacks() {
    }

    public static void register(Listener listener) {
        listeners.add(listener);
    }

    public static void onCreate(Activity activity) {
        for (Listener listener : listeners) {
            listener.onCreate(activity);
        }
    }

    public static void onResume(Activity activity) {
        for (Listener listener : listeners) {
            listener.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        for (Listener listener : listeners) {
            listener.onPause(activity);
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        for (Listener listener : listeners) {
            listener.onNewIntent(activity, intent);
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (Listener listener : listeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
