/*
 * Walks the event list in a JSON config and posts a delayed message to ConfigSync's handler for
 * each named event that passes four checks: its server priority is positive, it is above the local
 * value from ConfigManager2, ConfigSync allows the request, and the event is not already pending.
 * The event name travels as the message object. The event is then marked pending in ConfigSync's
 * status map, which stops later runs from scheduling it again.
 */
package com.xiaomi.onetrack.config;

import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据配置为符合条件的事件安排随机延时消息
 */
public final class DelayedEventTask implements Runnable {

    public final JSONObject config;

    public DelayedEventTask(JSONObject config) {
        this.config = config;
    }

    @Override
    public void run() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 230), Base64DecryptUtils.decrypt(new byte[]{}, 59));

        JSONArray events = config.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 178));
        if (events != null) {
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.optJSONObject(i);
                // A null entry gets an empty name and is skipped below, so the null checks after
                // this point only meet non-null events.
                String eventName = event == null ? "" : event.optString(Base64DecryptUtils.decrypt(new byte[]{}, 195));

                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 221), Base64DecryptUtils.decrypt(new byte[]{}, 205) + eventName);

                if (TextUtils.isEmpty(eventName)) {
                    continue;
                }

                int serverPriority = event == null ? 0 : event.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 254));
                int localPriority = ConfigManager2.getInstance().getIntField(eventName);
                boolean allowed = ConfigSync.isRequestAllowed(eventName);
                boolean pending = ConfigSync.getStatusMap().containsKey(eventName)
                        && ConfigSync.getStatusMap().get(eventName);

                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 65), HexDecryptUtils.decrypt(new byte[]{}, 213) + localPriority
                        + HexDecryptUtils.decrypt(new byte[]{}, 34) + serverPriority
                        + Base64DecryptUtils.decrypt(new byte[]{}, 134) + allowed
                        + HexDecryptUtils.decrypt(new byte[]{}, 67) + pending);

                // For example, server 3 against local 2, allowed and not pending, is scheduled;
                // server 2 against local 2 is not.
                if (serverPriority > 0 && serverPriority > localPriority && allowed && !pending) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = eventName;
                    // 随机延迟，范围 0-30 分钟 (1800000ms)，通过 Handler 的延时消息触发
                    long wait = (long) (Math.random() * 1800000);
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 44) + wait + HexDecryptUtils.decrypt(new byte[]{}, 141));

                    // The delay lies between 0 and just under 1800000 ms. The pending flag set
                    // next keeps a later run from queuing the same event a second time.
                    ConfigSync.getHandler().sendMessageDelayed(msg, wait);
                    ConfigSync.getStatusMap().put(eventName, true);
                }
            }
        }
    }
}
