package sdk.base.core.util.net;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Hands downloads to the system download manager, which shows their progress and keeps the file.
 */
public class NetLoader {
    private final Context context;
    private final DownloadManager manager;

    private NetLoader(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static NetLoader create(Context context) {
        return new NetLoader(context);
    }

    /** Starts the download and gives back the download manager's id of it. */
    public long enqueue(NetRequest request) {
        DownloadManager.Request systemRequest = new DownloadManager.Request(Uri.parse(request.url))
                .setTitle(request.title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (request.fileName != null) {
            systemRequest.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, request.fileName);
        }
        return manager.enqueue(systemRequest);
    }

    /** What to download, and under which title and file name. */
    public static class NetRequest {
        final String url;
        String title;
        String fileName;

        public NetRequest(String url) {
            this.url = url;
        }

        public NetRequest setTitle(String title) {
            this.title = title;
            return this;
        }

        public NetRequest setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }
    }
}
