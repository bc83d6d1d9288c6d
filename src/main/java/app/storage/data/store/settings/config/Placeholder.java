/*
 * Persists an int or a byte array in PrefsStore under a key that is chosen by a numeric type code.
 * Each code's key string comes from a HexDecryptUtils or Base64DecryptUtils call. Ints go through
 * saveInt and loadInt, which accept codes 12 and 23. Byte arrays go through storeBytes and
 * loadBytes, which accept codes 19 to 22, 24 and 25 and keep the bytes as a hex string via
 * Md5Hasher. The save side and the load side of a code compute their keys with separate calls, so
 * a value reads back only when both calls yield the same string.
 */
package app.storage.data.store.settings.config;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.util.Md5Hasher;
import app.util.PrefsStore;

public final class Placeholder {

    public static void init(final Context context) {
    }

    public static void saveInt(final int placeholderType, final int accountId) {
        String key;
        switch (placeholderType) {
            case 12:
                key = HexDecryptUtils.decrypt(new byte[]{
                }, 241);
                break;
            case 23:
                key = HexDecryptUtils.decrypt(new byte[]{
                }, 247);
                break;
            // Any other type code is ignored and nothing is written.
            default:
                return;
        }
        PrefsStore.putInt(key, accountId);
    }

    public static int loadInt(int placeholderType) {
        String key;
        try {
            switch (placeholderType) {
                case 12:
                    key = Base64DecryptUtils.decrypt(new byte[]{
                    }, 26);
                    break;
                case 23:
                    key = HexDecryptUtils.decrypt(new byte[]{
                    }, 43);
                    break;
                // An unknown code yields 0, the same value as a missing entry, so callers cannot
                // tell the two cases apart.
                default:
                    return 0;
            }
            return PrefsStore.getInt(key, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static void storeBytes(int placeholderType, byte[] data) {
        String key;
        switch (placeholderType) {
            case 25:
                key = Base64DecryptUtils.decrypt(new byte[]{
                }, 157);
                break;
            case 24:
                key = Base64DecryptUtils.decrypt(new byte[]{
                }, 167);
                break;
            case 22:
                key = Base64DecryptUtils.decrypt(new byte[]{
                }, 230);
                break;
            case 21:
                key = HexDecryptUtils.decrypt(new byte[]{
                }, 111);
                break;
            case 20:
                key = HexDecryptUtils.decrypt(new byte[]{
                }, 110);
                break;
            case 19:
                key = Base64DecryptUtils.decrypt(new byte[]{
                }, 131);
                break;
            default:
                return;
        }
        // The bytes are stored as hex text because PrefsStore is given a String here; loadBytes
        // reverses this with hexToBytes.
        PrefsStore.putString(key, Md5Hasher.bytesToHex(data));
    }

    public static byte[] loadBytes(int placeholderType) {
        String key;
        switch (placeholderType) {
            case 25:
                key = HexDecryptUtils.decrypt(new byte[]{
                }, 74);
                break;
            case 24:
                key = HexDecryptUtils.decrypt(new byte[]{
                }, 183);
                break;
            case 22:
                key = HexDecryptUtils.decrypt(new byte[]{
                }, 32);
                break;
            case 21:
                key = Base64DecryptUtils.decrypt(new byte[]{
                }, 186);
                break;
            case 20:
                key = Base64DecryptUtils.decrypt(new byte[]{
                }, 7);
                break;
            case 19:
                key = Base64DecryptUtils.decrypt(new byte[]{
                }, 97);
                break;
            // An unknown code returns a new zero-length array rather than null.
            default:
                return "".getBytes();
        }
        // A missing entry falls back to the empty string before decoding; unlike loadInt, this
        // method catches no exception.
        String hex = PrefsStore.getString(key, "");
        return Md5Hasher.hexToBytes(hex);
    }
}
