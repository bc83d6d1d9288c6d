/*
 * Stand-in for the ad plugin's native express switch: the placement's setting "nativeExpress".
 */
package com.qq.e.comm.plugin.gdtnativead;

import com.qq.e.comm.plugin.core.SdkContext;

public class NativeExpressSupport {

    public static boolean isSupported(String posId) {
        return SdkContext.getInstance().getSettings().getInt("nativeExpress", posId, 0) == 1;
    }
}
