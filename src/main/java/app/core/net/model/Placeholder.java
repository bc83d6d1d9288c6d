/*
 * Holds one ad slot of the slot config, filled field by field through setters; the ints start at 0
 * and the references at null, and the entries list and JSONObject are stored as passed, not
 * copied.
 */
package app.core.net.model;

import org.json.JSONObject;

import java.util.List;

import app.core.net.model.entry.PlaceholderEntry;

/**
 * An ad slot of the slot config: its id, type, name and entries.
 */
public class Placeholder {
    private int id;
    private int type;
    private String name;
    private List<PlaceholderEntry> entries;
    private JSONObject json;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEntries(List<PlaceholderEntry> entries) {
        this.entries = entries;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }
}
