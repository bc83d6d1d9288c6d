/*
 * Static bridge that Unity calls into: each public method either passes work to a lazily created
 * MaxUnityAdManager or returns a fixed value without consulting it. The shared state is the
 * manager plus two flags: sIsPluginInitialized is set when maybeInitializePlugin creates the
 * manager, and sIsSdkInitialized is set only when the manager's initialization listener fires its
 * no-argument callback. Most ad calls check isPluginInitialized first and silently do nothing
 * otherwise, so an initializeSdk or setSdkKey call has to come before them. Events travel back to
 * Unity as JSON strings, sent by forwardUnityEvent on a pool of three daemon threads.
 */
package com.cyretro.unity;

import adsdk.base.lib.shared.common.app.ads.core.StringUtils;

import android.os.Handler;
import android.text.TextUtils;

import celb.utils.MLog;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.cyretro.sdk.AppLovinSdkConfiguration;
import com.unity3d.player.UnityPlayer;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public class MaxUnityPlugin
{
    private static final String TAG = Base64DecryptUtils.decrypt( new byte[]{}, 45 );

    /**
     * Key handed to the manager by every initializeSdk overload; the overloads pass this field,
     * not their own sdkKey parameter, so it stays null until setSdkKey receives a non-empty value.
     */
    private static String sSdkKey;
    private static String sUserIdToSet;
    /**
     * Created only by maybeInitializePlugin; the methods that call it without an
     * isPluginInitialized guard require an earlier initialization call.
     */
    private static MaxUnityAdManager sAdManager;

    /**
     * Set once the manager exists; nothing in this class clears it again.
     */
    private static boolean sIsPluginInitialized;
    /**
     * Set only from a listener callback, so it can turn true on whatever thread the manager uses
     * to report completion.
     */
    private static boolean sIsSdkInitialized;

    public static void setSdkKey(final String sdkKey)
    {
        // A null or empty key is dropped: the plugin is not created and a previously stored key is
        // kept.
        if ( !TextUtils.isEmpty( sdkKey ) )
        {
            // The manager is created before the key is stored; later calls reuse it and just
            // overwrite sSdkKey.
            maybeInitializePlugin();
            sSdkKey = sdkKey;
        }
    }

    public static void setUserId(final String userId)
    {
    }

    //
    // INITIALIZATION
    //

    public static boolean isInitialized()
    {
        // True only when the manager exists and its initialization listener has invoked the
        // no-argument completion callback.
        return sIsPluginInitialized && sIsSdkInitialized;
    }

    /**
     * Reports only whether maybeInitializePlugin has run; it says nothing about SDK
     * initialization.
     */
    private static boolean isPluginInitialized()
    {
        if ( sIsPluginInitialized )
        {
            return true;
        }

        return false;
    }

    public static void initializeSdk()
    {
        maybeInitializePlugin();

        // The key sent is sSdkKey, so calling this before setSdkKey starts initialization with a
        // null key.
        sAdManager.initializeSdkWithCompletionHandler( sSdkKey, new MaxUnityAdManager.Listener()
        {
            // Only this no-argument callback marks the SDK initialized; the overload receiving an
            // AppLovinSdkConfiguration leaves the state unchanged.
            public void onSdkInitializationComplete()
            {
                sIsSdkInitialized = true;
            }

            @Override
            public void onSdkInitializationComplete(final AppLovinSdkConfiguration sdkConfiguration)
            {

            }
        } );
    }

    /**
     * Sends an initialization event to Unity before the manager's initialization even starts, so
     * Unity can receive it while isInitialized() is still false; the event's last field is the
     * string "true".
     */
    public static void initializeSdk(final String sdkKey)
    {
        maybeInitializePlugin();

        final JSONObject initializedEvent = new JSONObject();
        JsonUtils.putString( initializedEvent, Base64DecryptUtils.decrypt( new byte[]{}, 42 ), Base64DecryptUtils.decrypt( new byte[]{}, 108 ) );
        JsonUtils.putString( initializedEvent, HexDecryptUtils.decrypt( new byte[]{}, 74 ), Base64DecryptUtils.decrypt( new byte[]{}, 62 ) );
        JsonUtils.putString( initializedEvent, Base64DecryptUtils.decrypt( new byte[]{}, 88 ), Base64DecryptUtils.decrypt( new byte[]{}, 157 ) );
        JsonUtils.putString( initializedEvent, HexDecryptUtils.decrypt( new byte[]{}, 243 ), String.valueOf( true ) );
        // The event is queued on the thread pool, so it leaves asynchronously and this method
        // continues at once.
        MaxUnityAdManager.forwardUnityEvent( initializedEvent );

        sAdManager.initializeSdkWithCompletionHandler( sSdkKey, new MaxUnityAdManager.Listener()
        {
            public void onSdkInitializationComplete()
            {
                sIsSdkInitialized = true;
            }

            @Override
            public void onSdkInitializationComplete(final AppLovinSdkConfiguration sdkConfiguration)
            {

            }
        } );
    }

    /**
     * Behaves like the no-argument overload: sSdkKey is what reaches the manager and userId is not
     * passed on.
     */
    public static void initializeSdk(final String sdkKey, final String userId)
    {
        maybeInitializePlugin();

        sAdManager.initializeSdkWithCompletionHandler( sSdkKey, new MaxUnityAdManager.Listener()
        {
            public void onSdkInitializationComplete()
            {
                sIsSdkInitialized = true;
            }

            @Override
            public void onSdkInitializationComplete(final AppLovinSdkConfiguration sdkConfiguration)
            {

            }
        } );
    }

    /**
     * Combines a delayed initialization event with the usual manager initialization; the callback
     * argument is not passed on.
     */
    public static void initializeSdk(final String sdkKey, final String userId, final MaxUnityAdManager.BackgroundCallback callback)
    {
        maybeInitializePlugin();

        // Reports the initialization event to Unity after a 1.5s delay
        final Handler handler = new Handler();
        handler.postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                final JSONObject initializedEvent = new JSONObject();
                JsonUtils.putString( initializedEvent, HexDecryptUtils.decrypt( new byte[]{}, 92 ), HexDecryptUtils.decrypt( new byte[]{}, 246 ) );
                JsonUtils.putString( initializedEvent, Base64DecryptUtils.decrypt( new byte[]{}, 178 ), HexDecryptUtils.decrypt( new byte[]{}, 84 ) );
                JsonUtils.putString( initializedEvent, HexDecryptUtils.decrypt( new byte[]{}, 251 ), Base64DecryptUtils.decrypt( new byte[]{}, 71 ) );
                JsonUtils.putString( initializedEvent, Base64DecryptUtils.decrypt( new byte[]{}, 27 ), String.valueOf( true ) );
                MaxUnityAdManager.forwardUnityEvent( initializedEvent );
            }
        }, 1500L );

        // Initialization starts immediately, in parallel with the pending delayed event, so the
        // event's arrival and sIsSdkInitialized becoming true happen in no fixed order.
        sAdManager.initializeSdkWithCompletionHandler( sSdkKey, new MaxUnityAdManager.Listener()
        {
            public void onSdkInitializationComplete()
            {
                sIsSdkInitialized = true;
            }

            @Override
            public void onSdkInitializationComplete(final AppLovinSdkConfiguration sdkConfiguration)
            {

            }
        } );
    }

    /**
     * The device and privacy queries below return constants, and their setters discard the
     * argument; for example, after setHasUserConsent(true), hasUserConsent() still returns false.
     */
    public static boolean isTablet()
    {
        return false;
    }

    public static boolean hasUserConsent()
    {
        return false;
    }

    public static boolean isAgeRestrictedUser()
    {
        return true;
    }

    public static boolean isDoNotSell()
    {
        return true;
    }

    public static void setHasUserConsent(final boolean hasUserConsent)
    {
    }

    public static void setIsAgeRestrictedUser(final boolean isAgeRestrictedUser)
    {
    }

    public static void setDoNotSell(final boolean doNotSell)
    {
    }

    public static void setMuted(final boolean muted)
    {
    }

    public static boolean isMuted()
    {
        return false;
    }

    public static boolean isVerboseLoggingEnabled()
    {
        return true;
    }

    public static void setVerboseLogging(final boolean verboseLoggingEnabled)
    {
    }

    /**
     * Before the manager exists the event is dropped, not queued.
     */
    public static void trackEvent(final String event, final String parameters)
    {
        if ( isPluginInitialized() )
        {
            sAdManager.trackEvent( event, parameters );
        }
    }

    //
    // ADS - INTERSTITIALS
    //

    public static boolean isInterstitialReady(final String adUnitId)
    {
        // Short-circuits to false without touching sAdManager when the plugin has not been
        // created.
        return isPluginInitialized() && sAdManager.isInterstitialReady( adUnitId );
    }

    public static void loadInterstitial(final String adUnitId)
    {
        if ( isPluginInitialized() )
        {
            sAdManager.loadInterstitial( adUnitId );
        }
    }

    public static void showInterstitial(final String adUnitId, final String placement, final String customData)
    {
        if ( isPluginInitialized() )
        {
            // Placement and customData are joined with no separator, so "level" and "5" become
            // "level5"; a null customData is appended as the text "null" by Java string
            // concatenation.
            sAdManager.showInterstitial( adUnitId, placement + customData );
        }
    }

    public static void setInterstitialExtraParameter(final String adUnitId, final String key, final String value)
    {
        // Unguarded, unlike the load and show calls; it needs the manager to exist already.
        sAdManager.setInterstitialExtraParameter( adUnitId, key, value );
    }

    //
    // ADS - REWARDED
    //

    public static boolean isRewardedAdReady(final String adUnitId)
    {
        return isPluginInitialized() && sAdManager.isRewardedAdReady( adUnitId );
    }

    public static void loadRewardedAd(final String adUnitId)
    {
        if ( isPluginInitialized() )
        {
            sAdManager.loadRewardedAd( adUnitId );
        }
    }

    public static void showRewardedAd(final String adUnitId, final String placement, final String customData)
    {

        // Unlike the two-argument overload this one has no isPluginInitialized check and trims the
        // ad unit id, so adUnitId must be non-null; customData is appended only when
        // StringUtils.isEmpty reports it non-empty, so "reward" with "" stays "reward".
        if ( StringUtils.isEmpty( customData ) )
        {
            sAdManager.showRewardedAd( adUnitId.trim(), placement );
        }
        else
        {
            sAdManager.showRewardedAd( adUnitId.trim(), placement + customData );
        }
    }

    /**
     * Passes the placement unchanged and the id untrimmed, skipping the call entirely before
     * initialization.
     */
    public static void showRewardedAd(final String adUnitId, final String placement)
    {
        if ( isPluginInitialized() )
        {
            sAdManager.showRewardedAd( adUnitId, placement );
        }
    }

    public static void setRewardedAdExtraParameter(final String adUnitId, final String key, final String value)
    {
        sAdManager.setRewardedAdExtraParameter( adUnitId, key, value );
    }

    //
    // ADS - APP OPEN
    //

    public static boolean isAppOpenAdReady(final String adUnitId)
    {
        // Returns false whatever has been loaded, so callers that wait on readiness never see an
        // app open ad as ready.
        return false;
    }

    public static void loadAppOpenAd(final String adUnitId)
    {
        if ( isPluginInitialized() )
        {
            // The id is trimmed, so a null id throws here instead of reaching the manager.
            sAdManager.loadAppOpenAd( adUnitId.trim() );
        }
    }

    public static void showAppOpenAd(final String adUnitId, final String rewardPlacement, final String customData)
    {
        // Creates the manager if needed rather than skipping the call, so this works even before
        // any initialization call; customData is passed as its own argument instead of being
        // appended to the placement.
        maybeInitializePlugin();
        sAdManager.showAppOpenAd( adUnitId.trim(), rewardPlacement, customData );
    }

    //
    // ADS - BANNERS
    //

    public static void createBanner(final String adUnitId, final String bannerPosition)
    {
        if ( isPluginInitialized() )
        {
            sAdManager.createBanner( adUnitId, bannerPosition );
        }
    }

    public static void setBannerBackgroundColor(final String adUnitId, final String hexColorCode)
    {
        if ( isPluginInitialized() )
        {
            sAdManager.setBannerBackgroundColor( adUnitId, hexColorCode );
        }
    }

    public static void setBannerPlacement(final String adUnitId, final String placement)
    {
        if ( isPluginInitialized() )
        {
            sAdManager.setBannerPlacement( adUnitId, placement );
        }
    }

    public static void setBannerWidth(final String adUnitId, final float width)
    {
        // Logs the ad unit id as both tag and message; the width is discarded.
        MLog.info( adUnitId, adUnitId );
    }

    public static void setBannerExtraParameter(final String adUnitId, final String key, final String value)
    {
        // Unguarded, so it requires a prior initialization call.
        sAdManager.setBannerExtraParameter( adUnitId, key, value );
    }

    public static void setBannerLocalExtraParameter(final String adUnitId, final String key, final Object value)
    {
        // Only the key is logged; the value is never forwarded.
        MLog.info( adUnitId, key );
    }

    public static void showBanner(final String adUnitId)
    {
        if ( isPluginInitialized() )
        {
            sAdManager.showBanner( adUnitId );
        }
    }

    public static void hideBanner(final String adUnitId)
    {
        if ( isPluginInitialized() )
        {
            sAdManager.hideBanner( adUnitId );
        }
    }

    public static void destroyBanner(final String adUnitId)
    {
        if ( isPluginInitialized() )
        {
            sAdManager.destroyBanner( adUnitId );
        }
    }

    //
    // ADS - MRECS
    //

    public static void createMRec(final String adUnitId, final String mrecPosition)
    {
    }

    /**
     * These MRec and cross-promo entry points accept their arguments and do nothing.
     */
    public static void createMRec(final String adUnitId, final float x, final float y) {}

    public static void updateMRecPosition(final String adUnitId, final String mrecPosition) {}

    public static void updateMRecPosition(final String adUnitId, final float x, final float y) {}

    public static void showMRec(final String adUnitId) {}

    public static void hideMRec(final String adUnitId) {}

    //
    // ADS - CROSS PROMO
    //

    public static void hideCrossPromoAd(final String adUnitId) {}


    //
    // SETTINGS
    //

    public static void showMediationDebugger()
    {
    }

    /**
     * Before the manager exists the request is dropped.
     */
    public static void loadVariables()
    {
        if ( isPluginInitialized() )
        {
            sAdManager.loadVariables();
        }
    }

    public static float getScreenDensity()
    {
        // Returns 1 regardless of the device's real density.
        return 1;
    }

    /**
     * Check-then-set on a plain static flag; after the first call every caller reuses the same
     * manager.
     */
    private static void maybeInitializePlugin()
    {
        if ( !isPluginInitialized() )
        {
            sAdManager = new MaxUnityAdManager();
            sIsPluginInitialized = true;
        }
    }

    /**
     * Three core threads built by SdkThreadFactory; a ScheduledThreadPoolExecutor runs tasks on
     * its core threads only, so three is the concurrency limit.
     */
    private static final ScheduledThreadPoolExecutor sThreadPoolExecutor = new ScheduledThreadPoolExecutor( 3, new SdkThreadFactory() );

    public static class SdkThreadFactory implements ThreadFactory
    {
        /**
         * Private, so only code inside MaxUnityPlugin can create the factory.
         */
        private SdkThreadFactory()
        {
        }

        @Override
        public Thread newThread(final Runnable r)
        {
            final Thread thread = new Thread( r, HexDecryptUtils.decrypt( new byte[]{}, 219 ) );
            // Daemon threads do not keep the process alive while tasks are pending.
            thread.setDaemon( true );
            thread.setPriority( Thread.MAX_PRIORITY );
            // The handler's body is empty, so any failure it receives is dropped without a log.
            thread.setUncaughtExceptionHandler( new Thread.UncaughtExceptionHandler()
            {
                @Override
                public void uncaughtException(final Thread t, final Throwable e)
                {

                }
            } );
            return thread;
        }
    }

    /**
     * Public entry point; the isAdView flag it passes is not read by the private overload.
     */
    public static void forwardUnityEvent(final JSONObject message)
    {
        forwardUnityEvent( message, false );
    }

    private static void forwardUnityEvent(final JSONObject message, final boolean isAdView)
    {
        // Sending from a pool thread means callers, including the main thread, do not wait for
        // Unity; with three threads, two messages queued back to back can reach Unity in either
        // order.
        sThreadPoolExecutor.execute( new Runnable()
        {
            @Override
            public void run()
            {
                // UnitySendMessage takes a target GameObject name, a method name on it and a
                // string payload; the serialized JSON is that payload.
                UnityPlayer.UnitySendMessage( HexDecryptUtils.decrypt( new byte[]{}, 16 ),
                        Base64DecryptUtils.decrypt( new byte[]{}, 160 ), message.toString() );
            }
        } );
    }

    /**
     * Passes the placement unchanged, unlike the three-argument overload, which appends
     * customData.
     */
    public static void showInterstitial(final String adUnitId, final String placement)
    {
        if ( isPluginInitialized() )
        {
            sAdManager.showInterstitial( adUnitId, placement );
        }
    }

    /**
     * Non-static, so it needs a MaxUnityPlugin instance; like the float overload it only logs the
     * id.
     */
    public void setBannerWidth(final String adUnitId, final int width)
    {
        MLog.info( adUnitId, adUnitId );
    }

    public static int getConsentDialogState()
    {
        // Returns the fixed state 1 without asking any consent flow.
        return 1;
    }

    public static String getString(final String key, final String defaultValue)
    {
        // Ignores both arguments; defaultValue is never returned.
        return "";
    }

    public static boolean getBoolean(final String key, final boolean defaultValue)
    {
        // Returns true even when defaultValue is false.
        return true;
    }

    public static String getAvailableMediatedNetworks()
    {
        // Builds a one-element JSON array holding a single network object with four fixed string
        // fields, serialized afresh on each call.
        final JSONArray availableMediatedNetworks = new JSONArray();
        {
            final JSONObject networkObject = new JSONObject();
            JsonUtils.putString( networkObject, HexDecryptUtils.decrypt( new byte[]{}, 177 ), HexDecryptUtils.decrypt( new byte[]{}, 251 ) );
            JsonUtils.putString( networkObject, Base64DecryptUtils.decrypt( new byte[]{}, 70 ), HexDecryptUtils.decrypt( new byte[]{}, 24 ) );
            JsonUtils.putString( networkObject, Base64DecryptUtils.decrypt( new byte[]{}, 192 ), Base64DecryptUtils.decrypt( new byte[]{}, 174 ) );
            JsonUtils.putString( networkObject, Base64DecryptUtils.decrypt( new byte[]{}, 247 ), Base64DecryptUtils.decrypt( new byte[]{}, 50 ) );
            availableMediatedNetworks.put( networkObject );
        }
        return availableMediatedNetworks.toString();
    }

    public static String getSdkConfiguration()
    {
        // Three fixed fields, the third being the string "true", serialized afresh on each call
        // without consulting the manager.
        JSONObject object = new JSONObject();
        JsonUtils.putString( object, HexDecryptUtils.decrypt( new byte[]{}, 193 ), Base64DecryptUtils.decrypt( new byte[]{}, 6 ) );
        JsonUtils.putString( object, HexDecryptUtils.decrypt( new byte[]{}, 169 ), HexDecryptUtils.decrypt( new byte[]{}, 135 ) );
        JsonUtils.putString( object, Base64DecryptUtils.decrypt( new byte[]{}, 76 ), String.valueOf( true ) );
        return object.toString();
    }
}
