/*
 * Handles a received intent on a worker thread. For either of two matching actions it dispatches
 * an upload for a message id and requests an upload from ReportScheduler; any other action is
 * ignored.
 */
package com.xiaomi.onetrack.database2;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.scheduler.ReportScheduler;
import com.xiaomi.onetrack.util.Logger;

public class IntentActionTask implements Runnable {
    public final Intent intent;
    public final IntentReceiver owner;

    public IntentActionTask(IntentReceiver receiver, Intent intent) {
        this.owner = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        String action = intent.getAction();
        if (action.equals(HexDecryptUtils.decrypt(new byte[]{}, 203)) || action.equals(HexDecryptUtils.decrypt(new byte[]{}, 162))) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 112), HexDecryptUtils.decrypt(new byte[]{}, 143));
            // The id is 0 when the action equals this string and 2 otherwise.
            int messageId = action.equals(HexDecryptUtils.decrypt(new byte[]{}, 146)) ? 0 : 2;
            UploadManager.getInstance().dispatch(messageId, false);
            //上传一次事件
            ReportScheduler.getInstance().requestUpload();
        }
    }
}
