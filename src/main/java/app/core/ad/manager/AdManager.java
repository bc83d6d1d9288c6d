package app.core.ad.manager;

import android.content.Context;

import app.core.ad.callback.LoadCallback;
import app.core.ad.model.AdResponse;
import app.core.ad.model.AdResult;

/**
 * One load of an ad slot: {@link #start()} loads it and tells the listeners of
 * {@link AppContextHolder} the outcome.
 */
public class AdManager {
    private Context context;
    private String slotId;

    public void load(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public void start() {
        AppContextHolder.getInstance().loadAd(slotId, new LoadCallback() {
            @Override
            public void onResult(AdResult result, AdResponse response) {
                AppContextHolder.getInstance().dispatch(result, response);
            }
        });
    }

    public String getSlotId() {
        return slotId;
    }
}
