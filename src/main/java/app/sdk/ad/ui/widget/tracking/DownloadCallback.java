/*
 * Keeps a small static list mapping download ids to ad info, with the most recent last. put moves
 * a repeated id to the end, and getAdInfo finds an id by linear scan, returning null when it is
 * absent.
 */
package app.sdk.ad.ui.widget.tracking;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;

public class DownloadCallback {
    public static List<Entry> entries = new ArrayList<>();

    public static void put(long id, BaseAdInfo adInfo) {
        int index = indexOf(id);
        if (index >= 0) { // 已经添加过，先移除原有位置
            entries.remove(index);
        }
        entries.add(new Entry(id, adInfo)); // 添加到列表末尾
        // On reaching 20 entries the oldest 10 are dropped, so the 20th put leaves entries 11 to
        // 20. The list object is replaced, so earlier references to entries go stale.
        if (entries.size() >= 20) {
            // 移除前面的
            entries = new ArrayList<>(entries.subList(10, entries.size()));
        }
    }

    public static int indexOf(long id) {
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (e != null && e.id == id) {
                return i;
            }
        }
        return -1;
    }

    public static BaseAdInfo getAdInfo(long id) {
        int index = indexOf(id);
        if (index < 0) {
            return null;
        }
        return entries.get(index).getInfo();
    }

    public static class Entry {
        public BaseAdInfo info;
        public long id;

        public Entry(long id, BaseAdInfo info) {
            this.id = id;
            this.info = info;
        }

        public BaseAdInfo getInfo() {
            return info;
        }
    }
}
