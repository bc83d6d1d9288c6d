package com.xiaomi.onetrack.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.xiaomi.onetrack.context.AppContextHolder;

import java.security.SecureRandom;

/**
 * Base64 text for keys and encrypted blobs, and the seed of the local storage key (random per
 * install, kept in the app's private preferences).
 */
public class Codec {
    private static final String PREFS = "onetrack_key";
    private static final String KEY_SEED = "key_seed";

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    /**
     * Eight random bytes, made on first use and kept for the install; their hex text is the AES-128
     * key of the local event store and log.
     */
    public static synchronized byte[] getKeySeed() {
        SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String seed = prefs.getString(KEY_SEED, "");
        if (seed.isEmpty()) {
            byte[] bytes = new byte[8];
            new SecureRandom().nextBytes(bytes);
            seed = encode(bytes);
            prefs.edit().putString(KEY_SEED, seed).commit();
        }
        return decode(seed);
    }
}
