package com.xiaomi.onetrack.database.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.scheduler.ReportScheduler;

/**
 * On a connectivity change, asks the report scheduler to check the network and upload.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private static final int MSG_CHECK_NETWORK = 10;
    public final ReportScheduler owner;

    public ConnectivityReceiver(ReportScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ReportScheduler.getHandler(owner).sendEmptyMessage(MSG_CHECK_NETWORK);
    }
}
