/*
 * Deletes the rows matching one event ID from a table in ConfigManager2's database, packaged as a
 * Runnable.
 */
package com.xiaomi.onetrack.config;

import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;

/**
 * 删除事件任务，在后台线程从数据库中删除指定事件
 */
public class DeleteEventTask implements Runnable {
    public final String eventId;
    public final ConfigManager2 owner;

    /**
     * 构造函数
     * @param manager 所属的 ConfigManager2 实例
     * @param eventId 待删除事件的 ID
     */
    public DeleteEventTask(ConfigManager2 manager, String eventId) {
        this.owner = manager;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        try {
            SQLiteDatabase db = ConfigManager2.getDbHelper(owner).getWritableDatabase();
            String selection = Base64DecryptUtils.decrypt(new byte[]{}, 4);
            // eventId is the only selection argument. Any failure is printed and dropped, so
            // callers are never told whether anything was deleted.
            db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 82), selection, new String[]{eventId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
