package app.ad.sdk.core;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ad.sdk.nativead.TaskExecutor;
import app.ad.splash.AdController;

/**
 * The native ad units by position, with their loaded data and what their views show.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    public final SparseArray<AdController> trackers = new SparseArray<>();
    public final HashMap<AdController, TaskExecutor> tasks = new HashMap<>();
    public final HashMap<AdController, AdContent> contents = new HashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Registers a unit with its loaded data and content. */
    public void put(AdController tracker, TaskExecutor task, AdContent content) {
        trackers.put(tracker.getPosition(), tracker);
        tasks.put(tracker, task);
        contents.put(tracker, content);
    }

    public AdController getTrackerById(int position) {
        return trackers.get(position);
    }

    public AdContent getContent(AdController tracker) {
        return contents.get(tracker);
    }

    public TaskExecutor getTask(AdController tracker) {
        return tasks.get(tracker);
    }

    /** The units paired under the key (their "pairKey" parameter). */
    public List<AdController> getTrackers(String pairKey) {
        List<AdController> result = new ArrayList<>();
        for (int i = 0; i < trackers.size(); i++) {
            if (!TextUtils.isEmpty(pairKey) && pairKey.equals(trackers.valueAt(i).getParam("pairKey"))) {
                result.add(trackers.valueAt(i));
            }
        }
        return result;
    }
}
