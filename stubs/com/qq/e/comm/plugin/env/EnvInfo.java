/*
 * Stand-in for the ad plugin's environment info: the OS level and the host package.
 */
package com.qq.e.comm.plugin.env;

import android.content.Context;
import android.os.Build;

import com.qq.e.comm.plugin.core.SdkContext;

import org.json.JSONException;
import org.json.JSONObject;

public class EnvInfo {

    public static Object get() {
        JSONObject env = new JSONObject();
        try {
            env.put("sdkInt", Build.VERSION.SDK_INT);
            Context context = SdkContext.getInstance().getContext();
            env.put("pkg", context == null ? null : context.getPackageName());
        } catch (JSONException ignored) {
        }
        return env;
    }
}
