/*
 * Handles a load request by checking connectivity, reporting a Result to the holder's sink when
 * offline, and otherwise passing the holder to a Tracker. getInstance lazily creates one shared
 * instance, so every request made through it reaches the same Tracker. Connections other than
 * Wi-Fi or 4G are only logged and still proceed. Exceptions are logged and swallowed.
 */
package app.ad.loader.task;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import AppConfig.app.ads.sdk.common.core.Logger3;
import app.ad.common.net.NetworkUtils;
import app.ad.common.model.Result;
import app.ad.loader.Tracker;
import app.ad.loader.request.Holder;

public class TaskExecutor implements Listener {

    public static TaskExecutor instance;

    public Tracker tracker = new Tracker();

    /**
     * Double-checked locking: the outer check skips the lock once created, and the inner check
     * keeps two threads that both saw null from each building an instance.
     */
    public static Listener getInstance(){
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }

        return instance;

    }

    @Override
    public void load(Holder holder) {
        Logger3.info(HexDecryptUtils.decrypt(new byte[]{}, 47), HexDecryptUtils.decrypt(new byte[]{}, 230));
        try {
            Context context = AppContext.getContext();

            if (!NetworkUtils.isNetworkAvailable(context)) {
                Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 191), Base64DecryptUtils.decrypt(new byte[]{}, 19));
                Result result = new Result();
                result.setData(Base64DecryptUtils.decrypt(new byte[]{}, 247));
                // Returning here skips tracking, so the offline Result is the only callback for
                // this request.
                holder.sink.onResult(result);
                return;
            }

            boolean netAllow = NetworkUtils.isNetworkType(context, AdNetType.NETWORK_WIFI.value())
                    || NetworkUtils.isNetworkType(context, AdNetType.NETWORK_4G.value());

            // Only a warning: execution falls through to tracking on any connected network type.
            if (!netAllow) {
                Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 15), Base64DecryptUtils.decrypt(new byte[]{}, 83));
            }

            Logger3.info(HexDecryptUtils.decrypt(new byte[]{}, 159), Base64DecryptUtils.decrypt(new byte[]{}, 62));
            tracker.track(holder);

        } catch (Exception e) {
            // Failures end here, so the sink receives no Result from this path.
            Logger3.error(Base64DecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 184), e);
        }
    }
}
