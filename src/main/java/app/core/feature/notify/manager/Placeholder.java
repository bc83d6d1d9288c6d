/*
 * Posts and updates download notifications, keyed by file path. showNotification hashes the path
 * into an int notification id and records that id in notificationIds under the path. It also keeps
 * the builder it picks in the shared builder field, plus remoteViews when the custom layout is
 * used. updateProgress and finishDownload later change that same builder and re-post it under the
 * id found by the same path string, and cancelDownload removes it. Because builder and remoteViews
 * are single fields, only the most recently shown notification's builder is updated. Finished
 * files are kept in downloadedFiles by that key and read back with getFile.
 */
package app.core.feature.notify.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.file.FileActionReceiver;
import com.dz.app.mig.R;

import java.io.File;
import java.util.HashMap;

/**
 * 负责管理<p>
 * 1. 普通Notification <p>
 * 2. 自定义Notification <p>
 * 3. APP下载的Notification <p>
 */
public class Placeholder {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    public static Placeholder instance;
    public int iconRes = R.drawable.ic_download;
    /**
     * Maps a path string to its notification id, stored as a decimal string; written by
     * showNotification and read by updateProgress, finishDownload and cancelDownload.
     */
    public HashMap<String, String> notificationIds;
    /**
     * Files recorded by finishDownload, keyed by the same string passed there as downloadId.
     */
    public HashMap<String, File> downloadedFiles;
    public NotificationManager notificationManager;
    /**
     * Builder from the latest showNotification call; updateProgress and finishDownload do nothing
     * while it is null.
     */
    public NotificationCompat.Builder builder;
    public Notification notification;
    /**
     * Non-null only while the current builder uses the custom layout; it selects which branch
     * updateProgress and finishDownload take.
     */
    public RemoteViews remoteViews;
    public Context context;

