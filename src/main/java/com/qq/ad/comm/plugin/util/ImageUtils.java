/*
 * Decodes Base64 image text into a Bitmap, can resize it to an exact size, and looks up drawables
 * by resource name. Each helper returns null when its input is missing or cannot be resolved.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ImageUtils {

    public static Bitmap decodeBase64Bitmap(String base64String) {
        if (TextUtils.isEmpty(base64String)) {
            return null;
        }
        // Flag 0 is Base64.DEFAULT. Input that is not valid Base64 throws
        // IllegalArgumentException, which goes to the caller.
        byte[] bytes = Base64.decode(base64String, 0);
        if (bytes != null && bytes.length > 0) {
            // BitmapFactory returns null when the bytes are not a decodable image.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }

    public static Bitmap decodeScaledBitmap(String base64String, int w, int h) {
        Bitmap bm = decodeBase64Bitmap(base64String);
        // A width or height of zero or less returns the decoded bitmap unscaled.
        if (bm != null && w > 0 && h > 0) {
            if (bm.getWidth() != w || bm.getHeight() != h) {
                Bitmap scale = Bitmap.createScaledBitmap(bm, w, h, true);
                // createScaledBitmap can return the same instance, so the source is recycled only
                // when a new bitmap was made; otherwise the bitmap being returned would be
                // recycled.
                if (scale != bm) {
                    bm.recycle();
                    bm = scale;
                }
            }
        }

        return bm;
    }

    public static Drawable getDrawableByName(Context context, String drawableName) {
        if (context != null && !TextUtils.isEmpty(drawableName)) {
            Resources resources = context.getResources();
            if (resources != null) {
                String defType = Base64DecryptUtils.decrypt(new byte[]{}, 252);
                try {
                    // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws.
                    // That exception is caught and reported, and null is returned.
                    int id = resources.getIdentifier(drawableName, defType, context.getPackageName());
                    return resources.getDrawable(id);
                } catch (Exception ex) {
                    ErrorReporter.report(HexDecryptUtils.decrypt(new byte[]{}, 173));
                }
            }
        }
        return null;
    }


}
