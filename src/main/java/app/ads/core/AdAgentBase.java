/*
 * Maps string keys to layout values for ad placement: resource ids looked up by name, dp sizes
 * converted to pixels, screen dimensions and 16:9 box sizes, plus membership tests over the same
 * key sets. Each lookup first narrows the key by String.hashCode and then confirms it with equals
 * against a string from Base64DecryptUtils or HexDecryptUtils, setting a local index that a second
 * switch turns into the result. The same hash constants recur across methods, so one hash slot
 * selects related values in several lookups. The class has no fields; every method is static and
 * independent, with no required call order.
 */
package app.ads.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ads.core.util.DeviceUtils;
import app.ads.core.util.DownloadCallback;

/**
 * Holds only static helpers and no fields, so instances carry nothing; callers use the class
 * methods directly.
 */
public class AdAgentBase {

    // Resource id for the given type
    public static int resolveTypeResId(String type) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the hashCode call
        // below and both get this fixed fallback name instead of the default branch's name.
        if (TextUtils.isEmpty(type)) {
            // This fallback name comes from a different call than the default branch at the end,
            // so an empty type may resolve to a different resource than an unrecognised one.
            return ResourceUtils.resolveId(Base64DecryptUtils.decrypt(new byte[]{}, 210));
        }
        // -1 marks "no match". It stays -1 when the hash matches no case, or when a different
        // string shares the hash but fails equals, and the second switch then sends it to the
        // default resource name.
        int index = -1;
        switch (type.hashCode()) {
            // Five consecutive hash codes from -336959851 to -336959847 are the recognised types.
            // The indexes assigned do not follow hash order, so the grouping lives in the second
            // switch.
            case -336959851:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 106))) {
                    index = 4;
                }
                break;
            case -336959850:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 229))) {
                    index = 0;
                }
                break;
            case -336959849:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 130))) {
                    index = 1;
                }
                break;
            case -336959848:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 62))) {
                    index = 3;
                }
                break;
            case -336959847:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 73))) {
                    index = 2;
                }
                break;
            default:
                break;
        }
        String resName;
        switch (index) {
            case 0:
                // Index 0 (hash -336959850) and index 3 (hash -336959848) each resolve a name of
                // their own.
                resName = HexDecryptUtils.decrypt(new byte[]{}, 0);
                break;
            // Indexes 1 and 2 (hashes -336959849 and -336959847) share one resource name. Index 4
            // (hash -336959851) has no case here and ends in the default together with unmatched
            // types.
            case 1:
            case 2:
                resName = Base64DecryptUtils.decrypt(new byte[]{}, 82);
                break;
            case 3:
                resName = HexDecryptUtils.decrypt(new byte[]{}, 219);
                break;
            default:
                resName = Base64DecryptUtils.decrypt(new byte[]{}, 95);
                break;
        }
        // ResourceUtils.resolveId turns the chosen name into an id, and its result is passed
        // straight back to the caller.
        return ResourceUtils.resolveId(resName);
    }

    // Screen width for the first group of keys, screen height otherwise
    public static int getScreenSizeForKey(Context context, String type) {
        // There is no empty check here. A null type throws NullPointerException from hashCode,
        // while "" has hash 0, matches no case and gets screen height.
        int index = -1;
        switch (type.hashCode()) {
            case -791633789:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 209))) {
                    index = 4;
                }
                break;
            case -791633788:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 158))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 60))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 128))) {
                    index = 7;
                }
                break;
            // Hashes 1733928085–1733928088 get indexes 0–3, and hashes -791633789 to -791633786
            // get 4–7. Only 0–3 are tested below, so 4–7 behave exactly like an unmatched key.
            case 1733928085:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 95))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 110))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 27))) {
                    index = 2;
                }
                break;
            case 1733928088:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 243))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        // Example: a type confirmed at hash 1733928086 has index 1 and gets
        // DeviceUtils.getScreenWidth. One at hash -791633787 has index 6 and, like any unmatched
        // type, gets getScreenHeight.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            return DeviceUtils.getScreenHeight(context);
        }
        return DeviceUtils.getScreenWidth(context);
    }

    // Ad height for the given key, doubled; 0 for unknown keys
    public static int getAdHeightForKey(Context context, String adKey) {
        // Null or "" returns 0, the same value as an unmatched key, so callers cannot tell an
        // empty key from an unrecognised one by the result.
        if (TextUtils.isEmpty(adKey)) {
            return 0;
        }
        // -1 is the unmatched marker. It reaches the default case below, which returns 0 without
        // calling dpToPx.
        int index = -1;
        switch (adKey.hashCode()) {
            case -791633789:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 11))) {
                    index = 0;
                }
                break;
            case -791633788:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 76))) {
                    index = 1;
                }
                break;
            case -791633787:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 180))) {
                    index = 2;
                }
                break;
            case -791633786:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 68))) {
                    index = 3;
                }
                break;
            case 1733928085:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 206))) {
                    index = 4;
                }
                break;
            case 1733928086:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 97))) {
                    index = 5;
                }
                break;
            case 1733928087:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 69))) {
                    index = 6;
                }
                break;
            case 1733928088:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 186))) {
                    index = 7;
                }
                break;
            default:
                break;
        }
        int size;
        // Sizes are in dp per pair of hash slots: -791633789 and -791633788 give 295, -791633787
        // and -791633786 give 190, 1733928085 and 1733928086 give 60, and 1733928087 and
        // 1733928088 give 12.
        switch (index) {
            case 0:
            case 1:
                size = 295;
                break;
            case 2:
            case 3:
                size = 190;
                break;
            case 4:
            case 5:
                size = 60;
                break;
            case 6:
            case 7:
                size = 12;
                break;
            default:
                // An unmatched key returns 0 directly, skipping both the dp conversion and the
                // doubling.
                return 0;
        }
        // The dp value goes through DownloadCallback.dpToPx before doubling, so the result is
        // twice the converted value. For index 2 that is 2 × dpToPx(context, 190).
        return DownloadCallback.dpToPx(context, size) * 2;
    }

    // True when the key is not one of the known keys
    public static boolean isUnknownKey(String key) {
        // Null or "" is reported as known (false), unlike a non-empty string that matches nothing,
        // which is reported as unknown.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        boolean known = false;
        // The sixteen recognised hashes are -791633793 to -791633786 and 1733928081 to 1733928088.
        // Each case sets known straight from equals, so a string with a matching hash but
        // different text stays unknown.
        switch (key.hashCode()) {
            case -791633793:
                known = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 94));
                break;
            case -791633792:
                known = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 208));
                break;
            case -791633791:
                known = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 75));
                break;
            case -791633790:
                known = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 31));
                break;
            case -791633789:
                known = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 85));
                break;
            case -791633788:
                known = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 203));
                break;
            case -791633787:
                known = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 205));
                break;
            case -791633786:
                known = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 73));
                break;
            case 1733928081:
                known = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 211));
                break;
            case 1733928082:
                known = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 54));
                break;
            case 1733928083:
                known = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 68));
                break;
            case 1733928084:
                known = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 142));
                break;
            case 1733928085:
                known = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 182));
                break;
            case 1733928086:
                known = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 94));
                break;
            case 1733928087:
                known = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 219));
                break;
            case 1733928088:
                known = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 208));
                break;
            default:
                break;
        }
        // Inverting at the end makes true mean "not recognised". For example, a key at hash
        // 1733928081 that passes equals yields false.
        return !known;
    }

    // Size adjusted to a 16:9 ratio with a minimum depending on the key
    public static int[] getSizeForKey(String placeholderKey, int screenW, int screenH) {
        // There is no empty check. Null throws NullPointerException from hashCode, and "" (hash 0)
        // takes the portrait branch with the 1000 minimum height.
        int index = -1;
        // Indexes do not follow hash order. The range tests below only care whether an index falls
        // in group 0–3, group 4–5, or neither.
        switch (placeholderKey.hashCode()) {
            case -791633789:
                if (placeholderKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 42))) {
                    index = 2;
                }
                break;
            case -791633788:
                if (placeholderKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 190))) {
                    index = 3;
                }
                break;
            case -791633787:
                if (placeholderKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 226))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (placeholderKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 72))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (placeholderKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 135))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (placeholderKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 76))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (placeholderKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 48))) {
                    index = 4;
                }
                break;
            case 1733928088:
                if (placeholderKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 103))) {
                    index = 5;
                }
                break;
            default:
                break;
        }
        // Indexes 0–3 (hashes 1733928085, 1733928086, -791633789, -791633788) take the landscape
        // branch. Indexes 4 and 5 (1733928087, 1733928088) take portrait with a 650 floor. Indexes
        // 6 and 7 fall in with unmatched keys and get the 1000 floor.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            if (index != 4 && index != 5) {
                // Because of the if/else-if pairing, indexes 4 and 5 never see the 1000 floor, and
                // every other portrait key never sees the 650 floor.
                if (screenH < 1000) {
                    screenH = 1000;
                }
            } else if (screenH < 650) {
                screenH = 650;
            }
            // Portrait: width is derived from the floored height by integer division, and the
            // incoming screenW is discarded. For an unmatched key, screenH 800 becomes 1000 and
            // width is 1000*9/16 = 562 (562.5 truncated). screenH 1920 keeps its value and width
            // becomes 1080.
            screenW = screenH * 9 / 16;
        } else {
            // Example: screenW 1440 is already above 650, so it stays, and height becomes
            // 1440*9/16 = 810.
            if (screenW < 650) screenW = 650;
            // Landscape: the incoming screenH is discarded and height is derived from the floored
            // width. For example, screenW 600 becomes 650 and height is 5850/16 = 365; screenW
            // 1080 gives height 607.
            screenH = screenW * 9 / 16;
        }

        // The result is a new two-element array with width at index 0 and height at index 1.
        int[] dimens = new int[2];
        dimens[0] = screenW;
        dimens[1] = screenH;
        return dimens;
    }

    // True when the key is not one of this group's keys
    public static boolean isOtherKey(String key) {
        // Null or "" returns false (treated as a member). Non-empty strings outside the five
        // hashes -336959851 to -336959847 return true.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        boolean known = false;
        switch (key.hashCode()) {
            case -336959851:
                // Each case assigns known from equals, so only an exact string match counts. A
                // different string with one of these hashes still returns true.
                known = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 191));
                break;
            case -336959850:
                known = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 32));
                break;
            case -336959849:
                known = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 137));
                break;
            case -336959848:
                known = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 136));
                break;
            case -336959847:
                known = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 168));
                break;
            default:
                break;
        }
        return !known;
    }

    // Secondary ad dimension for the given key, doubled; 0 for unknown keys
    public static int getSecondarySizeForKey(Context context, String adKey) {
        // Null or "" returns 0, the same as an unmatched key.
        if (TextUtils.isEmpty(adKey)) {
            return 0;
        }
        int index = -1;
        // Keys are recognised in the same eight hash slots as getAdHeightForKey, with indexes 0–7
        // in the order -791633789 to -791633786, then 1733928085 to 1733928088.
        switch (adKey.hashCode()) {
            case -791633789:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 41))) {
                    index = 0;
                }
                break;
            case -791633788:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 248))) {
                    index = 1;
                }
                break;
            case -791633787:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 140))) {
                    index = 2;
                }
                break;
            case -791633786:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 135))) {
                    index = 3;
                }
                break;
            case 1733928085:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 167))) {
                    index = 4;
                }
                break;
            case 1733928086:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 82))) {
                    index = 5;
                }
                break;
            case 1733928087:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 180))) {
                    index = 6;
                }
                break;
            case 1733928088:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 113))) {
                    index = 7;
                }
                break;
            default:
                break;
        }
        int size;
        // dp values per hash pair are -791633789/-791633788 → 10, -791633787/-791633786 → 60,
        // 1733928085/1733928086 → 177, 1733928087/1733928088 → 270. They grow across the pairs,
        // while in getAdHeightForKey they shrink.
        switch (index) {
            case 0:
            case 1:
                size = 10;
                break;
            case 2:
            case 3:
                size = 60;
                break;
            case 4:
            case 5:
                size = 177;
                break;
            case 6:
            case 7:
                size = 270;
                break;
            default:
                return 0;
        }
        // This uses the same conversion as getAdHeightForKey, DownloadCallback.dpToPx then ×2. For
        // example, index 6 returns 2 × dpToPx(context, 270).
        return DownloadCallback.dpToPx(context, size) * 2;
    }

    // Screen height for the first group of keys, screen width otherwise
    public static int getFallbackSizeForKey(Context context, String key) {
        // A null key throws NullPointerException from hashCode, while "" matches nothing and gets
        // screen width.
        int index = -1;
        switch (key.hashCode()) {
            case -791633789:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 240))) {
                    index = 4;
                }
                break;
            case -791633788:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 110))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 53))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 189))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 200))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 19))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 243))) {
                    index = 2;
                }
                break;
            case 1733928088:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 68))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        // This mirrors getScreenSizeForKey over the same hash slots. Indexes 0–3 (hashes
        // 1733928085–1733928088) get height, while indexes 4–7 and unmatched keys get width.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            return DeviceUtils.getScreenWidth(context);
        }
        // Example: a key confirmed at hash 1733928087 (index 2) returns
        // DeviceUtils.getScreenHeight.
        return DeviceUtils.getScreenHeight(context);
    }

    // Resource id for the given key
    public static int getResIdForKey(String key) {
        // Null or "" resolves a fixed name through ResourceUtils.resolveId before any matching.
        if (TextUtils.isEmpty(key)) {
            return ResourceUtils.resolveId(HexDecryptUtils.decrypt(new byte[]{}, 189));
        }
        int index = -1;
        switch (key.hashCode()) {
            // Recognised keys sit in two hash runs, -158236773 to -158236771 and 543108269 to
            // 543108271, which set indexes 0–5 in hash order.
            case -158236773:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 139))) {
                    index = 0;
                }
                break;
            case -158236772:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 36))) {
                    index = 1;
                }
                break;
            case -158236771:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 130))) {
                    index = 2;
                }
                break;
            case 543108269:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 228))) {
                    index = 3;
                }
                break;
            case 543108270:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 189))) {
                    index = 4;
                }
                break;
            case 543108271:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 50))) {
                    index = 5;
                }
                break;
            default:
                break;
        }
        // The name is picked here and resolved once at the end. Adding a key therefore needs a
        // hash case, an index and, if it needs its own resource, a branch in this switch.
        String resName;
        switch (index) {
            // Indexes 0 and 1 share a name and index 2 has its own. Indexes 3–5 fall to the
            // default with unmatched keys, so only the -158236773 run changes the result.
            case 0:
            case 1:
                resName = Base64DecryptUtils.decrypt(new byte[]{}, 145);
                break;
            case 2:
                resName = Base64DecryptUtils.decrypt(new byte[]{}, 48);
                break;
            default:
                resName = Base64DecryptUtils.decrypt(new byte[]{}, 54);
                break;
        }
        return ResourceUtils.resolveId(resName);
    }

    // True when the key is not one of this group's keys
    public static boolean isUnsupportedKey(String key) {
        // Null or "" returns false. A non-empty string outside the six hashes -158236773 to
        // -158236771 and 543108269 to 543108271 returns true.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Six cases each set known from equals. There is no index step because only membership
        // matters.
        boolean known = false;
        switch (key.hashCode()) {
            case -158236773:
                known = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 253));
                break;
            case -158236772:
                known = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 234));
                break;
            case -158236771:
                known = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 142));
                break;
            case 543108269:
                known = key.equals(HexDecryptUtils.decrypt(new byte[]{}, 221));
                break;
            case 543108270:
                known = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 218));
                break;
            case 543108271:
                known = key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 106));
                break;
            default:
                break;
        }
        // As with isUnknownKey and isOtherKey, true means the key failed the hash-and-equals
        // check.
        return !known;
    }

    // Resource id for the given key
    public static int getKeyResId(String key) {
        // Null or "" takes its own fixed resource name, looked up separately from the default
        // branch below.
        if (TextUtils.isEmpty(key)) {
            return ResourceUtils.resolveId(HexDecryptUtils.decrypt(new byte[]{}, 116));
        }
        int index = -1;
        switch (key.hashCode()) {
            // The same sixteen hash slots as isUnknownKey are checked, but indexes are out of hash
            // order. Hashes 1733928082, -791633793 and -791633792 get 0, 1 and 2, and 1733928081
            // gets 15.
            case -791633793:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 254))) {
                    index = 1;
                }
                break;
            case -791633792:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 60))) {
                    index = 2;
                }
                break;
            case -791633791:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 165))) {
                    index = 5;
                }
                break;
            case -791633790:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 87))) {
                    index = 6;
                }
                break;
            case -791633789:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 44))) {
                    index = 11;
                }
                break;
            case -791633788:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 118))) {
                    index = 12;
                }
                break;
            case -791633787:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 0))) {
                    index = 13;
                }
                break;
            case -791633786:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 111))) {
                    index = 14;
                }
                break;
            case 1733928081:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 184))) {
                    index = 15;
                }
                break;
            case 1733928082:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 58))) {
                    index = 0;
                }
                break;
            case 1733928083:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 41))) {
                    index = 3;
                }
                break;
            case 1733928084:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 148))) {
                    index = 4;
                }
                break;
            case 1733928085:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 1))) {
                    index = 7;
                }
                break;
            case 1733928086:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 237))) {
                    index = 8;
                }
                break;
            case 1733928087:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 101))) {
                    index = 9;
                }
                break;
            case 1733928088:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 25))) {
                    index = 10;
                }
                break;
            default:
                break;
        }
        String resName;
        switch (index) {
            case 0:
                resName = HexDecryptUtils.decrypt(new byte[]{}, 83);
                break;
            case 1:
                resName = HexDecryptUtils.decrypt(new byte[]{}, 4);
                break;
            case 2:
                resName = HexDecryptUtils.decrypt(new byte[]{}, 7);
                break;
            // Twelve indexes (3 to 14) share one resource name. Only indexes 0, 1 and 2 pick
            // distinct names.
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                resName = HexDecryptUtils.decrypt(new byte[]{}, 33);
                break;
            default:
                // Index 15 (hash 1733928081) and every unmatched key land here.
                resName = Base64DecryptUtils.decrypt(new byte[]{}, 74);
                break;
        }
        return ResourceUtils.resolveId(resName);
    }

    // Alternative resource id for the given key
    public static int getAltKeyResId(String type) {
        // Null or "" resolves its own fixed name before matching.
        if (TextUtils.isEmpty(type)) {
            return ResourceUtils.resolveId(Base64DecryptUtils.decrypt(new byte[]{}, 123));
        }
        int index = -1;
        switch (type.hashCode()) {
            // Indexes pair one hash from 1733928085–1733928088 with one from -791633789 to
            // -791633786. Indexes 0 and 1 are 1733928085 and -791633789, 2 and 3 are 1733928086
            // and -791633788, and so on. The other eight hashes get indexes 8–15.
            case -791633793:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 74))) {
                    index = 10;
                }
                break;
            case -791633792:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 118))) {
                    index = 11;
                }
                break;
            case -791633791:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 46))) {
                    index = 14;
                }
                break;
            case -791633790:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 222))) {
                    index = 15;
                }
                break;
            case -791633789:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 207))) {
                    index = 1;
                }
                break;
            case -791633788:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 142))) {
                    index = 3;
                }
                break;
            case -791633787:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 150))) {
                    index = 5;
                }
                break;
            case -791633786:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 137))) {
                    index = 7;
                }
                break;
            case 1733928081:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 254))) {
                    index = 8;
                }
                break;
            case 1733928082:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 131))) {
                    index = 9;
                }
                break;
            case 1733928083:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 147))) {
                    index = 12;
                }
                break;
            case 1733928084:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 162))) {
                    index = 13;
                }
                break;
            case 1733928085:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 223))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 6))) {
                    index = 2;
                }
                break;
            case 1733928087:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 208))) {
                    index = 4;
                }
                break;
            case 1733928088:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 94))) {
                    index = 6;
                }
                break;
            default:
                break;
        }
        String resName;
        switch (index) {
            // Each fall-through pair shares a name, so four names cover indexes 0–7. Indexes 8–15
            // have no case and resolve the default name along with unmatched types.
            case 0:
            case 1:
                resName = HexDecryptUtils.decrypt(new byte[]{}, 37);
                break;
            case 2:
            case 3:
                resName = Base64DecryptUtils.decrypt(new byte[]{}, 111);
                break;
            case 4:
            case 5:
                resName = Base64DecryptUtils.decrypt(new byte[]{}, 204);
                break;
            case 6:
            case 7:
                resName = HexDecryptUtils.decrypt(new byte[]{}, 10);
                break;
            default:
                resName = Base64DecryptUtils.decrypt(new byte[]{}, 117);
                break;
        }
        return ResourceUtils.resolveId(resName);
    }

    // Resource id for the given type
    public static int getTypeResId(String type) {
        // Null or "" resolves a fixed name before the hash test.
        if (TextUtils.isEmpty(type)) {
            return ResourceUtils.resolveId(HexDecryptUtils.decrypt(new byte[]{}, 247));
        }
        int index = -1;
        // Only four hashes are tested, through a nested if chain: -791633791 → 0, -791633790 → 1,
        // 1733928083 → 2, 1733928084 → 3. Each is still confirmed by equals.
        int hashCode = type.hashCode();
        if (hashCode != -791633791) {
            if (hashCode != -791633790) {
                if (hashCode != 1733928083) {
                    if (hashCode == 1733928084 && type.equals(HexDecryptUtils.decrypt(new byte[]{}, 102))) {
                        index = 3;
                    }
                } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 130))) {
                    index = 2;
                }
            } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 63))) {
                index = 1;
            }
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 18))) {
            index = 0;
        }
        String resName;
        // Indexes 2 and 3 are assigned above but land in the same branch as an unmatched type.
        // Only indexes 0 and 1 pick the other resource name.
        if (index != 0 && index != 1) {
            resName = Base64DecryptUtils.decrypt(new byte[]{}, 50);
        } else {
            resName = Base64DecryptUtils.decrypt(new byte[]{}, 74);
        }
        // Example: a type confirmed at hash -791633790 gets index 1 and resolves the name from the
        // else branch. One at 1733928084 resolves the first name.
        return ResourceUtils.resolveId(resName);
    }
}
