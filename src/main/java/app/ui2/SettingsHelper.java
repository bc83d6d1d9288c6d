package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the player accepted the privacy agreement, and tells the listener the player's answer.
 */
public class SettingsHelper {
    public static final String PREFS = "privacy_agreement";
    public static final String KEY_ACCEPTED = "accepted";
    private static SettingsHelper instance;

    /** Told the player's answer on the agreement screen. */
    public interface Listener {
        void onAccepted();

        void onRejected();
    }

    public Listener listener;
    private SharedPreferences prefs;

    public static synchronized SettingsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsHelper();
        }
        instance.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return instance;
    }

    public boolean isAccepted() {
        return prefs.getBoolean(KEY_ACCEPTED, false);
    }

    public void markAccepted() {
        prefs.edit().putBoolean(KEY_ACCEPTED, true).apply();
    }

    public void clearAccepted() {
        prefs.edit().remove(KEY_ACCEPTED).apply();
    }
}
