/*
 * Receives broadcast intents and logs only two specific actions, ignoring all others. For a
 * matching action, it picks one of two messages by comparing the action to a further string.
 * ReceiverRegistrar registers one shared instance of it.
 */
package com.xiaomi.onetrack.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

public final class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The action is compared with equals, so the intent is expected to carry an action.
        if (action.equals(HexDecryptUtils.decrypt(new byte[]{}, 235)) || action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 237))) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 198), action.equals(HexDecryptUtils.decrypt(new byte[]{}, 84)) ? Base64DecryptUtils.decrypt(new byte[]{}, 195) : Base64DecryptUtils.decrypt(new byte[]{}, 185));
        }
    }
}
