/*
 * Sends stored events in batches. uploadEvents first passes canUpload, then repeatedly deletes old
 * rows, loads a batch from EventDatabase and checks each record's app id with
 * HttpClient.isUrlReachable. Type values of records that succeed go to deleteByIds, and those that
 * fail go to markSent. The loop stops on an empty batch, a batch flagged as last, or after 21
 * rounds, and any Throwable ends the run with only a debug log.
 */
package com.xiaomi.onetrack.scheduler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.database.EventDatabase;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.ConfigSwitch;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;

/**
 * 主要负责数据库事件的读取、上传、删除。
 */
public class ReportUploader {
    private static final String TAG = null;

    /**
     * 上传数据库的事件
     */
    public static void uploadEvents() {
        try {
            // 1.开关是否开启
            // 2.网络是否可用
            // 3.事件是否为空
            if (!canUpload()) {
                return;
            }
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 64));

            // 避免无限循环，限制处理的批次数
            int count = 0;
            // count starts at 0 and the test is <=, so one call handles at most 21 batches.
            while (count <= 20) {
                // 删除老数据
                EventDatabase.getInstance().deleteOld();

                EventBatch eventBatch = EventDatabase.getInstance().loadBatch();

                // A null batch, a null list or an empty list ends the loop; because EventBatch
                // leaves events null when parsing fails, a batch that failed to parse also stops
                // the run here.
                if (eventBatch == null || eventBatch.events == null
                        || eventBatch.events.size() <= 0) {
                    byte[] bs = new byte[15];
                    bs[0] = 28;
                    bs[1] = 115;
                    bs[2] = 31;
                    bs[3] = 115;
                    bs[4] = 26;
                    bs[5] = 116;
                    bs[6] = 19;
                    bs[7] = 70;
                    bs[8] = 54;
                    bs[9] = 90;
                    bs[10] = 53;
                    bs[11] = 84;
                    bs[12] = 48;
                    bs[13] = 85;
                    bs[14] = 39;
                    Logger.debug(HexDecryptUtils.decrypt(bs, 76), Base64DecryptUtils.decrypt(new byte[]{}, 179));
                    break;
                }
                // Both lists hold record type values rather than positions, and a value repeats
                // when several records share a type.
                ArrayList<Integer> sets = new ArrayList<>();
                ArrayList<Integer> unsets = new ArrayList<>();

                for (EventRecord event : eventBatch.events) {
                    boolean success = HttpClient.isUrlReachable(event.getAppId());
                    int type = event.getType();
                    if (success) {
                        sets.add(type);
                    } else {
                        unsets.add(type);
                    }
                }

                // Example: a batch of three records where two succeed passes two type values to
                // deleteByIds and one to markSent; either call is skipped when its list is empty.
                if (sets.size() > 0) {
                    EventDatabase.getInstance().deleteByIds(sets);
                }

                if (unsets.size() > 0) {
                    EventDatabase.getInstance().markSent(unsets);
                }
                // Incremented only after a non-empty batch is handled, so an empty batch breaks
                // out without counting.
                count++;

                // 如果是最后一批
                if (eventBatch.isLast) {
                    byte[] bs = new byte[21];
                    bs[0] = 67;
                    bs[1] = 109;
                    bs[2] = 85;
                    bs[3] = 74;
                    bs[4] = 90;
                    bs[5] = 81;
                    bs[6] = 120;
                    bs[7] = 105;
                    bs[8] = 66;
                    bs[9] = 86;
                    bs[10] = 65;
                    bs[11] = 103;
                    bs[12] = 84;
                    bs[13] = 67;
                    bs[14] = 78;
                    bs[15] = 67;
                    bs[16] = 74;
                    bs[17] = 107;
                    bs[18] = 77;
                    bs[19] = 120;
                    bs[20] = 10;
                    Logger.debug(Base64DecryptUtils.decrypt(bs, 90), HexDecryptUtils.decrypt(new byte[]{}, 181));
                    break;
                }
            }
        } catch (Throwable e) {
            // Database or network errors thrown partway through land here; calls already made to
            // deleteByIds or markSent in earlier rounds stay in effect.
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 93) + e.getMessage());
        }
    }

    /**
     * Checks the switch, then the network, then the stored event count, so the count query runs
     * only when the first two checks pass.
     */
    private static boolean canUpload() {
        // 校验开关
        if (ConfigSwitch.isOn(HexDecryptUtils.decrypt(new byte[]{}, 67))) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 165));
            return false;
        }

        // 校验网络是否可用
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 226));
            return false;
        }

        // 校验事件是否为空
        if (EventDatabase.getInstance().getEventCount() == 0L) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 179), Base64DecryptUtils.decrypt(new byte[]{}, 142));
            return false;
        }
        return true;
    }
}
