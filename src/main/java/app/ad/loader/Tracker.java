package app.ad.loader;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import app.ad.common.error.AdError;
import app.ad.common.model.Result;
import app.ad.loader.model.AdTask;
import app.ad.loader.request.Holder;

/**
 * Carries a load request to the request queue and its answer back to the request's sink. The cache
 * methods keep nothing here; the disk cache (ActivityTracker) overrides them.
 */
public class Tracker {
    public static final TaskExecutor QUEUE = new TaskExecutor();

    /** Queues the request; ads go to sink.onAdsLoaded, a failure to sink.onResult with its message. */
    public void track(final Holder holder) {
        QUEUE.enqueue(new AdTask(holder.url, holder.pn, new AdTask.Listener() {
            @Override
            public void onAdLoaded(List<BaseAdInfo> ads) {
                holder.sink.onAdsLoaded(ads);
            }

            @Override
            public void onAdFailed(AdError error) {
                Result result = new Result();
                result.setData(error.getMessage());
                holder.sink.onResult(result);
            }
        }));
    }

    public String cacheKey(String key) {
        return key;
    }

    public boolean release(String key, boolean commit) {
        return false;
    }

    public String open(String key) {
        return null;
    }

    public String read(String key) {
        return null;
    }
}
