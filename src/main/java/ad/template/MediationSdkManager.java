/*
 * Starts the mediation ad SDK and shares the outcome with every caller that asks while it runs.
 * initSdk answers at once if initialized is already set. While an init is in flight, it adds the
 * caller to pendingInits. Otherwise it starts a new init, with a config built from the package
 * name, the app label and a device flag. The SDK listener clears pendingInits, updates initialized
 * and posts the queued callbacks through Logger3.post.
 */
package ad.template;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.internal.track.BaseAction;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.deviceinfo.DeviceIdProvider;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ads.banner.cache.store.page.Logger2;
import ads.banner.cache.store.page.Logger3;
import app.lifecycle.service.TaskExecutor;

public class MediationSdkManager {
    public static MediationSdkManager instance;
    // Callbacks waiting for the init in flight (null when none is); only its first result is handled.
    public List<SdkCallback> pendingInits;
    public String logPrefix = HexDecryptUtils.decrypt(new byte[]{}, 60);
    public boolean initialized = false;

    /**
     * Creates the shared instance on the first call, and returns that same object on later calls.
     */
    public static MediationSdkManager getInstance() {
        if (null == instance) {
            instance = new MediationSdkManager();
        }
        return instance;
    }

    /**
     * Reads the application label through PackageManager, and returns an empty string if the app's
     * own package is not found.
     */
    public String getAppLabel() {
        try {
            Context context = TaskExecutor.getInstance().getApplication();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
            return pm.getApplicationLabel(ai).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void initSdk(String appKey, final SdkCallback callback) {
        // When already initialized, the callback is answered synchronously and no new init starts.
        if (initialized) {
            if (null != callback) {
                callback.onSuccess();
            }
            String msg = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 171);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 164), msg);
            return;
        }
        if (null != pendingInits) {
            // an init is already in flight: its result answers this call too
            pendingInits.add(callback);
            return;
        }
        // The listener keeps its own reference to this list. Comparing it with pendingInits
        // ensures that only the first result of this init is acted on, and that a later result
        // cannot drain a list belonging to a newer attempt.
        final List<SdkCallback> callbacks = pendingInits = new ArrayList<>();
        callbacks.add(callback);
        String pkg = TaskExecutor.getInstance().getApplication().getPackageName();
        // Staging is on only when the package name equals one fixed value. Debug is on only when
        // DeviceIdProvider.loadInt returns 1.
        boolean isDebugApp = TextUtils.equals(pkg, HexDecryptUtils.decrypt(new byte[]{}, 166));
        String appLabel = getAppLabel();
        boolean debug = DeviceIdProvider.loadInt() == 1;
        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                .setDebug(debug)
                .setStaging(isDebugApp)
                .build();

        // Builds a tracking action only to log one field of its content. Exceptions here are
        // swallowed, so the init goes ahead either way.
        try {
            BaseAction ba = new BaseAction.Builder(TaskExecutor.getInstance().getApplication())
                    .action(Base64DecryptUtils.decrypt(new byte[]{}, 26))
                    .tagId("")
                    .triggerId("")
                    .build();
            JSONObject root = ba.mContent;
            String configStr = root.optString(Base64DecryptUtils.decrypt(new byte[]{}, 11));
            String logStr = Base64DecryptUtils.decrypt(new byte[]{}, 84);
            Logger2.log(logStr, logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 59) + configStr);
        } catch (Exception e) {
        }

        MiMoNewSdk.init(TaskExecutor.getInstance().getApplication(), appKey, appLabel, config,
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        String msg = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 104);
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 28), msg);
                        if (callbacks == pendingInits) {
                            pendingInits = null;
                            initialized = true;
                            // The state is updated before the Runnable is posted, so a callback
                            // that calls initSdk again sees the finished state.
                            Logger3.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Null entries are skipped because initSdk queues whatever
                                    // callback it is given, including null.
                                    for (SdkCallback waiting : callbacks) {
                                        if (null != waiting) {
                                            waiting.onSuccess();
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        String msg = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 181) + code;
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 37), msg);
                        // Failure leaves initialized false and clears pendingInits, so the next
                        // initSdk call starts a fresh init instead of queueing.
                        if (callbacks == pendingInits) {
                            pendingInits = null;
                            initialized = false;
                            Logger3.post(new Runnable() {
                                @Override
                                public void run() {
                                    for (SdkCallback waiting : callbacks) {
                                        if (null != waiting) {
                                            waiting.onSuccess();
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * The callback that initSdk queues, called once when its init attempt ends.
     */
    public interface SdkCallback {
        void onSuccess();
    }
}
