/*
 * Persists one event, hands it to the EventDatabase of the other database package, logs its id and
 * payload, then asks UploadManager to dispatch for the event's type. Any exception is logged and
 * swallowed, so a failure at one step skips every later step, including the dispatch.
 */
package com.xiaomi.onetrack.database2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.context.Event;
import com.xiaomi.onetrack.util.Logger;

/**
 * 保存事件的任务
 */
public class EventSaveTask implements Runnable {

    public final Event event;

    public final EventDatabase storage;

    public EventSaveTask(EventDatabase storage, Event event) {
        this.storage = storage;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            // A failure in this insert skips the fetch, the log line and the upload dispatch
            // below.
            EventDatabase.dispatchInsert(storage, event);
            com.xiaomi.onetrack.database.EventDatabase.getInstance().fetchAsync(event);
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 18), Base64DecryptUtils.decrypt(new byte[]{}, 24) + event.getEventId() + Base64DecryptUtils.decrypt(new byte[]{}, 237) + event.getPayload().toString());
            //直接使用Event中预设的关键字
            int eventType = event.getEventType();

            // 上报事件
            UploadManager.getInstance().dispatch(eventType, false);

        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 173), HexDecryptUtils.decrypt(new byte[]{}, 12), e);
        }
    }
}
