package com.file;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.FileProvider;

import java.io.File;

import app.core.feature.notify.manager.Placeholder;

/**
 * Handles a tap on a download notification: opens the file the download finished with.
 */
public class FileActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // the path extra, under the key the notification manager writes it with
        String path = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 235));
        File file = path == null ? null : Placeholder.getInstance(context).getFile(path);
        if (file == null || !file.exists()) {
            return;
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName(), file), MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext));
        view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(view);
        } catch (ActivityNotFoundException e) {
            // no installed app can open this file type
        }
    }
}
