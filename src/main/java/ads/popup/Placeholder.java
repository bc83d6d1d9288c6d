/*
 * Keeps a list of TaskExecutor entries, sorted by ascending priority, as JSON in a shared
 * AgentListLoader store, together with a stored entry count and a saved timestamp. getTracker
 * creates that store on first use, and every read or write goes through it. saveList merges new
 * entries into what loadList returns, sorts the result, then writes both the JSON and the count.
 * removeTask deletes one entry by id and rewrites both. isEmpty reads only the count, so the list
 * and the count must be kept in step.
 */
package ads.popup;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.ads.core.AgentListLoader;
import ads.common.Logger3;

public class Placeholder {

    /**
     * Cached store that stays null until the first getTracker call creates it.
     */
    public static AgentListLoader prefs;

    public static void saveTime(long currentMillis) {
        AgentListLoader prefs = getTracker();
        String key = Base64DecryptUtils.decrypt(new byte[]{}, 6);
        prefs.putLong(key, currentMillis);
    }

    public static long loadTime() {
        AgentListLoader prefs = getTracker();
        String key = HexDecryptUtils.decrypt(new byte[]{}, 124);
        // Returns 0 when no time has been saved.
        return prefs.getLong(key, 0L);
    }

    public static void saveList(List<TaskExecutor> list, boolean isUpdate) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<TaskExecutor> array = loadList();
        // When nothing is stored, or the stored JSON can't be parsed, only the new list is sorted
        // and written, replacing the stored one.
        if (array != null) {
            if (isUpdate) {
                // Stored entries with the same id are replaced by the new ones
                List<TaskExecutor> removeList = new ArrayList<TaskExecutor>();
                for (TaskExecutor item : list) {
                    // indexOf matches on id and returns only the first stored entry with that id.
                    int index = indexOf(array, item);
                    if (index != -1) {
                        TaskExecutor exist = array.get(index);
                        removeList.add(exist);
                    }
                }
                array.removeAll(removeList);
            }
            // New entries go after the surviving stored ones, so when isUpdate is false an id that
            // is already stored ends up in the list twice.
            array.addAll(list);
            list = array;
        }
        // Ascending by priority
        Collections.sort(list, new Comparator<TaskExecutor>() {
            @Override
            public int compare(TaskExecutor o1, TaskExecutor o2) {
                // Collections.sort is stable, so entries with equal priority keep their merged
                // order; for example, priorities 3, 1, 2 become 1, 2, 3.
                if (o1.getPriority() == o2.getPriority()) {
                    return 0;
                } else if (o1.getPriority() < o2.getPriority()) {
                    return -1;
                }
                return 1;
            }
        });
        AgentListLoader prefs = getTracker();
        String json = GsonHolder.b().toJson(list);
        String key = Base64DecryptUtils.decrypt(new byte[]{}, 155);
        prefs.putString(key, json);
        AgentListLoader prefs1 = getTracker();
        // The count written is the size after merging, which keeps isEmpty and getCount matched to
        // the JSON.
        int size = list.size();
        String key1 = Base64DecryptUtils.decrypt(new byte[]{}, 120);
        prefs1.putInt(key1, size);
    }

    public static void removeTask(TaskExecutor task) {
        // Returns early when the stored count is 0, even if JSON is still present.
        if (isEmpty()) {
            return;
        }
        List<TaskExecutor> array = loadList();
        // A missing or unparsable list resets the count to 0, so later calls return early through
        // isEmpty.
        if (array == null || array.isEmpty()) {
            String key = Base64DecryptUtils.decrypt(new byte[]{}, 157);
            getTracker().putInt(key, 0);
            return;
        }
        int index = indexOf(array, task);
        // An unknown id leaves both the list and the count unchanged.
        if (index == -1) {
            return;
        }
        array.remove(index);
        AgentListLoader prefs = getTracker();
        String json = GsonHolder.b().toJson(array);
        String key = Base64DecryptUtils.decrypt(new byte[]{}, 32);
        prefs.putString(key, json);
        AgentListLoader prefs1 = getTracker();
        int size = array.size();
        String key1 = Base64DecryptUtils.decrypt(new byte[]{}, 167);
        prefs1.putInt(key1, size);
    }

    /**
     * Linear scan that compares ids with == and returns the first match, or -1 if there is none;
     * null entries are skipped.
     */
    public static int indexOf(List<TaskExecutor> list, TaskExecutor source) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            TaskExecutor item = list.get(i);
            if (item != null && item.getId() == source.getId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Because saveList sorts by ascending priority, this returns the stored entry with the lowest
     * priority value. It returns null when the list is missing, empty or holds only nulls.
     */
    public static TaskExecutor peekFirst() {
        List<TaskExecutor> array = loadList();
        if (array == null || array.isEmpty()) {
            return null;
        }
        int index = -1;
        for (int i = 0; i < array.size(); i++) {
            TaskExecutor item = array.get(i);
            if (item != null) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return null;
        }
        return array.get(index);
    }

    /**
     * Returns null for JSON that is absent, empty or unparsable; parse errors are logged rather
     * than thrown.
     */
    public static List<TaskExecutor> loadList() {
        AgentListLoader prefs = getTracker();
        String key = HexDecryptUtils.decrypt(new byte[]{}, 98);
        String string = prefs.getString(key, null);
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            Type type = new TypeToken<List<TaskExecutor>>() {
            }.getType();
            return GsonHolder.b().fromJson(string, type);
        } catch (Exception error) {
            String errorMessage = error.getMessage();
            String tag = Base64DecryptUtils.decrypt(new byte[]{}, 68);
            Logger3.logError(tag, errorMessage);
        }
        return null;
    }

    public static int getCount() {
        AgentListLoader prefs = getTracker();
        String key = Base64DecryptUtils.decrypt(new byte[]{}, 45);
        return prefs.getInt(key, 0);
    }

    /**
     * Depends only on the stored count, not on the list itself.
     */
    public static boolean isEmpty() {
        return getCount() == 0;
    }

    public static AgentListLoader getTracker() {
        if (prefs == null) {
            String name = HexDecryptUtils.decrypt(new byte[]{}, 36);
            prefs = new AgentListLoader(name);
        }
        return prefs;
    }

    /**
     * Wipes everything held in the shared store.
     */
    public static void clearAll() {
        getTracker().clear();
    }
}
