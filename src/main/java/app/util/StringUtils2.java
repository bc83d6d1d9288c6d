/*
 * Static helpers over one SharedPreferences file opened by init; every other method reads prefs
 * and so needs init first. Scalar getters and setters join a prefix and key through key, while the
 * set and map methods use the key as given. putMap stores a map as JSON object text, which
 * parseMap reads back, and getNestedMap reads an outer object whose values are each parsed as a
 * flat string map.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils2 {
  /**
   * Null until init runs; set only once.
   */
  public static SharedPreferences prefs;

  public static boolean contains(String prefix, String k) {
    return prefs.contains(key(prefix, k));
  }

  public static HashMap<String, HashMap<String, String>> getNestedMap(String k) {
    // A missing key gives "", so the method returns null rather than an empty map.
    String outerJson = prefs.getString(k, "");
    HashMap<String, HashMap<String, String>> outer =
        null;
    if (outerJson.length() > 0) {
      outer = new HashMap<String, HashMap<String, String>>();
      try {
        JSONObject j = new JSONObject(outerJson);
        for (Iterator<?> iter = j.keys(); iter.hasNext();) {
          String host = (String) iter.next();
          outer.put(host, parseMap(j.getString(host)));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return outer;
  }

  public static String key(String prefix, String k) {
    // No separator, so ("ab", "c") and ("a", "bc") name the same key.
    return prefix + k;
  }

  public static void putStringSet(String k, Set<String> v) {
    // apply writes asynchronously, unlike the commit used by the prefixed setters.
    prefs.edit().putStringSet(k, v).apply();
  }

  public static boolean getBoolean(String prefix, String k, boolean d) {
    return prefs.getBoolean(key(prefix, k), d);
  }

  public static <K, V> void putMap(String k, Map<K, V> m) {
    SharedPreferences.Editor editor = prefs.edit();
    try {
      editor.putString(k, new JSONObject(m).toString());
    } catch (Exception e) {
      // If conversion fails, the editor is still applied with no change.
      e.printStackTrace();
    }
    editor.apply();
  }

  public static Set<String> getStringSet(String k, Set<String> fallback) {
    return prefs.getStringSet(k, fallback);
  }

  public static void putString(String prefix, String k, String v) {
    // commit writes synchronously; its success result is ignored.
    prefs.edit().putString(key(prefix, k), v).commit();
  }

  public static HashMap<String, String> parseMap(String mapJson) {
    HashMap<String, String> map = new HashMap<String, String>();
    try {
      JSONObject j = new JSONObject(mapJson);
      for (Iterator<?> iter = j.keys(); iter.hasNext();) {
        String key = (String) iter.next();
        map.put(key, j.getString(key));
      }
    } catch (JSONException e) {
      // Malformed JSON yields a partial or empty map, never null.
      e.printStackTrace();
    }
    return map;
  }

  public static void putBoolean(String prefix, String k, boolean v) {
    prefs.edit().putBoolean(key(prefix, k), v).commit();
  }

  public static long getLong(String prefix, String k, long d) {
    return prefs.getLong(key(prefix, k), d);
  }

  public static String getString(String prefix, String k, String d) {
    return prefs.getString(key(prefix, k), d);
  }

  public static void init(Context context) {
    // Later calls keep the first file and ignore their context.
    if (prefs == null) {
      prefs = context.getSharedPreferences(HexDecryptUtils.decrypt(new byte[] {}, 224), Context.MODE_PRIVATE);
    }
  }

  public static void putLong(String prefix, String k, long v) {
    prefs.edit().putLong(key(prefix, k), v).commit();
  }

  public static int getInt(String prefix, String k, int d) {
    return prefs.getInt(key(prefix, k), d);
  }

  public static void putInt(String prefix, String k, int v) {
    prefs.edit().putInt(key(prefix, k), v).commit();
  }
}
