package com.cyretro.unity;

import ads.banner.control.BaseActivity;
import ads.banner.control.JsonPayload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.ad.splash.AdController;

import com.cyretro.sdk.AppLovinSdkConfiguration;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * The ad manager behind {@link MaxUnityPlugin}: it hands the game's MAX ad calls to the app's own
 * ad stack (the facade {@link BaseActivity}, where the ad unit id is the position id) and turns the
 * stack's answers, {@link JsonPayload} events on EventBus and the states of its ad units, into MAX
 * events for Unity.
 */
public class MaxUnityAdManager
{
    private static final String TAG = "MaxUnityAdManager";

    /** The Unity object and method that take the MAX events. */
    static final String UNITY_OBJECT = "MaxSdkCallbacks";
    static final String UNITY_METHOD = "ForwardEvent";

    /**
     * Told when the SDK is initialized.
     */
    public interface Listener
    {
        void onSdkInitializationComplete(AppLovinSdkConfiguration sdkConfiguration);

        void onSdkInitializationComplete();
    }

    /**
     * Callback type of the Unity side; only passed through.
     */
    public interface BackgroundCallback { }

    /**
     * An ad format, the kind of ad the stack opens for it and the names of its MAX events; null where
     * the format has no such event.
     */
    private enum AdFormat
    {
        INTERSTITIAL( "interstitial", "OnInterstitialLoadedEvent", "OnInterstitialLoadFailedEvent", "OnInterstitialClickedEvent",
                      "OnInterstitialDisplayedEvent", "OnInterstitialAdFailedToDisplayEvent", "OnInterstitialHiddenEvent", null ),
        REWARDED( "reward", "OnRewardedAdLoadedEvent", "OnRewardedAdLoadFailedEvent", "OnRewardedAdClickedEvent",
                  "OnRewardedAdDisplayedEvent", "OnRewardedAdFailedToDisplayEvent", "OnRewardedAdHiddenEvent",
                  "OnRewardedAdReceivedRewardEvent" ),
        APP_OPEN( "splash", "OnAppOpenAdLoadedEvent", "OnAppOpenAdLoadFailedEvent", "OnAppOpenAdClickedEvent",
                  "OnAppOpenAdDisplayedEvent", "OnAppOpenAdFailedToDisplayEvent", "OnAppOpenAdHiddenEvent", null ),
        // a banner has no displayed / hidden events; a failed show is told as a failed load
        BANNER( "banner", "OnBannerAdLoadedEvent", "OnBannerAdLoadFailedEvent", "OnBannerAdClickedEvent",
                null, "OnBannerAdLoadFailedEvent", null, null );

        final String kind;
        final String loaded;
        final String loadFailed;
        final String clicked;
        final String displayed;
        final String displayFailed;
        final String hidden;
        final String reward;

        AdFormat(final String kind, final String loaded, final String loadFailed, final String clicked, final String displayed,
                 final String displayFailed, final String hidden, final String reward)
        {
            this.kind = kind;
            this.loaded = loaded;
            this.loadFailed = loadFailed;
            this.clicked = clicked;
            this.displayed = displayed;
            this.displayFailed = displayFailed;
            this.hidden = hidden;
            this.reward = reward;
        }
    }

    /** The format of each ad unit the game has used; the stack's events for other positions are not the game's. */
    private final Map<String, AdFormat> mFormats = new HashMap<>();
    /** The placement of each ad unit's last show (or the banner placement). */
    private final Map<String, String> mPlacements = new HashMap<>();

    private final Handler mMainHandler = new Handler( Looper.getMainLooper() );

    /** The report kinds and states of an ad unit that end its load failed. */
    private static final List<String> LOAD_FAILURES = Arrays.asList( "error", "load_error", "report", "failed" );

    /**
     * Creates the manager and subscribes it to the ad stack's events.
     */
    public MaxUnityAdManager()
    {
        EventBus.getDefault().register( this );
    }

    //
    // INITIALIZATION
    //

    /**
     * The ad stack initializes itself, so the SDK counts as initialized at once: both listener methods are called.
     */
    public void initializeSdkWithCompletionHandler(final String sdkKey, final Listener listener)
    {
        if ( listener == null ) return;

        listener.onSdkInitializationComplete( new AppLovinSdkConfiguration() );
        listener.onSdkInitializationComplete();
    }

    /**
     * Sends an event to Unity as JSON text.
     */
    public static void forwardUnityEvent(final JSONObject event)
    {
        UnityPlayer.UnitySendMessage( UNITY_OBJECT, UNITY_METHOD, event.toString() );
    }

    /**
     * The ad stack tracks no events; the event is only logged.
     */
    public void trackEvent(final String event, final String parameters)
    {
        Log.d( TAG, "trackEvent " + event + " " + parameters );
    }

    /**
     * The ad stack has no remote variables; Unity is told they are up to date.
     */
    public void loadVariables()
    {
        forwardUnityEvent( event( "OnVariablesUpdatedEvent", null ) );
    }

    //
    // INTERSTITIALS
    //

