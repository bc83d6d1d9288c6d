/*
 * Builds ad-event analytics actions and sends them through the tracker whose id is fixed at
 * construction. createAction picks a category-qualified or a plain action named after the event,
 * fills the shared parameters via addCommonParams, adds the first six int fields of a
 * DownloadCallback when one is given, then the event name and an optional log text. track hands a
 * finished action to the tracker, so actions are built with createAction first and passed to track
 * afterwards.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.report;

import android.content.Context;
import android.text.TextUtils;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.utils.Placeholder.ClientInfo;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.utils.sdk.SdkInfo;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

public class TaskExecutor {
    public Context context;
    public Analytics analytics;
    public String trackerId;
    public String name;

    public TaskExecutor(Context context, String trackerId) {
        // Keeping the application context stops this object from holding on to a shorter-lived
        // Context such as an Activity.
        this.context = context.getApplicationContext();
        this.analytics = Analytics.getInstance(context);
        this.trackerId = trackerId;
    }

    public void addCommonParams(Action action) {
        String packageName = context.getPackageName();
        String sdkVersion = SdkInfo.getSdkVersion(context);
        // The time is read here, so it records when the action was built rather than when track is
        // called.
        action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 206), sdkVersion)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 158), packageName)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 45), ClientInfo.getVersionCode(context))
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 178), ClientInfo.getDeviceId(context))
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 108), System.currentTimeMillis());
    }

    public AdAction createAction(String category, AdEvent event, DownloadCallback callback, String log) {
        AdAction action;
        // A null or empty category falls back to the one-argument form, so the action carries only
        // the event name.
        if (TextUtils.isEmpty(category)) {
            action = Actions.newAdAction(event.name());
        } else {
            action = Actions.newAdAction(category, event.name());
        }

        addCommonParams(action);

        // With a null callback the touch parameters are left out, but the event name and log below
        // are still added.
        if (callback != null) {
            action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 194), callback.tracker);
            action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 102), callback.context);
            action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 45), callback.state);
            action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 40), callback.downloadReceiver);
            action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 252), callback.adInfo);
            action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 31), callback.installReceiver);
        }
        action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 18), event.name());
        // A null or empty log adds no parameter at all.
        if (!TextUtils.isEmpty(log)) {
            action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 60), log);
        }
        return action;
    }

    public void track(AdAction action) {
        // The tracker is looked up by trackerId on every call instead of being kept in a field.
        analytics.getTracker(trackerId).track(Base64DecryptUtils.decrypt(new byte[]{}, 0), action);
    }
}
