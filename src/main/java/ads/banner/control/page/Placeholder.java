/*
 * Keeps a weak hold on one activity, set by attach, and openDebug shows an alert dialog over it
 * listing the package, version, android id, uuid, app id, channel and signature read from the
 * BaseActivity singleton. attach must come before openDebug.
 */
package ads.banner.control.page;

import android.app.Activity;
import android.app.AlertDialog;

import java.lang.ref.WeakReference;

import ads.banner.control.BaseActivity;

/**
 * The hidden debug panel of the game screen: shows the app's ids and settings.
 */
public final class Placeholder {
    private static final Placeholder instance = new Placeholder();

    /**
     * Starts as an empty reference, so openDebug can call get before any attach without a null
     * check on the field itself.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);

    private Placeholder() {
    }

    public static Placeholder getInstance() {
        return instance;
    }

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void openDebug() {
        Activity shown = activity.get();
        // Before any attach, or once the activity has been collected, nothing is shown.
        if (shown == null) {
            return;
        }
        BaseActivity sdk = BaseActivity.getInstance();
        String info = "package: " + sdk.getPkgName() + "\nversion: " + sdk.getVerName()
                + "\nandroid id: " + sdk.getAndroidId() + "\nuuid: " + sdk.getUuid()
                + "\nappid: " + sdk.getAppid() + "\nchannel: " + sdk.getChannel()
                + "\nsignature: " + sdk.getSignature();
        new AlertDialog.Builder(shown).setTitle("Debug").setMessage(info)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
