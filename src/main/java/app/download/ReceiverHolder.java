package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.miui.zeus.landingpage.sdk.DownloadListener;

/**
 * Holds the receiver of package broadcasts: a package that arrives while a download task of
 * the same id is known counts as that task's install success.
 */
public class ReceiverHolder {
    public static volatile ReceiverHolder instance;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent == null ? null : intent.getData();
            String pkg = data == null ? null : data.getSchemeSpecificPart();
            DownloadManager2 manager = DownloadManager2.getInstance();
            if (pkg == null || manager.receiver == null || !manager.taskStates.containsKey(pkg)) {
                return;
            }
            for (DownloadListener listener : manager.receiver.listeners) {
                listener.onInstallSuccess(pkg);
            }
            DownloadManager2.keyCache.remove(pkg);
        }
    };
}
