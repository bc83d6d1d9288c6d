package app.core.ad.callback;

import app.core.ad.model.AdResponse;
import app.core.ad.model.AdResult;

/**
 * Receives the outcome of loading an ad.
 */
public interface LoadCallback {
    void onResult(AdResult result, AdResponse response);
}
