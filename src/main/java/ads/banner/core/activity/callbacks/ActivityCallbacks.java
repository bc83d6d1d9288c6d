/*
 * Forwards the activity's create, resume, pause, new-intent and result events, unchanged, to the
 * AgentManager singleton, one static method per event.
 */
package ads.banner.core.activity.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.x.social.AgentManager;

/**
 * Hands the game screen's activity events to the platform SDKs that need them: the social-login agents.
 */
public final class ActivityCallbacks {

    /**
     * The private constructor keeps other classes from creating instances; every member is static
     * and the class holds no state.
     */
    private ActivityCallbacks() {
    }

    public static void onCreate(Activity activity) {
        AgentManager.getInstance().activityOnCreate(activity);
    }

    public static void onResume(Activity activity) {
        AgentManager.getInstance().activityOnResume(activity);
    }

    public static void onPause(Activity activity) {
        AgentManager.getInstance().activityOnPause(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        AgentManager.getInstance().activityOnNewIntent(activity, intent);
    }

    /**
     * Request code, result code and data intent are passed through exactly as received.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AgentManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }
}
