package app.deeplink.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Package-event receiver registered by the start-up pipeline; hands each event to the
 * {@link EventManager}.
 */
public class EventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventManager.instance().onPackageEvent(intent);
    }
}
