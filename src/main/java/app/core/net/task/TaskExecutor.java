package app.core.net.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cyretro.unity.PluginLogger;
import app.core.net.model.Placeholder;
import app.core.net.model.entry.PlaceholderEntry;

public class TaskExecutor {
    public static TaskExecutor instance = null;
    public CopyOnWriteArrayList<Placeholder> slots = new CopyOnWriteArrayList<Placeholder>();
    public boolean hasSlots = false;
    // 是否已经被加载过
    public boolean loaded = false;

    /**
     * 单例模式创建单例对象
     */
    public static TaskExecutor getInstance() {
        if (null == instance) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    /**
     * 收集数组中各对象的键名
     */
    public final void collectKeys(PlaceholderEntry entry, JSONObject json) {
        try {
            JSONArray items = json.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{79, 70, 115, 118, 82, 105, 108, 72, 71, 71, 103, 74, 101, 120, 112, 51, 66, 65, 61, 61, 10}, 89));
            if (items.length() > 0) {
                List<String> keys = new CopyOnWriteArrayList<String>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    Iterator<String> names = item.keys();
                    while (names.hasNext()) {
                        keys.add(names.next());
                    }
                }
                entry.setKeys(keys);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void handleResponse(JSONArray services, int mediaId) {
        PluginLogger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 175), mediaId + HexDecryptUtils.decrypt(new byte[]{}, 99) + services);
        try {
            if (services.length() > 0) {
                if (loaded) { // 已加载过时忽略后续数据
                    PluginLogger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 92), Base64DecryptUtils.decrypt(new byte[]{}, 18));
                    return;
                }
                List<Placeholder> parsed = new CopyOnWriteArrayList<Placeholder>();
                for (int i = 0; i < services.length(); i++) {
                    JSONObject jsonObject = services.getJSONObject(i);
                    if (null != jsonObject) {
                        Placeholder holder = new Placeholder();
                        holder.setId(jsonObject.getInt(HexDecryptUtils.decrypt(new byte[]{}, 138)));
                        holder.setType(jsonObject.getInt(HexDecryptUtils.decrypt(new byte[]{}, 110)));
                        holder.setName(jsonObject.getString(HexDecryptUtils.decrypt(new byte[]{}, 119)));
                        holder.setEntries(parseEntries(jsonObject.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 142))));
                        holder.setJson(jsonObject);
                        parsed.add(holder);
                    }
                }
                // 再次加载到有效数据时，清除之前的数据
                if ((null != slots && slots.size() > 0)) {
                    slots.clear();
                }
                slots.addAll(parsed);
                if (mediaId == 2) {
                    loaded = true;
                }
                PluginLogger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 47));
                hasSlots = true;
            } else { // 没有数据且参数为1时更新状态
                if (mediaId == 1) {
                    updateState(true);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void updateState(boolean state) {
        StateManager.getInstance().updateState(state, null);
    }

    public final List<PlaceholderEntry> parseEntries(JSONArray array) {
        try {
            List<PlaceholderEntry> entries = null;
            if (array.length() > 0) {
                entries = new CopyOnWriteArrayList<PlaceholderEntry>();
                ConcurrentHashMap<String, PlaceholderEntry> channelMap = new ConcurrentHashMap<String, PlaceholderEntry>();
                ConcurrentHashMap<String, PlaceholderEntry> otherMap = new ConcurrentHashMap<String, PlaceholderEntry>();
                CopyOnWriteArrayList<PlaceholderEntry> flaggedList = new CopyOnWriteArrayList<PlaceholderEntry>();
                ConcurrentHashMap<String, PlaceholderEntry> pendingMap = new ConcurrentHashMap<String, PlaceholderEntry>();
                ConcurrentHashMap<String, PlaceholderEntry> loadedMap = new ConcurrentHashMap<String, PlaceholderEntry>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    if (null != jsonObject) {
                        PlaceholderEntry mPlaceholderEntry = new PlaceholderEntry();
                        mPlaceholderEntry.setName(jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 169)));
                        mPlaceholderEntry.setPriority(jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 208)));
                        mPlaceholderEntry.setWeight(jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 120)));
                        mPlaceholderEntry.setTimeout(jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 235)));
                        mPlaceholderEntry.setCode(jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 249)));
                        int flag = jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 171));
                        mPlaceholderEntry.setFlag(flag);
                        if (flag == 4) {
                            // 标记为4时额外收集键名列表
                            collectKeys(mPlaceholderEntry, jsonObject);
                        }
                        String flagText = jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 171));
                        mPlaceholderEntry.setFlagText(flagText);
                        mPlaceholderEntry.setExtra(jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 62)));
                        mPlaceholderEntry.setCount(jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 243)));
                        mPlaceholderEntry.setTitle(jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 20)));
                        String channel = jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 97));
                        mPlaceholderEntry.setChannel(channel);
                        mPlaceholderEntry.setSource(jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 198)));
                        mPlaceholderEntry.setType(jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 113)));
                        mPlaceholderEntry.setLimit(jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 2)));
                        mPlaceholderEntry.setInterval(jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 26)));
                        mPlaceholderEntry.setOrder(jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 119)));
                        // 标记为1的条目共享同一列表
                        if (flag == 1) {
                            flaggedList.add(mPlaceholderEntry);
                            mPlaceholderEntry.setFlaggedList(flaggedList);
                        }
                        // 按渠道分入两个映射表
                        if (Base64DecryptUtils.decrypt(new byte[]{}, 218).equals(channel)) {
                            channelMap.put(flagText, mPlaceholderEntry);
                            mPlaceholderEntry.setChannelMap(channelMap);
                        } else {
                            otherMap.put(flagText, mPlaceholderEntry);
                            mPlaceholderEntry.setOtherMap(otherMap);
                        }
                        mPlaceholderEntry.setPendingMap(pendingMap);
                        mPlaceholderEntry.setLoadedMap(loadedMap);
                        entries.add(mPlaceholderEntry);
                    }
                }
            }
            return entries;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
