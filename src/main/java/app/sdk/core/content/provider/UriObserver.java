/*
 * Content observer that asks the executor for a value again each time the watched content changes,
 * passing back the type and name it was built with.
 */
package app.sdk.core.content.provider;

import app.sdk.core.TaskExecutor;
import android.database.ContentObserver;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class UriObserver extends ContentObserver {
    public TaskExecutor executor;
    public int type;
    public String name;

    public UriObserver(TaskExecutor task, int type, String name) {
        // A null handler makes onChange run directly on the thread that delivers the notification.
        super(null);
        this.executor = task;
        this.type = type;
        this.name = name;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (executor != null) {
            executor.requestValue(this.type, this.name);
        } else {
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 4), Base64DecryptUtils.decrypt(new byte[]{}, 188));
        }
    }
}
