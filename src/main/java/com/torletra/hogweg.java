/*
 * Declares native entry points plus a static log bridge: LwUfYh hands each message to the one
 * registered Callback. setListener must run before messages are expected to arrive.
 */
package com.torletra;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class hogweg {

    public interface Callback {
        void onLog(int level, String tag, String msg);
    }

    /**
     * Holds a single callback: setListener replaces any earlier one, and setting null brings back
     * the fallback branch.
     */
    private static Callback listener;

    public static native void GEmLqp(String value);
    public static native void cEAQXt(int value);
    public static native void GxWp(String first, String second, String third);
    public static native void QGqdKHDVt(String first, String second, String third);
    public static native void rWKDBtEmvNoPZv(String value);
    public static native void YBLpFZOiKD(int first, int second);
    public static native void xobR(String value);
    public static native void mRQiCleFbNNwx(int first, int second);

    /* 转发给已注册的回调；未注册时记录错误 */
    public static void LwUfYh(int level, String tag, String msg) {
        // Without a listener the message itself is not delivered anywhere; only an error line
        // built from constant arguments goes to Logcat.
        if (listener != null) {
            listener.onLog(level, tag, msg);
        } else {
            Log.e(HexDecryptUtils.decrypt(new byte[]{}, 165),
                    Base64DecryptUtils.decrypt(new byte[]{}, 57));
        }
    }

    public static void setListener(Callback l) {
        listener = l;
    }

}
