package ad.report;

import android.content.Context;

import com.xiaomi.analytics.AdAction;

/**
 * The analytics reporter under the names the ad.report senders use: the tracker id as url, and
 * sendAction for track.
 */
public class TaskExecutor extends AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.report.TaskExecutor {
    public String url;

    public TaskExecutor(Context context, String trackerId) {
        super(context, trackerId);
        this.url = trackerId;
    }

    public void sendAction(AdAction action) {
        track(action);
    }
}
