/*
 * Reads one string value from a content provider. A type code picks the URI, and for some codes
 * the caller's name is appended to it; the value comes from a single column of the first row
 * returned.
 */
package app.sdk.core.content.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class Placeholder {
    public Context context;

    public Placeholder(Context context) {
        this.context = context;
    }

    /**
     * Types 0 and 4 use a fixed URI, while types 1 and 2 append name to their base. No other code
     * sets a URI.
     */
    public String queryValue(int type, String name) {
        Uri uri = null;
        switch (type) {
            case 0:
                uri = Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 70));
                break;
            case 1:
                uri = Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 83) + name);
                break;
            case 2:
                uri = Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 141) + name);
                break;
            case 4:
                uri = Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 202));
                break;
        }

        String value = null;
        ContentResolver resolver = this.context.getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            // Only the first row is read. With no rows the cursor is still closed and null is
            // returned.
            if (cursor.moveToNext()) {
                int index = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 9));
                value = cursor.getString(index);
            }
            cursor.close();
        } else {
            // A null cursor is only logged, so the caller gets null.
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 43), HexDecryptUtils.decrypt(new byte[]{}, 16));
        }
        return value;
    }
}
