/*
 * Base for ad slot handlers: subclasses supply the slot id, ad type and launch behaviour, and this
 * class creates and starts an AdManager for the slot and handles finished trackers. loadProvider
 * registers the shared listener with AppContextHolder before starting the manager, so AdResult
 * callbacks are forwarded to ActivityTracker. handleResponse notifies the response handler, logs
 * the tracker code, passes failures to handleError, then informs ActivityTracker and the result
 * listener. handleError records the slot under a key chosen by the error code and, unless a stored
 * check matches, schedules a reload two seconds later.
 */
package com.ji.ske;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.ad.callback.LoadCallback;
import app.core.ad.manager.ActivityTracker;
import app.core.ad.manager.AdManager;
import app.core.ad.manager.AdSource;
import app.core.ad.manager.AdTracker;
import app.core.ad.manager.AppContextHolder;
import app.core.ad.manager.ResponseHandler;
import app.core.ad.model.AdResponse;
import app.core.ad.model.AdResult;
import app.core.common.base.util.Logger2;
import app.core.common.base.util.TaskExecutor;

public abstract class EMyy {

    public AdManager provider = null;
    public Listener resultListener;
    public boolean running = false;
    public boolean completed = false;
    public ResponseHandler responseHandler = null;

    public interface Listener {
        void onResult(AdTracker info);
    }

    public abstract int getLoadState();

    public abstract int getAdType();

    public abstract String getSlotId();

    public abstract void launch(Activity activity, AdTracker info);

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void setAdInfo(Listener resultListener) {
        this.resultListener = resultListener;
    }

    public void onBackPressed(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onAdEvent(String key, String name, int code, String title, String message, String extra,
            int width, int height, String data) {
    }

    public void onRelease(Activity activity) {
    }


    public void onResume(Activity activity) {
    }

    public boolean isCompleted() {
        return completed;
    }

    public AdManager getProvider() {
        return provider;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Sets both running and completed to true before registering this handler with the
     * ActivityTracker singleton.
     */
    public void startLoading() {
        running = true;
        completed = true;
        ActivityTracker.getInstance().register(this);
    }

    public boolean tryLoad(Context context) {
        return loadProvider(context, getSlotId());
    }

    /**
     * Returns false only for a null context; true means the manager was created and started, not
     * that an ad loaded.
     */
    public boolean loadProvider(Context context, String slotId) {
        if (context == null) {
            return false;
        }
        // The listener is added before load so that results from this manager reach
        // ActivityTracker.
        AppContextHolder.getInstance().addListener(listener);
        this.provider = new AdManager();
        this.provider.load(context, slotId);
        this.provider.start();
        return true;
    }

    public abstract boolean isAvailable(Context context);

    /**
     * Needs loadProvider to have run first, because provider stays null until then and this call
     * would throw.
     */
    public String getPlacementId() {
        return provider.getSlotId();
    }

    /**
     * Shared callback that forwards every result and response to ActivityTracker unchanged.
     */
    public volatile AppContextHolder.Listener listener = new AppContextHolder.Listener() {
        @Override
        public void onResult(AdResult info, AdResponse response) {
            ActivityTracker.getInstance().onEvent(info, response);
        }
    };


    /**
     * Order matters: the response handler is released first, then errors are recorded, then
     * ActivityTracker and the optional result listener see the tracker.
     */
    public void handleResponse(AdTracker tracker) {
        if (responseHandler != null) {
            responseHandler.onRelease(tracker);
        }
        String slotId = tracker.getSlotId();
        int code = tracker.getCode();


        String msg = HexDecryptUtils.decrypt(new byte[]{}, 59) + code;
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 184),msg);

        // A state of 0 is treated as a failed load and triggers error handling for the slot.
        if (tracker.getState()==0) {
            handleError(slotId,code);
        }
        ActivityTracker.getInstance().onNewIntent(tracker);
        if (resultListener!=null) resultListener.onResult(tracker);
    }

    public final void handleError(String slotId, int errCode) {
        // Nothing is recorded or retried while the holder reports itself limited.
        if (AppContextHolder.getInstance().isLimited()) return;
          // remember the slot under a key chosen by the error code
          if (errCode == 10 || errCode == 11) {
              String slotKey = HexDecryptUtils.decrypt(new byte[]{}, 16);
              AppContextHolder.getInstance().putValue(slotKey, slotId);
          } else if (errCode == 104 || errCode == 106 || errCode == 107) {
            String slotKey = Base64DecryptUtils.decrypt(new byte[]{}, 233);
            AppContextHolder.getInstance().putValue(slotKey,slotId);
          }
          String key = Base64DecryptUtils.decrypt(new byte[]{},16);
        // A matching check updates state and returns, so no retry is scheduled.
        if (AppContextHolder.getInstance().check(key, slotId)) {
            AppContextHolder.getInstance().updateState(HexDecryptUtils.decrypt(new byte[]{},88),slotId);
            return;
        }
        if (!AdSource.isEnabled()) return;
        // retry the slot after a short delay
        TaskExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppContextHolder.getInstance().loadAd(slotId, new LoadCallback() {
                    @Override
                    public void onResult(AdResult result, AdResponse response) {
                        // Only a non-null result with a successful load state updates state and
                        // saves its placement against the slot; a failed reload is dropped without
                        // another retry.
                        if (result != null && result.getLoadState()) {
                            AppContextHolder.getInstance().updateState(HexDecryptUtils.decrypt(new byte[]{},210), slotId);
                            AppContextHolder.getInstance().savePlacement(result.getPlacementId(), slotId);
                        }
                    }
                });
            }
        }, 2000L);
    }

}
