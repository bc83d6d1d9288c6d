/*
 * Reads on/off switches from the setting manager. When its switch (default on) is nonzero and the
 * URL is non-empty, reportIfEnabled configures the a_2 helper with a config taken from settings,
 * passes the URL through it and sends the result as a GET. The three monitor checks return true
 * when their setting is 0, which is also the default, so they read as off unless configured.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.manager.PluginManager;

public class AdSwitchHelper {

    public static void reportIfEnabled(String url) {
        if (0 != PluginManager.getInstance().getSettingManager().getInt(HexDecryptUtils.decrypt(new byte[]{}, 99), 1) &&
                !TextUtils.isEmpty(url)) {
            // The helper is configured again before every send, so each send uses the config
            // current at call time.
            com.tencent.ams.a.a.a.a_2.a().b(PluginManager.getInstance().getContext(), PluginManager.getInstance().getSettingManager().getConfig(Base64DecryptUtils.decrypt(new byte[]{}, 43)));
            ReportSender.sendGet(com.tencent.ams.a.a.a.a_2.a().a(url));
        }
    }

    public static boolean isMonitorSwitchOff() {
        return 0 == PluginManager.getInstance().getSettingManager().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 216), 0);
    }

    public static boolean isExposureMonitorOff() {
        return 0 == PluginManager.getInstance().getSettingManager().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 225), 0);
    }

    public static boolean isClickMonitorOff() {
        return 0 == PluginManager.getInstance().getSettingManager().getInt(HexDecryptUtils.decrypt(new byte[]{}, 31), 0);
    }
}