    public boolean isInterstitialReady(final String adUnitId)
    {
        return isReady( adUnitId, AdFormat.INTERSTITIAL );
    }

    public void loadInterstitial(final String adUnitId)
    {
        load( adUnitId, AdFormat.INTERSTITIAL );
    }

    public void showInterstitial(final String adUnitId, final String placement)
    {
        show( adUnitId, AdFormat.INTERSTITIAL, placement );
    }

    /**
     * The ad stack takes no extra parameters; only logged.
     */
    public void setInterstitialExtraParameter(final String adUnitId, final String key, final String value)
    {
        logExtraParameter( adUnitId, key, value );
    }

    //
    // REWARDED
    //

    public boolean isRewardedAdReady(final String adUnitId)
    {
        return isReady( adUnitId, AdFormat.REWARDED );
    }

    public void loadRewardedAd(final String adUnitId)
    {
        load( adUnitId, AdFormat.REWARDED );
    }

    public void showRewardedAd(final String adUnitId, final String placement)
    {
        show( adUnitId, AdFormat.REWARDED, placement );
    }

    /**
     * The ad stack takes no extra parameters; only logged.
     */
    public void setRewardedAdExtraParameter(final String adUnitId, final String key, final String value)
    {
        logExtraParameter( adUnitId, key, value );
    }

    //
    // APP OPEN
    //

    public void loadAppOpenAd(final String adUnitId)
    {
        load( adUnitId, AdFormat.APP_OPEN );
    }

    /**
     * Shows an app open ad; the custom data is not used by the ad stack.
     */
    public void showAppOpenAd(final String adUnitId, final String placement, final String customData)
    {
        show( adUnitId, AdFormat.APP_OPEN, placement );
    }

    //
    // BANNERS
    //

    /**
     * The ad stack lays the banner out itself, so the position is not used; answers with a loaded or failed event.
     */
    public void createBanner(final String adUnitId, final String bannerPosition)
    {
        load( adUnitId, AdFormat.BANNER );
    }

    /**
     * The ad stack draws its own banner background; only logged.
     */
    public void setBannerBackgroundColor(final String adUnitId, final String hexColorCode)
    {
        Log.d( TAG, "setBannerBackgroundColor " + adUnitId + " " + hexColorCode );
    }

    /**
     * Keeps the placement, which goes with the banner's events.
     */
    public void setBannerPlacement(final String adUnitId, final String placement)
    {
        if ( adUnitId == null ) return;

        synchronized ( mFormats )
        {
            mPlacements.put( adUnitId, placement );
        }
    }

    /**
     * The ad stack takes no extra parameters; only logged.
     */
    public void setBannerExtraParameter(final String adUnitId, final String key, final String value)
    {
        logExtraParameter( adUnitId, key, value );
    }

    public void showBanner(final String adUnitId)
    {
        if ( adUnitId == null ) return;

        remember( adUnitId, AdFormat.BANNER );
        onMainThread( new Runnable()
        {
            @Override
            public void run()
            {
                BaseActivity.getInstance().openAd( adUnitId, AdFormat.BANNER.kind );
            }
        } );
    }

    public void hideBanner(final String adUnitId)
    {
        closeAd( adUnitId );
    }

    /**
     * Closes the banner and forgets it, so later events of its position no longer go to Unity.
     */
    public void destroyBanner(final String adUnitId)
    {
        if ( adUnitId == null ) return;

        synchronized ( mFormats )
        {
            mFormats.remove( adUnitId );
            mPlacements.remove( adUnitId );
        }
        closeAd( adUnitId );
    }

    //
    // AD STACK EVENTS
    //

    /**
     * Turns an event of the ad stack into MAX events for Unity, if its position is one of the game's ad units.
     */
    @Subscribe
    public void onAdEvent(final JsonPayload payload)
    {
        if ( payload == null || payload.getName() == null ) return;

        final String adUnitId = payload.getName();
        final AdFormat format;
        final String placement;
        synchronized ( mFormats )
        {
            format = mFormats.get( adUnitId );
            placement = mPlacements.get( adUnitId );
        }
        if ( format == null ) return;

        if ( payload.getWidth() == JsonPayload.CLICKED )
        {
            forwardAdEvent( format.clicked, adUnitId, placement );
        }
        else if ( payload.getWidth() == JsonPayload.RESULT )
        {
            if ( payload.getIndex() == 0 )
            {
                forwardAdEvent( format.displayed, adUnitId, placement );
            }
            else
            {
                forwardDisplayFailed( format, adUnitId, placement, String.valueOf( payload.getIndex() ), payload.getMode() );
            }
        }
    }

    private static void forwardDisplayFailed(final AdFormat format, final String adUnitId, final String placement,
                                             final String errorCode, final String errorMessage)
    {
        if ( format.displayFailed == null ) return;

        final JSONObject failed = event( format.displayFailed, adUnitId );
        JsonUtils.putString( failed, "placement", placement );
        JsonUtils.putString( failed, "errorCode", errorCode );
        JsonUtils.putString( failed, "errorMessage", errorMessage );
        forwardUnityEvent( failed );
    }

