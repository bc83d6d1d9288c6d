/*
 * Writes a list of events to storage by passing it to ConfigManager2.writeRecords, packaged as a
 * Runnable.
 */
package com.xiaomi.onetrack.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;

/**
 * 保存事件到数据库的任务，在后台线程执行
 */
public class SaveEventsTask implements Runnable {
    public final ArrayList events;
    public final ConfigManager2 owner;

    /**
     * 构造函数
     * @param manager 所属的 ConfigManager2 实例
     * @param events 待保存的事件列表
     */
    public SaveEventsTask(ConfigManager2 manager, ArrayList events) {
        this.owner = manager;
        this.events = events;
    }

    @Override
    public void run() {
        // The guard avoids building the log string, which includes the whole list, when debug
        // logging is off.
        if (Logger.debugEnabled) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 55) + events);
        }
        ConfigManager2.writeRecords(owner, events);
    }
}
