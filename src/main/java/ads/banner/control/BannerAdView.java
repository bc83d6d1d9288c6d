/*
 * Relays a host activity's lifecycle callbacks to a LifecycleRegistry and to the SDK's
 * ActivityCallbacks, and binds the activity to ActivityLifecycleService on create. The host must
 * call each method from its matching callback, because the registry only advances through the
 * events it is given. On resume and on a new intent, handleDeeplink gathers intent extras and
 * data-URI query parameters into a string map and hands it to AdConfig. The remaining methods show
 * an app-open ad depending on a config flag, open the exit dialog on back, and restore immersive
 * full screen when focus returns.
 */
package ads.banner.control;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Set;

import ads.banner.appopen.core.AppOpenManager;
import ads.banner.core.activity.callbacks.ActivityCallbacks;
import ads.banner.core.activity.callbacks.ActivityState;
import ads.banner.core.activity.service.ActivityLifecycleService;
import ads.banner.core.sdk.log.AdLogger;

public class BannerAdView {
    public LifecycleRegistry lifecycleRegistry;

    /**
     * The registry starts in the INITIALIZED state and stays there until onCreate feeds it the
     * first event.
     */
    public BannerAdView(LifecycleOwner owner) {
        lifecycleRegistry = new LifecycleRegistry(owner);
    }

    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * The registry moves to CREATED before the SDK is notified. Request code 0x04 is then set, and
     * the activity is bound so that dispatchWindowFocus can later fetch it from
     * ActivityLifecycleService.
     */
    public void onCreate(Bundle savedInstanceState, Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ActivityCallbacks.onCreate(activity);
        ActivityState.setRequestCode(0x04);
        ActivityLifecycleService.getInstance().bindActivity(activity);
    }

    /**
     * Only forwarded to the SDK; the registry has no event for activity results.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityCallbacks.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 78),
                HexDecryptUtils.decrypt(new byte[]{}, 192));
    }

    public void onResume(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        ActivityCallbacks.onResume(activity);
        AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 182),
                Base64DecryptUtils.decrypt(new byte[]{}, 177));
        // getIntent returns the launch intent unless the host replaced it, so the same extras are
        // collected again each time the activity resumes.
        handleDeeplink(activity.getIntent());
    }

    public void onPause(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        ActivityCallbacks.onPause(activity);

    }

    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);

    }

    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

    }

    /**
     * This intent is handled directly, because onResume reads getIntent, which still holds the
     * launch intent unless the host calls setIntent.
     */
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityCallbacks.onNewIntent(activity, intent);
        AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 115),
                Base64DecryptUtils.decrypt(new byte[]{}, 33) + intent);
        handleDeeplink(intent);
    }

    public void setHideAd(boolean hide) {
        // The flag counts as set only when it equals exactly 1. With hide true and flag 0, the
        // app-open ad is shown; with flag 1, or with hide false, nothing happens.
        boolean hasAds = AdConfig.getInstance().getHideAdFlag() == 1;
        if ( hide && !hasAds) {
            AppOpenManager.getInstance().showAd();
        }
    }

    public void release() {
    }

    /** Back on the game screen asks whether to leave the game. */
    public void dispatchBackPressed() {
        BaseActivity.getInstance().openExitGame();
    }

    /** With the focus back, the game screen is shown full screen again. */
    public void dispatchWindowFocus(boolean hasFocus) {
        Activity activity = ActivityLifecycleService.getInstance().getActivity();
        if (hasFocus && activity != null) {
            // The flags are applied again on every focus gain because the system bars can reappear
            // while focus is lost. Immersive sticky lets the bars hide again on their own after
            // the user swipes them in.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public final void handleDeeplink(Intent notificationIntent) {
        if (notificationIntent == null) return;
        ComponentName com = notificationIntent.getComponent();
        // Only intents with an explicit component whose class name contains the app's package name
        // go on; implicit intents are ignored.
        if (com == null || !com.getClassName().contains(ActivityLifecycleService.getInstance().getPackageName())) return;
        // collect the extras
        final Bundle bundle = notificationIntent.getExtras();
        // Returning here also skips the data URI, so an intent that has query parameters but no
        // extras stores nothing.
        if (bundle == null) return;
        HashMap<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 237),
                    HexDecryptUtils.decrypt(new byte[]{}, 190) + key
                    + Base64DecryptUtils.decrypt(new byte[]{}, 76) + bundle.get(key));
            Object valueObject = bundle.get(key);
            // Null values are left out of the map. Each typed value is turned into text, so a Long
            // 42 becomes "42" and a Boolean true becomes "true".
            if (valueObject != null) {
                if (valueObject instanceof String) {
                    data.put(key, bundle.getString(key));
                } else if (valueObject instanceof Long) {
                    data.put(key, String.valueOf(bundle.getLong(key)));
                } else if (valueObject instanceof Integer) {
                    data.put(key, String.valueOf(bundle.getInt(key)));
                } else if (valueObject instanceof Boolean) {
                    data.put(key, String.valueOf(bundle.getBoolean(key)));
                } else {
                    data.put(key, String.valueOf(bundle.get(key)));
                }
            }
        }

        // collect the query parameters of the data uri
        Uri notificationUrl = notificationIntent.getData();
        if (notificationUrl != null) {
            Set<String> paramsName = notificationUrl.getQueryParameterNames();
            for (String paramName : paramsName) {
                String paramValue = notificationUrl.getQueryParameter(paramName);
                // Query parameters are added after the extras, so a parameter with the same name
                // replaces that extra's value. getQueryParameter gives the first decoded value for
                // a repeated name.
                data.put(paramName, paramValue);
                AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 196),
                        HexDecryptUtils.decrypt(new byte[]{}, 84) + paramName
                        + HexDecryptUtils.decrypt(new byte[]{}, 110) + paramValue);
            }
        }
        // AdConfig is not called at all when neither source produced a non-null value.
        if (data.size() > 0) {
            AdConfig.getInstance().setDeeplinkParams(data);
        }
    }


}
