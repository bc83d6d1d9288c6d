/*
 * Holds one lazily created OneTrack tracker and forwards events to it. init must run before
 * trackEvent, because trackEvent uses the oneTrack field that only init assigns. init configures
 * SDK mode with exception catching on and activity auto-tracking off, then marks the privacy
 * policy accepted.
 */
package com.xiaomi.ad.common.onetrack;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import AppConfig.app.ads.sdk.common.core.Logger3;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import java.util.Map;

import adsdk.internal.debug.debug.DebugConfig;

public class OneTrackManager {
    public static volatile OneTrackManager instance;
    public OneTrack oneTrack;

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * other threads.
     */
    public static OneTrackManager getInstance() {
        if (instance == null) {
            synchronized (OneTrackManager.class) {
                if (instance == null) {
                    instance = new OneTrackManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Both network access and tracker creation get the application context, so the tracker is
        // bound to the application even when an Activity is passed in.
        OneTrack.setAccessNetworkEnable(context.getApplicationContext(), true);
        Configuration config = new Configuration.Builder()
                .setExceptionCatcherEnable(true)
                .setMode(OneTrack.Mode.SDK)
                .setChannel(HexDecryptUtils.decrypt(new byte[]{}, 206))
                // no automatic tracking of Activity lifecycle callbacks
                .setAutoTrackActivityAction(false)
                .setAppId(Base64DecryptUtils.decrypt(new byte[]{}, 251))
                .build();

        oneTrack = OneTrack.createInstance(context.getApplicationContext(), config);

        /**
         * 是否自定义遵循隐私
         */
        boolean CUSTOM_PRIVACY_POLICY_ACCEPTED = true;
        oneTrack.setCustomPrivacyPolicyAccepted(CUSTOM_PRIVACY_POLICY_ACCEPTED);
        // Debug mode follows the tracker flag from DebugConfig, while the SDK is explicitly
        // enabled and test mode turned off.
        OneTrack.setDebugMode(DebugConfig.tracker().tracker);

        // 是否开启SDK
        OneTrack.setDisable(false);
        OneTrack.setTestMode(false);
        Logger3.i(HexDecryptUtils.decrypt(new byte[]{}, 65),
                Base64DecryptUtils.decrypt(new byte[]{}, 185));
    }

    public void trackEvent(String eventName, Map<String, Object> payload) {
        // The event is handed to the tracker before its name is logged.
        oneTrack.track(eventName, payload);
        String log = HexDecryptUtils.decrypt(new byte[]{}, 253) + eventName;
        Logger3.i(HexDecryptUtils.decrypt(new byte[]{}, 4), log);
    }

}
