/*
 * Stand-in for the ad plugin's device-id provider.
 */
package com.qq.e.comm.plugin.deviceid;

import android.content.Context;

public interface IdProvider {
    String getId(Context context);
}
