/*
 * Static helpers that decide whether tracking may run and how long to wait between runs.
 * hasValidIds requires the first two values from the config2 ConfigManager to be non-empty and the
 * ConfigSwitch entry named by tag to be off. getInterval reads a per-type interval from
 * ConfigManager rules. The enabled flag is read and written under the class lock.
 */
package com.xiaomi.onetrack.config;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.ConfigSwitch;
import com.xiaomi.onetrack.util.Logger;

public class OneTrackConfig {
    private static String tag = Base64DecryptUtils.decrypt(new byte[]{}, 200);
    /**
     * Starts false, so getEnabled reports disabled until setEnabled(true) is called.
     */
    private static volatile boolean sEnabled;
    private static volatile boolean mEnabled = true;


    public static boolean hasValidIds() {
        boolean hasUserAndDeviceId = false;
        // If fetching or indexing the values throws, the result is still false; the catch only
        // logs.
        try {
            String[] ids = com.xiaomi.onetrack.config2.ConfigManager.getInstance().getConfigValues();
            // Needs at least two entries; a shorter array throws and is caught below.
            hasUserAndDeviceId = !TextUtils.isEmpty(ids[0]) && !TextUtils.isEmpty(ids[1]);

            // A switch that is on blocks tracking even when both values are present.
            boolean noCloudDisastrySwitch = !ConfigSwitch.isSwitchOn(tag);

            if (hasUserAndDeviceId && noCloudDisastrySwitch) {
                hasUserAndDeviceId = true;
            } else {
                hasUserAndDeviceId = false;
            }
        }catch (Exception e){
            Logger.logError(tag, HexDecryptUtils.decrypt(new byte[]{}, 159), e);
        }
        return hasUserAndDeviceId;
    }

    public static synchronized boolean getEnabled() {
        return sEnabled;
    }

    public static boolean isConnected(){
        return NetworkUtils.isNetworkAvailable();
    }

    public static int getInterval(int type) {
        // Debug mode returns 0 and skips the rules lookup entirely.
        if(Logger.debugMode){
            Logger.log(tag, HexDecryptUtils.decrypt(new byte[]{}, 186));
            return 0;
        }
        int result = 60000;
        try {
            // Rules are keyed by type + 1, so type 0 reads key 1; a missing key unboxes null and
            // throws, which keeps the 60000 default.
            result = (Integer) ConfigManager.getRules().get(type + 1);
        }catch (Exception e){
            // 保留默认间隔
        }
        Logger.log(tag, HexDecryptUtils.decrypt(new byte[]{}, 69) + result);
        return result;
    }

    public static synchronized void setEnabled(boolean enable) {
          sEnabled = enable;
    }
}
