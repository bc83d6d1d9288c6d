/*
 * Stand-in for the ad plugin's all-ids provider: fetch() gathers the ids the platform gives (the Android id; vendor OAIDs need vendor services that are not here); getId gives what was gathered.
 */
package com.qq.e.comm.plugin.deviceid.provider;

import android.content.Context;
import android.provider.Settings;

import com.qq.e.comm.plugin.deviceid.IdProvider;

public class AllIdProvider implements IdProvider {
    private volatile String id;
    public volatile int fetchCount;

    public void fetch(Context context, boolean force) {
        fetchCount++;
        if (context != null && (id == null || force)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    @Override
    public String getId(Context context) {
        return id;
    }
}
