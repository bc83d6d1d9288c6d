/*
 * Handles a batch event by inserting each of its records through the database's static insert
 * helper. After the inserts it asks the report scheduler singleton for an upload run.
 */
package com.xiaomi.onetrack.database;

import com.xiaomi.onetrack.context.Event;
import com.xiaomi.onetrack.event.EventBatch;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.scheduler.ReportScheduler;

/**
 * Stores the monitor URLs an event carries, then asks for an upload run.
 */
public class FetchTask implements Runnable {
    public final EventDatabase database;
    public final Event event;

    public FetchTask(EventDatabase database, Event event) {
        this.database = database;
        this.event = event;
    }

    @Override
    public void run() {
        // Events that are not batches, and batches without a list, return here, so no upload is
        // requested for them.
        if (!(event instanceof EventBatch) || ((EventBatch) event).getEvents() == null) {
            return;
        }
        for (EventRecord record : ((EventBatch) event).getEvents()) {
            EventDatabase.insertRecord(database, record);
        }
        ReportScheduler.getInstance().requestUpload();
    }
}
