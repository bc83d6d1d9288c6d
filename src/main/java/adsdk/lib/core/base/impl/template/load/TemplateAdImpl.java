/*
 * Wraps one template ad slot. load builds a request holder and passes it to the shared Loader. The
 * Loader's callback then either keeps the first returned ad and tells the caller's load listener,
 * or reports an error to that listener. The stored listener and ad are shared state, so a load
 * must succeed before bindView, which hands the stored ad to the context holder to render into a
 * container. The static call helpers let the anonymous callback reach the instance methods.
 */
package adsdk.lib.core.base.impl.template.load;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import adsdk.lib.core.base.impl.server.AdLoadCallback;
import adsdk.lib.core.base.impl.server.fetch.Loader;
import adsdk.lib.core.base.impl.server.request.AdViewHolder;
import AppConfig.app.ads.sdk.common.core.Logger3;
import adsdk.lib.core.base.impl.util.error.AdError;

public class TemplateAdImpl {
    /**
     * Set by load. Until then it is null, so handleAdLoaded and notifyFailure notify no one.
     */
    public TemplateAd.TemplateAdLoadListener template_ad_load_listener;
    /**
     * Holds the first ad of the last successful load. bindView reads it, so it stays null until a
     * load succeeds.
     */
    public BaseAdInfo base_ad_info;
    public AppContextHolder app_context_holder = new AppContextHolder();

    /**
     * These static forwarders are what the anonymous callback in load calls on the enclosing
     * instance.
     */
    public static void callApplyDspWeight(TemplateAdImpl templateAd, BaseAdInfo baseAdInfo) {
        templateAd.applyDspWeight(baseAdInfo);
    }

    public static void callNotifyFailure(TemplateAdImpl templateAd, AdError adError) {
        templateAd.notifyFailure(adError);
    }

    public static void callHandleAdLoaded(TemplateAdImpl templateAd, BaseAdInfo baseAdInfo) {
        templateAd.handleAdLoaded(baseAdInfo);
    }

    public void load(String slot, TemplateAd.TemplateAdLoadListener templateAdLoadListener) {
        Logger3.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 84), HexDecryptUtils.decrypt(new byte[]{}, 146));
        this.template_ad_load_listener = templateAdLoadListener;
        // The request carries the slot together with a fixed id of 1 and a code of "0".
        AdViewHolder adViewHolder = new AdViewHolder();
        adViewHolder.id = 1;
        adViewHolder.slot = slot;
        adViewHolder.code = String.valueOf(0);
        // The outcome of load arrives only through this callback, never as a return value.
        adViewHolder.callback = new AdLoadCallback() {
            @Override
            public void onLoaded(List<BaseAdInfo> baseAdInfos) {
                // Only the first ad is used. A null list, an empty list and a null first entry all
                // end in ERROR_2001.
                if (baseAdInfos != null && baseAdInfos.size() > 0) {
                    BaseAdInfo baseAdInfo = baseAdInfos.get(0);
                    if (baseAdInfo == null) {
                        TemplateAdImpl.callNotifyFailure(TemplateAdImpl.this, new AdError(MimoAdError.ERROR_2001));
                        return;
                    }
                    Logger3.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 19));
                    // Weights go out before handleAdLoaded, so the listener receives them ahead of
                    // onAdLoaded.
                    TemplateAdImpl.callApplyDspWeight(TemplateAdImpl.this, baseAdInfo);
                    TemplateAdImpl.callHandleAdLoaded(TemplateAdImpl.this, baseAdInfo);
                    return;
                }
                TemplateAdImpl.callNotifyFailure(TemplateAdImpl.this, new AdError(MimoAdError.ERROR_2001));
            }

            @Override
            public void onFailed(AdError adError) {
                // The error code is appended to the log text. The same error object is then passed
                // on unchanged.
                String infoStr = Base64DecryptUtils.decrypt(new byte[]{}, 186) + adError.getCode();
                Logger3.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 48), infoStr);
                TemplateAdImpl.callNotifyFailure(TemplateAdImpl.this, adError);
            }
        };
        Loader.getInstance().load(adViewHolder);
    }

    public void bindView(ViewGroup templateContainer, TemplateAd.TemplateAdInteractionListener templateAdInteractionListener) {
        Logger3.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 217));
        // base_ad_info is whatever the last successful load stored. Before that it is null.
        app_context_holder.loadTemplate(base_ad_info, templateContainer, templateAdInteractionListener);
    }

    public void show() {
        Logger3.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 68), Base64DecryptUtils.decrypt(new byte[]{}, 53));
        AppContextHolder holder = app_context_holder;
        if (holder != null)
            holder.release();
    }

    public final void handleAdLoaded(BaseAdInfo baseAdInfo) {
        Logger3.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 189), Base64DecryptUtils.decrypt(new byte[]{}, 157));
        // The ad is stored before the listener fires, so a listener that calls bindView from
        // onAdLoaded finds it.
        this.base_ad_info = baseAdInfo;
        TemplateAd.TemplateAdLoadListener listener = this.template_ad_load_listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public final void notifyFailure(AdError adError) {
        String codeInfoStr = Base64DecryptUtils.decrypt(new byte[]{}, 191) + adError.getCode() +
                Base64DecryptUtils.decrypt(new byte[]{}, 214) + adError.getMessage();
        Logger3.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 235), codeInfoStr);
        TemplateAd.TemplateAdLoadListener listener = this.template_ad_load_listener;
        if (listener != null) {
            // The listener receives the code and message taken from the same AdError that was
            // logged.
            listener.onAdLoadFailed(adError.getCode(), adError.getMessage());
        }
    }

    public final void applyDspWeight(BaseAdInfo baseAdInfo) {
        // An ad without weights is only logged, and the loaded path continues normally.
        if (baseAdInfo.getDspWeight() == null) {
            Logger3.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 106), Base64DecryptUtils.decrypt(new byte[]{}, 139));
            return;
        }
        // pass the DSP weights to the listener via reflection when its class matches
        try {
            String listenerClassMarker = HexDecryptUtils.decrypt(new byte[]{}, 163);
            // Reflection is attempted only when the listener's class description contains the
            // marker. Any other listener is skipped.
            if (template_ad_load_listener.getClass().toString().contains(listenerClassMarker)) {
                String className = Base64DecryptUtils.decrypt(new byte[]{}, 243);
                Class<?> clazz = Class.forName(className);
                String methodName = HexDecryptUtils.decrypt(new byte[]{}, 130);
                // getMethod finds only public methods, inherited ones included, whose single
                // parameter is a JSONArray.
                Method method = clazz.getMethod(methodName, JSONArray.class);
                method.setAccessible(true);
                method.invoke(template_ad_load_listener, baseAdInfo.getDspWeight());
            }
        } catch (Exception e) {
            Logger3.logError(Base64DecryptUtils.decrypt(new byte[]{}, 22), HexDecryptUtils.decrypt(new byte[]{}, 10), e);
        }
    }
}
