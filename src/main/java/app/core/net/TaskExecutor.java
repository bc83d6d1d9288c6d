package app.core.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * One event channel (e.g. the Umeng one) that {@link SdkBridge} hands the game's events and payments to.
 */
public abstract class TaskExecutor {
    /** Starts the channel; true when it can take events. */
    public abstract boolean isEnabled(Context context);

    public abstract void setTag(Context context, String tag);

    public abstract void sendMap(Context context, String key, HashMap<String, String> map);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onActivityStarted(Activity activity);

    public abstract void onActivityCreated(Activity activity);

    public abstract void onActivityResumed(Activity activity);

    public abstract void onActivityDestroyed(Activity activity);

    /** A payment for an item. */
    public abstract void recordUsage(double money, String item, int number, double price, int source);

    /** A payment for coins. */
    public abstract void recordLocation(double money, double coin, int source);

    public abstract void reportEvent(Context context, String key, String value);
}
