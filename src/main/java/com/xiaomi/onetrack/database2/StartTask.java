/*
 * Runnable started through a NetworkReceiver. It first asks the receiver's handler to run its
 * async task. Then, if the network is available, it posts batch ids 0, 1 and 2, each after its
 * configured interval, skipping any id already queued.
 */
package com.xiaomi.onetrack.database2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.OneTrackConfig;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger;

public class StartTask implements Runnable {
    public final NetworkReceiver owner;

    public StartTask(NetworkReceiver networkReceiver) {
        owner = networkReceiver;
    }

    @Override
    public void run() {
        owner.handler.runAsync();

        try {
            boolean isConnected = NetworkUtils.isNetworkAvailable();

            Logger.log(HexDecryptUtils.decrypt(new byte[] {-12, -124, -24, -121, -26, -126, -42, -65, -46, -73, -59}, 161),
                    Base64DecryptUtils.decrypt(new byte[] {}, 190) + isConnected);

            if (isConnected) {
                // Posting straight to the handler skips scheduleMessage, so these ids are queued
                // even while a retry is pending.
                int[] ids = new int[]{0, 1, 2};
                for (int taskId : ids) {
                    long interval = OneTrackConfig.getInterval(taskId);
                    if (!owner.handler.hasMessages(taskId)) {
                        owner.handler.sendEmptyMessageDelayed(taskId, interval);
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(HexDecryptUtils.decrypt(new byte[] {}, 37),
                    HexDecryptUtils.decrypt(new byte[] {}, 177) + e);
        }
    }
}
