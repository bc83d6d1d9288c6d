/*
 * Checks whether a file path points to an image whose decoded MIME type appears in a fixed list.
 */
package app.ads.core;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class DeviceInfo {

    public static final String[] imageMimeTypes = new String[]{};

    public static boolean isImageFile(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixels are loaded; outMimeType stays null if the file
        // cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        for (String mimeType : imageMimeTypes) {
            if (TextUtils.equals(options.outMimeType, mimeType)) {
                return true;
            }
        }
        return false;
    }


}
