/*
 * Puts an MMKV key-value instance behind static getters and setters and moves legacy data into it
 * once. init must run first: it initializes MMKV when no root directory is set, runs migrate, then
 * initializes StoreConfig. migrate either imports a legacy SharedPreferences file whole or copies
 * a single int from the default MMKV instance, then writes a marker flag so later runs skip it.
 * Every accessor fetches the instance through getMMKV instead of holding a reference.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tencent.mmkv.MMKV;

import app.core.task.common.util.StoreConfig;

/** MMKV-backed preferences store. */
public final class PrefsStore {
  /** MMKV instance ID, decoded from an obfuscated byte array. */
  private static final String mmkvId = new String(xorChain(new byte[] {}, 29));

  /**
   * Guards MMKV setup and migration once per process; StoreConfig init still runs on every call.
   */
  private static boolean initialized;

  private PrefsStore() {
  }

  /** One-time migration of legacy values into the MMKV instance. */
  private static void migrate(Context context) {
    // Stops if either marker is present, a nonzero int or the flag written at the end of this
    // method.
    if (getInt(HexDecryptUtils.decrypt(new byte[] {}, 46), 0) != 0 || getBoolean(Base64DecryptUtils.decrypt(new byte[] {}, 156), false)) {
      return;
    }
    // A nonzero int in the default instance selects a full SharedPreferences import; otherwise one
    // int is copied, 0 if absent.
    if (MMKV.defaultMMKV().getInt(Base64DecryptUtils.decrypt(new byte[] {}, 105), 0) != 0) {
      android.content.SharedPreferences legacyPrefs = context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[] {}, 63), 0);
      getMMKV().importFromSharedPreferences(legacyPrefs);
    } else {
      int legacyValue = MMKV.defaultMMKV().getInt(Base64DecryptUtils.decrypt(new byte[] {}, 0), 0);
      putInt(HexDecryptUtils.decrypt(new byte[] {}, 192), legacyValue);
    }
    // Written last, so a failure part way through lets the next init retry the migration.
    putBoolean(Base64DecryptUtils.decrypt(new byte[] {}, 28), true);
  }

  /** Undoes a chained XOR over the bytes, then XORs the first byte with the key. */
  private static byte[] xorChain(byte[] in, Integer key) {
    // Walks downward so each byte is XORed with its predecessor's value from before this loop; the
    // input array is changed in place.
    for (int i = in.length - 1; i > 0; i--)
      in[i] ^= in[i - 1];
    in[0] ^= key.byteValue();
    return in;
  }

  public static void clear() {
    getMMKV().clearAll();
  }

  public static boolean contains(String key) {
    return getMMKV().contains(key);
  }

  public static boolean getBoolean(String key, boolean defaultValue) {
    return getMMKV().getBoolean(key, defaultValue);
  }

  public static float getFloat(String key, float defaultValue) {
    return getMMKV().getFloat(key, defaultValue);
  }

  public static int getInt(String key, int defaultValue) {
    return getMMKV().getInt(key, defaultValue);
  }

  public static long getLong(String key, long defaultValue) {
    return getMMKV().getLong(key, defaultValue);
  }

  public static MMKV getMMKV() {
    return MMKV.mmkvWithID(mmkvId, 2);
  }

  public static String getString(String key, String defaultValue) {
    return getMMKV().getString(key, defaultValue);
  }

  /** Initializes MMKV and migrates legacy data on the first call. */
  public static void init(Context context) {
    if (!initialized) {
      // An empty root directory means MMKV hasn't been initialized yet in this process.
      if (TextUtils.isEmpty(MMKV.getRootDir())) {
        MMKV.initialize(context);
      }
      migrate(context);
    }
    StoreConfig.get().init();
    initialized = true;
  }

  public static void putBoolean(String key, boolean value) {
    getMMKV().putBoolean(key, value);
  }

  public static void putFloat(String key, float value) {
    getMMKV().putFloat(key, value);
  }

  public static void putInt(String key, int value) {
    getMMKV().putInt(key, value);
  }

  public static void putLong(String key, long value) {
    getMMKV().putLong(key, value);
  }

  public static void putString(String key, String value) {
    getMMKV().putString(key, value);
  }

  public static void remove(String key) {
    getMMKV().remove(key);
  }
}
