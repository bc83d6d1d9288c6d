/*
 * Loads a single native ad for a placement and reports the outcome to a load listener. load stores
 * the listener, builds a request for one ad of type 1 and hands it to the loader factory. The
 * request callback reposts each result through app.ads.core.TaskExecutor.execute, then routes it
 * through the static deliver methods to onLoaded or failWith. onLoaded takes the first ad,
 * forwards its DSP weights, binds it to the shared binder and wraps it in a NativeAdResult.
 * registerView and destroy then act on that same binder.
 */
package app.ads.core.sdk.impl.ad.nativead;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import AppConfig.app.ads.sdk.common.core.Logger3;
import app.ads.core.sdk.impl.common.model.AdErrorInfo;
import app.ads.core.sdk.impl.server.AdLoadCallback;
import app.ads.core.sdk.impl.server.loader.AdLoaderFactory;
import app.ads.core.sdk.impl.server.request.AdRequest;

public class TaskExecutor {
    /**
     * Shared by onLoaded, which binds the ad info, and by registerView and destroy, which attach
     * and release the view.
     */
    public NativeAdBinder binder = new NativeAdBinder();
    /**
     * Set only by load, so before load runs, failWith and onLoaded report nothing.
     */
    public NativeAd.NativeAdLoadListener listener;

    /**
     * Passes the error code and message separately, so the listener never receives the AdErrorInfo
     * object itself.
     */
    public final void failWith(AdErrorInfo error) {
        if (listener != null) {

            listener.onAdLoadFailed(error.getErrorCode(), error.getErrorMsg());
        }
    }

    public void registerView(View container, NativeAd.NativeAdInteractionListener listener) {
        binder.registerView(container, listener);
    }

    public void destroy() {
        if (binder != null) {

            binder.unbind();
        }
    }



    public void load(String sourceId, NativeAd.NativeAdLoadListener listener) {

        this.listener = listener;
        AdRequest request = new AdRequest();

        // Only one ad is requested because onLoaded uses just the first entry of the returned
        // list.
        request.type = 1;
        request.placementId = sourceId;
        request.count = String.valueOf(1);
        request.callback = new AdLoadCallback() {
            @Override
            public void onLoaded(List<BaseAdInfo> ads) {
                // Results are handed to this executor instead of being handled on the callback's
                // thread, so the thread the listener runs on depends on that executor.
                app.ads.core.TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {

                        // The full name on the executor call keeps it apart from this class, which
                        // has the same simple name; TaskExecutor.this is the outer instance that
                        // started the load.
                        TaskExecutor.deliverLoaded(TaskExecutor.this, ads);
                    }
                });
            }

            @Override
            public void onFailed(AdErrorInfo error) {
                app.ads.core.TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {

                        TaskExecutor.deliverFailed(TaskExecutor.this, error);
                    }
                });
            }
        };
        AdLoaderFactory.getInstance().load(request);


    }

    public static void deliverLoaded(TaskExecutor executor, List ads) {
        executor.onLoaded(ads);
    }

    public static void deliverFailed(TaskExecutor executor, AdErrorInfo error) {
        executor.failWith(error);
    }

    public final void onLoaded(List<BaseAdInfo> ads) {

        // A null or empty list and a null first entry both fail with ERROR_2001.
        if (ads != null && ads.size() > 0) {
            BaseAdInfo ad = ads.get(0);
            if (ad != null) {
                // The weights go out before binding and before onAdLoadSuccess, so the listener
                // sees them first.
                invokeDspWeight(ad);
                binder.bindInfo(ad);
                NativeAdResult result = new NativeAdResult();
                result.setAdInfo(ad);
                if (listener != null) {
                    listener.onAdLoadSuccess(result);
                }

                // Returning here keeps a successful load from falling through to the failure call
                // below.
                return;
            }
            failWith(new AdErrorInfo(MimoAdError.ERROR_2001));
            return;
        }
        failWith(new AdErrorInfo(MimoAdError.ERROR_2001));

    }

    // Passes the DSP weights to the listener by reflection when its class matches.
    public final void invokeDspWeight(BaseAdInfo adInfo) {
        // When the ad has no weights, this only logs, and the ad still loads and is reported.
        if (adInfo.getDspWeight() == null) {
            Logger3.i(Base64DecryptUtils.decrypt(new byte[]{}, 156), HexDecryptUtils.decrypt(new byte[]{}, 186));
            return;
        }
        try {
            // The listener is called only when its class string contains the decoded marker; any
            // other listener is skipped without a call.
            if (!listener.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 212))) {
                return;
            }
            Class<?> targetClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 196));
            Method method = targetClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 139), JSONArray.class);
            method.setAccessible(true);
            method.invoke(listener, adInfo.getDspWeight());
        } catch (Exception e) {
            // Any reflection failure is logged here and does not stop the ad from loading.
            Logger3.e(Base64DecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 20), e);
        }
    }
}
