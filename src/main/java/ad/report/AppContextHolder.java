/*
 * Reports a single ad event off the calling thread: the runnable queued on the shared executor
 * builds an action from the inherited url and the given rewrite value, then sends it.
 */
package ad.report;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;


public class AppContextHolder extends TaskExecutor {
    public AppContextHolder(Context ctx, String id) {
        super(ctx, id);
    }

    public void sendUrl(final AdEvent eventType, final String rewrite) {
        app.ads.core.TaskExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                AdAction ad = createAction(url, eventType, null, rewrite);
                sendAction(ad);
            }
        });
    }
}