    public Placeholder(Context context) {
        // getSystemService may return null, so updateProgress, finishDownload and the cancel
        // methods check the manager before using it.
        notificationManager = (NotificationManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 91));
        this.context = context;
        notificationIds = new HashMap<>();
        downloadedFiles = new HashMap<>();
    }

    /**
     * The context from the first call is kept, and contexts passed on later calls are ignored.
     */
    public static Placeholder getInstance(Context context) {
        if (instance == null) {
            instance = new Placeholder(context);
        }
        return instance;
    }

    public final NotificationCompat.Builder buildNotification(Context context,
                                                         int downloadId,
                                                         String title,
                                                         String desc,
                                                         String path,
                                                         int resIcon,
                                                         int opentype) {
        Intent intent = new Intent(context, FileActionReceiver.class);
        intent.setAction(HexDecryptUtils.decrypt(new byte[]{}, 217));
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 158), opentype);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 154), downloadId);
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 235), path);
        // The request code is the notification id and FLAG_UPDATE_CURRENT is set, so each id has
        // its own PendingIntent, and reposting the same id refreshes its extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, downloadId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Channels exist from API 26 on. Each notification id gets its own channel with minimal
        // importance, no sound and no vibration, and the builder below must use that same id
        // string as its channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(String.valueOf(downloadId),
                    title,
                    NotificationManager.IMPORTANCE_MIN);
            channel.setDescription(desc);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(context, String.valueOf(downloadId))
                .setContentTitle(title)
                .setContentText(desc)
                .setSmallIcon(resIcon)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resIcon))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setDefaults(8)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
    }

    public void cancelNotification(int notificationId) {
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            notificationIds.remove(String.valueOf(notificationId));
        }
    }

    /**
     * hashBytes keeps its result below 2^28, so the cast yields a non-negative int; masking with
     * ~0L keeps every bit.
     */
    public final int hashId(String path) {
        long res = hashBytes(path.getBytes());
        return (int) (res & ~0L);
    }

    public final NotificationCompat.Builder buildRemoteNotification(Context context,
                                                               int downloadId,
                                                               String title,
                                                               String desc,
                                                               String path,
                                                               int resIcon,
                                                               int opentype) {
        // view内容
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_download);
        // remoteViews has just been replaced with a fresh view, so this custom view becomes the
        // one updateProgress and finishDownload edit.
        remoteViews.setImageViewResource(R.id.iv_icon, resIcon);
        remoteViews.setTextViewText(R.id.tv_title, title);
        remoteViews.setTextViewText(R.id.tv_desc, desc);
        Intent intent = new Intent(context, FileActionReceiver.class);
        intent.setAction(HexDecryptUtils.decrypt(new byte[]{}, 65));
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 83), opentype);
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 211), downloadId);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 64), path);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, downloadId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(String.valueOf(downloadId),
                    title,
                    NotificationManager.IMPORTANCE_MIN);
            channel.setDescription(desc);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(context, String.valueOf(downloadId))
                .setContentTitle(title)
                .setContentText(desc)
                .setSmallIcon(resIcon)
                .setWhen(System.currentTimeMillis())
                .setChannelId(String.valueOf(downloadId))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resIcon))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCustomContentView(remoteViews)
                .setContent(remoteViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setAutoCancel(true);
    }

    /**
     * downloadId must be the path key used in showNotification. progress is read against a maximum
     * of 100. For example, 40 shows the bar at 40/100 in the custom view, or the text 40 followed
     * by a fixed suffix in the plain one.
     */
    public void updateProgress(int progress, String downloadId) {
        if (notificationManager != null && builder != null) {
            if (remoteViews != null) {
                remoteViews.setViewVisibility(R.id.pb_progress, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.tv_desc, View.GONE);
                remoteViews.setProgressBar(R.id.pb_progress, 100, progress, false);
            } else {
                builder.setContentText(progress + HexDecryptUtils.decrypt(new byte[]{}, 167));
                builder.setProgress(100, progress, false);
                // At 100 or more, the percentage text is replaced by a fixed text.
                if (progress >= 100) {
                    builder.setContentText(Base64DecryptUtils.decrypt(new byte[]{}, 166));
                }
            }
            String id = notificationIds.get(downloadId);
            // Nothing is posted when the key was never recorded, but the builder has still been
            // changed in place.
            if (!TextUtils.isEmpty(id)) {
                notificationManager.notify(Integer.parseInt(id) , builder.build());
            }
        }
    }

    public File getFile(String path) {
        return downloadedFiles.get(path);
    }

    public void showNotification(String title,
                                 String desc,
                                 String path,
                                 int clickOpenType,
                                 int openType) {
        // Null or empty paths are ignored because the path is the key for the id.
        if (TextUtils.isEmpty(path)) return;
        // The id depends only on the path, so showing the same path again reuses its id. For
        // example, "ab" hashes to 1650.
        int notificationId = hashId(path);
        notificationIds.put(path, String.valueOf(notificationId));
        // openType 2 builds the custom-layout builder. openType 3 reuses the existing builder and
        // remoteViews when there is one. Any other value, or 3 with no builder yet, builds a plain
        // builder and clears remoteViews so later updates take the plain branch.
        if (openType == 2) {
            builder = buildRemoteNotification(context,
                    notificationId, title, desc, path, iconRes, clickOpenType);
        } else if (openType != 3 || builder == null) {
            remoteViews = null;
            builder = buildNotification(context,
                    notificationId, title, desc, path, iconRes, clickOpenType);
        }
        notification = builder.build();
        // Removes any notification shown under this id before reposting it. The map entry this
        // removes is keyed by the numeric id string, so the path entry added above stays.
        cancelNotification(notificationId);
        notificationManager.notify(notificationId, notification);
    }

    public void finishDownload(File file, String downloadId) {
        if (notificationManager != null && builder != null) {
            if (remoteViews != null) {
                remoteViews.setViewVisibility(R.id.pb_progress, View.GONE);
                remoteViews.setTextViewText(R.id.tv_title, HexDecryptUtils.decrypt(new byte[]{}, 193));
                remoteViews.setViewVisibility(R.id.tv_desc, View.VISIBLE);
                remoteViews.setProgressBar(R.id.pb_progress, 100, 100, false);
            } else {
                builder.setContentText(HexDecryptUtils.decrypt(new byte[]{}, 84));
                builder.setProgress(100, 100, false);
            }
            // Fallback id used when downloadId is empty or is not a recorded key.
            String id = Base64DecryptUtils.decrypt(new byte[]{}, 124);
            if (notificationIds != null && !TextUtils.isEmpty(downloadId) && notificationIds.containsKey(downloadId)) {
                id = notificationIds.get(downloadId);
            }
            if (!TextUtils.isEmpty(id)) {
                notificationManager.notify(Integer.parseInt(id), builder.build());
            }
            // The file is stored even when no notification was posted.
            downloadedFiles.put(downloadId, file);
        }
    }

    // ELF-style hash: bits above 28 are folded back into the low bits
    public long hashBytes(byte[] bytes) {
        long hash = 0;
        for (byte aByte : bytes) {
            // Each byte is shifted in four bits at a time. For example, "ab" gives 97, then (97 <<
            // 4) + 98 = 1650.
            hash = (hash << 4) + (aByte & 0xff);
            long magic = hash & ~0xFFFFFFFL;
            // When any bit at 28 or above is set, its top nibble is XORed back into bits 4 to 7
            // and the high bits are cleared. The hash therefore stays below 2^28 after every pass,
            // and the next shift fits easily in a long.
            if (magic != 0) {
                hash ^= (magic >> 24);
                hash &= ~magic;
            }
        }
        return hash;
    }

    public void cancelDownload(String downloadId) {
        if (notificationManager != null) {
            String id = notificationIds.get(downloadId);
            // The notification and its id are removed only if an id was recorded; the stored file
            // is dropped either way.
            if (!TextUtils.isEmpty(id)) {
                notificationManager.cancel(Integer.parseInt(id));
                notificationIds.remove(downloadId);
            }
            downloadedFiles.remove(downloadId);
        }
    }
}
