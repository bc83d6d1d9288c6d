/*
 * Stores and reads int, long and string values in one private SharedPreferences file picked by
 * name at construction. Getters return the given default for an absent key. Each put or clear
 * makes its own edit and ends with apply, so the change is visible in memory at once and written
 * to disk in the background.
 */
package app.ads.core;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import android.content.Context;
import android.content.SharedPreferences;

public class AgentListLoader {

    public SharedPreferences prefs;

    public AgentListLoader(String name) {
        this.prefs = AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }


    /**
     * Removes every key in this named file only; other preference files are untouched.
     */
    public void clear() {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.clear();
        editor.apply();
    }

    public int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
