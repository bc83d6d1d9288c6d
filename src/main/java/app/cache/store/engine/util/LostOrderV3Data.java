/*
 * Looks up a dimension resource by name with getIdentifier and returns its size in pixels.
 * getIdentifier yields 0 when nothing matches, so the method then returns 0.
 */
package app.cache.store.engine.util;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class LostOrderV3Data {

    public static int getDimensionPixelSize(Context context) {
        int resourceId = context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 169), HexDecryptUtils.decrypt(new byte[]{}, 216), HexDecryptUtils.decrypt(new byte[]{}, 9));
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

}
