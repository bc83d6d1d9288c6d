/*
 * Carries one ad-source entry of a slot: plain fields set one by one, of which only priority,
 * weight, name, the flagged list and the other and pending maps can be read back. The list and
 * four maps hold further PlaceholderEntry objects, so entries can nest.
 */
package app.core.net.model.entry;

import java.util.List;
import java.util.Map;

/**
 * One ad-source entry of an ad slot, as parsed from the slot config.
 */
public class PlaceholderEntry {
    /**
     * Each int stays 0 and each reference null until its setter runs; no setter checks or clamps
     * its value, so negative or zero numbers are stored as given.
     */
    private int priority;
    private int weight;
    private int timeout;
    private int flag;
    private int count;
    private int type;
    private int limit;
    private int interval;
    private int order;
    private String name;
    private String code;
    private String flagText;
    private String extra;
    private String title;
    private String channel;
    private String source;
    /**
     * The list and map setters keep the caller's object itself, so later changes to it by the
     * caller show through the getters.
     */
    private List<String> keys;
    private List<PlaceholderEntry> flaggedList;
    /**
     * Map keys are strings and values further entries; each map stays null unless a setter passed
     * one, which is not the same as an empty map.
     */
    private Map<String, PlaceholderEntry> channelMap;
    private Map<String, PlaceholderEntry> otherMap;
    private Map<String, PlaceholderEntry> pendingMap;
    private Map<String, PlaceholderEntry> loadedMap;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlagText(String flagText) {
        this.flagText = flagText;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    /**
     * Returns the stored list itself, or null if none was set, so callers must check for null
     * before iterating.
     */
    public List<PlaceholderEntry> getFlaggedList() {
        return flaggedList;
    }

    public void setFlaggedList(List<PlaceholderEntry> flaggedList) {
        this.flaggedList = flaggedList;
    }

    public void setChannelMap(Map<String, PlaceholderEntry> channelMap) {
        this.channelMap = channelMap;
    }

    public Map<String, PlaceholderEntry> getOtherMap() {
        return otherMap;
    }

    public void setOtherMap(Map<String, PlaceholderEntry> otherMap) {
        this.otherMap = otherMap;
    }

    /**
     * Like getOtherMap, hands back the same map object, so a change made through it alters this
     * entry.
     */
    public Map<String, PlaceholderEntry> getPendingMap() {
        return pendingMap;
    }

    public void setPendingMap(Map<String, PlaceholderEntry> pendingMap) {
        this.pendingMap = pendingMap;
    }

    public void setLoadedMap(Map<String, PlaceholderEntry> loadedMap) {
        this.loadedMap = loadedMap;
    }
}