    //
    // HELPERS
    //

    private boolean isReady(final String adUnitId, final AdFormat format)
    {
        if ( adUnitId == null ) return false;

        remember( adUnitId, format );
        return BaseActivity.getInstance().isAdReady( adUnitId );
    }

    /**
     * Loads an ad of the format's kind through the ad stack without showing it: answers Unity with a
     * loaded event once the unit has its ad, or a failed one with the stack's error code.
     */
    private void load(final String adUnitId, final AdFormat format)
    {
        if ( adUnitId == null ) return;

        remember( adUnitId, format );
        onMainThread( new Runnable()
        {
            @Override
            public void run()
            {
                BaseActivity.getInstance().openAd( adUnitId, format.kind, new AdController.Listener()
                {
                    private boolean answered;

                    @Override
                    public void onStateChanged(final AdController unit, final String state)
                    {
                        onReport( unit, state, "" );
                    }

                    @Override
                    public void onReport(final AdController unit, final String kind, final String code)
                    {
                        if ( answered ) return;

                        if ( "loaded".equals( unit.state ) || "showing".equals( unit.state ) )
                        {
                            answered = true;
                            forwardUnityEvent( event( format.loaded, adUnitId ) );
                        }
                        else if ( LOAD_FAILURES.contains( kind ) )
                        {
                            answered = true;
                            final JSONObject failed = event( format.loadFailed, adUnitId );
                            JsonUtils.putString( failed, "errorCode", TextUtils.isEmpty( code ) ? "-1" : code );
                            JsonUtils.putString( failed, "errorMessage", BaseActivity.NO_AD );
                            forwardUnityEvent( failed );
                        }
                    }
                }, false );
            }
        } );
    }

    /**
     * Shows an ad of the format's kind through the ad stack: Unity hears it displayed or failed, its
     * clicks, and when it closes the reward if the stack reported one, then the hidden event.
     */
    private void show(final String adUnitId, final AdFormat format, final String placement)
    {
        if ( adUnitId == null ) return;

        synchronized ( mFormats )
        {
            mFormats.put( adUnitId, format );
            mPlacements.put( adUnitId, placement );
        }
        onMainThread( new Runnable()
        {
            @Override
            public void run()
            {
                BaseActivity.getInstance().openAd( adUnitId, format.kind, new AdController.Listener()
                {
                    private boolean answered;

                    @Override
                    public void onReport(final AdController unit, final String kind, final String code)
                    {
                        if ( "click".equals( kind ) )
                        {
                            forwardAdEvent( format.clicked, adUnitId, placement );
                        }
                        else if ( !answered && ( "shown".equals( kind ) || "show".equals( kind ) ) )
                        {
                            answered = true;
                            forwardAdEvent( format.displayed, adUnitId, placement );
                        }
                        else if ( !answered && LOAD_FAILURES.contains( kind ) )
                        {
                            answered = true;
                            forwardDisplayFailed( format, adUnitId, placement, TextUtils.isEmpty( code ) ? "-1" : code, BaseActivity.NO_AD );
                        }
                    }

                    @Override
                    public void onStateChanged(final AdController unit, final String state)
                    {
                        onReport( unit, state, "" );
                        if ( !"dismissed".equals( state ) && !"released".equals( state ) ) return;

                        unit.listeners.remove( this );
                        if ( unit.rewarded )
                        {
                            forwardAdEvent( format.reward, adUnitId, placement );
                        }
                        forwardAdEvent( format.hidden, adUnitId, placement );
                    }
                }, true );
            }
        } );
    }

    private void closeAd(final String adUnitId)
    {
        if ( adUnitId == null ) return;

        onMainThread( new Runnable()
        {
            @Override
            public void run()
            {
                BaseActivity.getInstance().closeAd( adUnitId );
            }
        } );
    }

    private void remember(final String adUnitId, final AdFormat format)
    {
        synchronized ( mFormats )
        {
            mFormats.put( adUnitId, format );
        }
    }

    /**
     * Runs the call at once on the main thread, else posts it there (Unity calls come on its own thread).
     */
    private void onMainThread(final Runnable runnable)
    {
        if ( Looper.myLooper() == Looper.getMainLooper() )
        {
            runnable.run();
        }
        else
        {
            mMainHandler.post( runnable );
        }
    }

    private static void forwardAdEvent(final String name, final String adUnitId, final String placement)
    {
        if ( name == null ) return;

        final JSONObject event = event( name, adUnitId );
        JsonUtils.putString( event, "placement", placement );
        forwardUnityEvent( event );
    }

    private static JSONObject event(final String name, final String adUnitId)
    {
        final JSONObject event = new JSONObject();
        JsonUtils.putString( event, "name", name );
        JsonUtils.putString( event, "adUnitId", adUnitId );
        return event;
    }

    private static void logExtraParameter(final String adUnitId, final String key, final String value)
    {
        Log.d( TAG, "extra parameter not used: " + adUnitId + " " + key + "=" + value );
    }
}
