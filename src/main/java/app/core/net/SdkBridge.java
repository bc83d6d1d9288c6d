/*
 * Fans the game's events and payments out to event channels: the first getInstance builds the one
 * bridge from the current Application and an EventReporter, keeping only the channels whose
 * isEnabled accepted that context. Each public method then loops over the kept channels in order,
 * passing the stored context where the channel method takes one.
 */
package app.core.net;

import android.app.ActivityThread;
import android.content.Context;

import com.talmetec.EventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hands the game's events and payments to each event channel that is enabled.
 */
public final class SdkBridge {
    private static SdkBridge instance;

    private final Context context;
    private final List<TaskExecutor> channels = new ArrayList<>();

    private SdkBridge(Context context, TaskExecutor... candidates) {
        this.context = context;
        for (TaskExecutor channel : candidates) {
            // Each candidate is asked once here; one that says no is left out for the life of the
            // bridge.
            if (channel.isEnabled(context)) {
                channels.add(channel);
            }
        }
    }

    public static synchronized SdkBridge getInstance() {
        if (instance == null) {
            instance = new SdkBridge(ActivityThread.currentApplication(), new EventReporter());
        }
        return instance;
    }

    public void event(String key, HashMap<String, String> map) {
        for (TaskExecutor channel : channels) {
            channel.sendMap(context, key, map);
        }
    }

    public void event(String key, String value) {
        for (TaskExecutor channel : channels) {
            channel.reportEvent(context, key, value);
        }
    }

    public void pay(double money, String item, int number, double price, int source) {
        for (TaskExecutor channel : channels) {
            channel.recordUsage(money, item, number, price, source);
        }
    }

    /**
     * The coin payment goes to recordLocation, while the item payment above goes to recordUsage.
     */
    public void pay(double money, double coin, int source) {
        for (TaskExecutor channel : channels) {
            channel.recordLocation(money, coin, source);
        }
    }
}
