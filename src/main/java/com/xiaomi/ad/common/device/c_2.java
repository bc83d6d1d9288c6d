/*
 * Reports true from a() only when both lookups through i.a return non-empty strings; the instance
 * a(Context) delegates straight to d_2.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.i;

public class c_2 extends a_2 {

    public static boolean a(){
        // The first empty result returns false at once, so the second lookup is skipped.
        if (TextUtils.isEmpty(i.a(HexDecryptUtils.decrypt(new byte[]{}, 36)))) {
            return false;
        }
        if (TextUtils.isEmpty(i.a(HexDecryptUtils.decrypt(new byte[]{}, 23)))) {
            return false;
        }
        return true;
    }

    @Override
    public String a(Context context) {
        return d_2.a(context);
    }
}
