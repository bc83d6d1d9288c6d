package app.core.task.common.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared JSON parsing helpers (getString / getInt with default).
 */
public final class JsonUtils {
	public static String getString(JSONObject json, String key, String defaultValue) {
		if (json.has(key)) {
			try {
				return json.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return defaultValue;
	}

	public static int getInt(JSONObject json, String key, int defaultValue) {
		if (json.has(key)) {
			try {
				return json.getInt(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return defaultValue;
	}
}
