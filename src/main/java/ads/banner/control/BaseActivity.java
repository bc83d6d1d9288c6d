/*
 * Routes each call of the game to the service behind it and answers on the default EventBus. One
 * shared instance is created lazily. initContext must run first with the game screen, because the
 * methods that use the activity or the application context read the fields it sets. Ads use one
 * AdController unit per position, kept in adUnits so that closeAd, isAdReady and the banner
 * lookups can find it again. Server-backed calls pass a name and arguments to GameServer.request
 * and usually post its answer string inside an SdkCallbackEvent.
 */
package ads.banner.control;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import com.daldafen.SdkCallbackEvent;
import com.game.server.GameServer;
import com.x.analytics.AnalyticsHub;
import com.x.social.AgentManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import ads.banner.cache.store.page.Logger2;
import app.ad.splash.AdController;
import app.ad.template.Placeholder;
import app.core.ads.data.AdContainer;
import app.idcard.IdCardValidator;
import app.stats.hook.ServiceCallback;
import app.stats.hook.StatsSnapshot;

/**
 * The game's way into the app: each call of the game screen goes to the part of the app that serves
 * it, and the answers go back on EventBus as {@link SdkCallbackEvent} and {@link JsonPayload}.
 * Payments, cash-out, invite, pvp, red packets, CDKeys, real-name certification and the server's
 * configs go to the game server; a call whose service is missing answers failed.
 */
public class BaseActivity implements LifecycleObserver {
    private static final String TAG = "GameSdk";
    /** Request code of the permissions the game asks for; the game screen answers it to Unity. */
    public static final int PERMISSION_REQUEST = 1;
    /** Error text of an ad answer when no ad can be shown. */
    public static final String NO_AD = "no ad";
    /** Code text of an ad answer when the ad was shown. */
    public static final String AD_SHOWN = "0";
    /**
     * Name of the private preferences file that holds the install id made by getUuid.
     */
    private static final String PREFS = "game_sdk";
    /**
     * Created lazily by getInstance, under the class lock.
     */
    private static BaseActivity instance;

    /**
     * Main-thread handler for delayed work: setKeyEnable changes and scheduled notifications.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until initContext stores the game screen and its application context.
     */
    private Activity activity;
    private Context context;
    private ExitCallback exitCallback;
    /**
     * Starts true and changes only when a setKeyEnable delay has passed.
     */
    private boolean keyEnable = true;
    /**
     * Sent to the server by getVerForNet.
     */
    private boolean forceUpdate;
    private boolean consumeOrderSwitch;
    private boolean authForceClose;
    /**
     * 0 until setPayWxFirst sets 1 or setPayZfbFirst sets 2. getDefaultPayType returns it; the
     * payType argument of orderPayWithType does not change it.
     */
    private int payType;
    /**
     * Either 0 or 1. Set by certification and by the handler of the registration screen.
     */
    private int authState;
    /**
     * Sent with closeAccount and getAccountLevel. Set by setAccountId and by both hooks that
     * openAuth installs.
     */
    private String accountId = "";
    /**
     * Sent by initGameConfig; stays empty until setGameName is called.
     */
    private String gameName = "";
    /**
     * Sent by getChatList; stays empty until setSceneName is called.
     */
    private String sceneName = "";

    public interface ExitCallback {
        void onExit();
    }

    public interface ResultCallback {
        void onResult(boolean ok, String data);
    }

    /**
     * Synchronized, so two threads calling it for the first time receive the same instance.
     */
    public static synchronized BaseActivity getInstance() {
        if (instance == null) {
            instance = new BaseActivity();
        }
        return instance;
    }

    /** Sets up what the app's parts need from the game screen. */
    public void initContext(Activity activity) {
        // Both fields are stored first, because getConfigValue, loadSdkConfig and askConsent below
        // read them. The application context is used for meta-data, preferences and system
        // services.
        this.activity = activity;
        this.context = activity.getApplicationContext();
        AnalyticsHub.getInstance().init(activity);
        app.deeplink.init.ModuleLoader.initAll(activity.getApplication());
        adsdk.base.lib.shared.common.app.ads.core.AppContext.init(activity);
        // the ad SDK the app carries asks the ad server of the app's configuration
        AppConfig.ad.sdk.core.lib.server.loader.AdRequestManager.serverUrl = getConfigValue("adServer");
        // the ad wrappers show their ads on the current activity; the game screen is already up
        app.sdk.ad.ui.widget.tracking.CurrentActivityHolder.getInstance().update(activity);
        app.util.StringUtils2.init(context);
        // the game screen is the host, up and ready
        app.host.activity.Placeholder.core.Placeholder.dispatching()
                .setContextHolder(new app.host.activity.Placeholder.core.AppContextHolder(activity, 1, 1));
        // The dispatcher is initialised with the appkey meta-data value.
        Placeholder.getInstance().initialize(getAppKey());
        // Runs before askConsent, which may open the agreement screen, so the agreement urls and
        // screen settings are already copied from the meta-data by then.
        loadSdkConfig();
        // The social agent's default result callback posts each result to the game as a type-1
        // event, carrying the ok flag and the values as JSON.
        AgentManager.getInstance().setResultCallback(socialResult((ok, data) -> post(new SdkCallbackEvent(1, ok, data))));
        // Last step: starts the consent screen over the game unless the agreement was already
        // accepted.
        askConsent();
    }

    public void setExitCallBack(ExitCallback callback) {
        this.exitCallback = callback;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean getKeyEnable() {
        return keyEnable;
    }

    /** The keys work whenever the game screen is in front. */
    public boolean isKey() {
        return true;
    }

    /**
     * The new value takes effect after delayMs on the main thread. Until then getKeyEnable keeps
     * returning the old value, and even a delay of 0 waits for the message queue.
     */
    public void setKeyEnable(final boolean enable, int delayMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                keyEnable = enable;
            }
        }, delayMs);
    }

    /** Whether the class of a module is in the app. */
    public boolean isExistModule(String className) {
        // Loading the class with Class.forName also runs its static initialisers. A
        // RuntimeException during the lookup counts as a missing module.
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Every answer to the game passes through the default EventBus; each subscriber's own thread
     * mode decides where it is delivered.
     */
    private void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Needs initContext first. The file is private to the app and is read again on each call.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- ads: the mediation dispatcher of app.ad.template and its per-type controllers ----

    /** The ad unit of each game position opened, carrying the position in its params. */
    private final HashMap<String, AdController> adUnits = new HashMap<>();

    /**
     * Tells the game what the ad stack did with one opening of a position: each click, then one
     * result, 0 when the ad was shown, else 1 with the stack's error code; a message ad's result is
     * its type-21 answer. A reward ad's result comes at its close: 0 only when its reward was earned.
     */
    private class AdAnswer implements AdController.Listener {
        private final String positionId;
        private final boolean message;
        private final boolean reward;
        /**
         * Keeps the game's result to one per opening: later states and reports after the first
         * answer are dropped, while clicks still go through.
         */
        private boolean answered;

        AdAnswer(String positionId, boolean message, boolean reward) {
            this.positionId = positionId;
            this.message = message;
            this.reward = reward;
        }

        /**
         * index and error go into a JsonPayload result. A message ad's event carries only the
         * position, so for it both are dropped.
         */
        private void answer(int index, String error) {
            if (!answered) {
                answered = true;
                post(message ? new SdkCallbackEvent(21, positionId) : new JsonPayload(positionId, JsonPayload.RESULT, index, error));
            }
        }

        @Override
        public void onStateChanged(AdController unit, String state) {
            // && binds tighter than ||, so this reads (shown and not reward) or (released and
            // rewarded). For example, a reward ad released with rewarded false skips this branch
            // and the next one answers 1.
            if ("shown".equals(state) && !reward || "released".equals(state) && unit.rewarded) {
                answer(0, AD_SHOWN);
            } else if ("failed".equals(state) || "released".equals(state)) {
                answer(1, NO_AD);
            }
        }

        @Override
        public void onReport(AdController unit, String kind, String code) {
            // Each click is posted with index 0 and no error, outside the one-result guard.
            if ("click".equals(kind)) {
                post(new JsonPayload(positionId, JsonPayload.CLICKED, 0, ""));
            } else if ("show".equals(kind) && !reward) {
                answer(0, AD_SHOWN);
            } else if ("error".equals(kind) || "load_error".equals(kind) || "report".equals(kind)) {
                // The stack's code is appended when there is one: code 5 gives "no ad: 5", and an
                // empty code gives plain "no ad".
                answer(1, TextUtils.isEmpty(code) ? NO_AD : NO_AD + ": " + code);
            }
        }
    }

    /** Opens an ad at the position; the game hears how it went. */
    public AdController openAd(String positionId) {
        // The kind is read from meta-data key adType.<position>. For position splash that is
        // adType.splash, and an unset key gives an empty kind, which the fallback below sends to
        // the banner controller.
        return openAd(positionId, getConfigValue("adType." + positionId));
    }

    /**
     * Opens an ad of the kind (reward, interstitial, splash, else a banner) at the position; the game
     * hears how it went.
     */
    public AdController openAd(String positionId, String adType) {
        // Whether to wait for the reward is decided here: only the kind "reward" makes the answer
        // wait for the release.
        return openAd(positionId, adType, new AdAnswer(positionId, false, "reward".equals(adType)), true);
    }

    public AdController openAd(String positionId, AdController.Listener listener, boolean show) {
        return openAd(positionId, getConfigValue("adType." + positionId), listener, show);
    }

    /**
     * Opens an ad of the kind at the position, or with show false only loads it, for the listener to
     * hear: the dispatcher routes the unit by its ad type, the position's "adType.<position>" in the
     * app's configuration unless the caller names it. Its type names are hidden strings, so when it
     * reaches no controller the unit goes to the reward controller for a "reward" kind, the full-screen
     * one for "interstitial" (shown over the game screen once loaded), the splash controller for
     * "splash", else to the banner controller, which loads its ad and shows a banner unit's on the game
     * screen by itself.
     */
    public AdController openAd(String positionId, String adType, AdController.Listener listener, boolean show) {
        // The position id doubles as the ad id, and the unit carries its kind so the dispatcher
        // can route on it.
        HashMap<String, String> params = new HashMap<>();
        params.put("posId", positionId);
        params.put("adId", positionId);
        params.put("adType", adType);
        AdController unit = new AdController(params);
        // The listener is attached before dispatch, so states reached during onEvent or
        // onPrepareAd are heard.
        unit.listeners.add(listener);
        // Replaces any earlier unit of the same position in the map; closeAd and isAdReady then
        // see only the newest unit.
        adUnits.put(positionId, unit);
        Placeholder dispatcher = Placeholder.getInstance();
        // With show true the dispatcher loads and shows the ad; with false it only prepares it.
        if (show) {
            dispatcher.onEvent(unit);
        } else {
            dispatcher.onPrepareAd(unit);
        }
        // Empty reports and a state still at new mean no dispatcher controller took the unit, so
        // the fallback routing runs. A unit that failed or reported anything is left alone.
        if (unit.reports.isEmpty() && "new".equals(unit.state)) {
            if ("reward".equals(unit.getAdType())) {
                if (show) {
                    // the reward wrapper asks for its video to be shown once it is loaded
                    unit.listeners.add((loaded, state) -> {
                        if ("showing".equals(state)) {
                            dispatcher.rewardVideoController.showReward(loaded, null);
                        }
                    });
                }
                // Loading starts after the show listener is attached, so a showing state reached
                // during the load still triggers showReward.
                dispatcher.rewardVideoController.loadReward(unit);
            } else if ("interstitial".equals(unit.getAdType())) {
                if (show) {
                    // Shows over the activity's content view once the unit is loaded. With show
                    // false the unit just stays loaded, which isAdReady reports.
                    unit.listeners.add((loaded, state) -> {
                        if ("loaded".equals(state)) {
                            dispatcher.fullScreenAdManager.showFullScreen(loaded, new AdContainer(activity.findViewById(android.R.id.content)));
                        }
                    });
                }
                dispatcher.fullScreenAdManager.loadFullScreen(unit);
            } else if ("splash".equals(unit.getAdType())) {
                if (show) {
                    // Splash uses the controller's own show and load entry points instead of an
                    // added listener.
                    dispatcher.baseActivity.handleShow(unit);
                } else {
                    dispatcher.baseActivity.handleLoad(unit);
                }
            } else {
                // The type parameter tells the banner controller to show (BANNER) or only load
                // (0).
                unit.putParam("type", String.valueOf(show ? AdController.BANNER : 0));
                dispatcher.bannerAdManager.onBannerLoad(unit);
            }
        }
        // The caller receives the same unit that adUnits holds.
        return unit;
    }

    /** The banner controller lays its ad out itself: the place and size are not used. */
    public void openAd(String positionId, int x, int y, int width, int height) {
        openAd(positionId);
    }

    /**
     * Place, size and size limit are ignored; the position opens with its configured kind.
     */
    public void openYsAd(String positionId, int x, int y, int width, int height) {
        openAd(positionId);
    }

    public void openYsAdLimitSize(String positionId, int x, int y, int width, int height, int limitSize) {
        openAd(positionId);
    }

    /** Closes the position's ad in every controller of the dispatcher; the game hears no more of it. */
    public void closeAd(String positionId) {
        // Removed first, so isAdReady, getAdPositionParam and getBannerHeight find nothing for the
        // position afterwards.
        AdController unit = adUnits.remove(positionId);
        if (unit != null) {
            // Listeners are cleared before close, so any state change the close causes reaches no
            // one, including the game.
            unit.listeners.clear();
            Placeholder.getInstance().recordShow(unit);
            unit.close();
        }
    }

    /** Whether the stack has loaded an ad for the position that is not shown yet. */
    public boolean isAdReady(String positionId) {
        AdController unit = adUnits.get(positionId);
        // Only the exact state loaded counts. A unit that is shown, failed or still loading is not
        // ready.
        return unit != null && "loaded".equals(unit.state);
    }

    public boolean isAdTypeExist(String adType) {
        return false;
    }

    public boolean isAdBeOpenInLevel(String positionId, int level) {
        return false;
    }

    /** A parameter of the position's ad unit, or "" when it has none. */
    public String getAdPositionParam(String positionId, String key) {
        AdController unit = adUnits.get(positionId);
        return unit == null ? "" : unit.getParam(key);
    }

    /** The height of the position's banner on the game screen, or 0 when it shows none. */
    public int getBannerHeight(String positionId) {
        AdController unit = adUnits.get(positionId);
        // The layout is looked up by the unit's id in the banner controller's layouts map. Its
        // height is 0 until it has been laid out.
        View layout = unit == null ? null : Placeholder.getInstance().bannerAdManager.banners.layouts.get(unit.getId());
        return layout == null ? 0 : layout.getHeight();
    }

    public void showMsgAD(String positionId, String param) {
        // A message ad is not treated as a reward ad and is opened with show true. Its kind still
        // comes from the meta-data, and param is ignored.
        openAd(positionId, new AdAnswer(positionId, true, false), true);
    }

    public void closeMSGAD(String positionId) {
        closeAd(positionId);
    }

    public void openAutoPos(String positionId) {
        openAd(positionId);
    }

    public void closeAutoPos(String positionId) {
        closeAd(positionId);
    }

    /**
     * Reported as the analytics event ad_exposure with the value "position,event", for example
     * "p1,show".
     */
    public void exposure(String positionId, String adEvent) {
        track("ad_exposure", positionId, adEvent);
    }

    /**
     * Reported as xyx_ad with the flag first, for example "true,p1".
     */
    public void xyxAdClickExposure(boolean clickOrExposure, String positionId) {
        track("xyx_ad", clickOrExposure, positionId);
    }

    public void updateADCfg() {
        // Requests like this one drop the server's answer string; the game receives no event from
        // them.
        GameServer.request("updateADCfg");
    }

    public int getHideAdFlag() {
        // The flag is kept in the shared AdConfig, so readers of AdConfig see the same value.
        return AdConfig.getInstance().getHideAdFlag();
    }

    public void setHideAdFlag(int flag) {
        AdConfig.getInstance().setHideAdFlag(flag);
    }

    public int getVideoLimitOpenNum() {
        return 0;
    }

    public void inviteADReport(int param) {
        // Answers as type 8 with local id 0. The invite calls below use ids 1 and up, and
        // pvpAdReport uses type 15 with id 0.
        serverCall(8, 0, "inviteADReport", param);
    }

    public void pvpAdReport(int param) {
        serverCall(15, 0, "pvpAdReport", param);
    }

    // ---- payments: the game server answers each order ----

    private void pay(int payValue, String tradeInfo, Object... params) {
        // Each order gets a new random trade id, which is returned to the game together with the
        // server's code.
        String tradeId = UUID.randomUUID().toString();
        String code = GameServer.request("orderPay", payValue, tradeInfo, tradeId, params);
        // The type-11 event is posted on the calling thread as soon as the request returns: code,
        // pay value, trade info and trade id.
        post(new SdkCallbackEvent(11, code, payValue, tradeInfo, tradeId));
    }

    public void orderPay(int payValue) {
        pay(payValue, "");
    }

    public void orderPay(int payValue, int destPrice) {
        pay(payValue, "", destPrice);
    }

    public void orderPay(int id, String info) {
        pay(id, info);
    }

    public void orderPay(int id, int a, String info) {
        pay(id, info, a);
    }

    public void orderPay(int id, int a, int b, String info) {
        pay(id, info, a, b);
    }

    public void orderPay(int id, int a, String b, String c, int d, String e, String f, String g) {
        // b becomes the trade info and a leads the extras. For example, (7, 2, "x", ...) pays 7
        // with info x, and the extras are 2 followed by c, d, e, f and g.
        pay(id, b, a, c, d, e, f, g);
    }

    public void orderPay(int id, int a, String b, String c, int d, String e, String f, String g, String h) {
        pay(id, b, a, c, d, e, f, g, h);
    }

    public void orderPay(HashMap<String, String> properties) {
        // The map is turned into a JSON object string used as the trade info, with pay value 0.
        // For example, sku=a gives {"sku":"a"}.
        pay(0, new JSONObject(properties).toString());
    }

    public void orderPay(int sdkType, HashMap<String, String> properties) {
        pay(0, new JSONObject(properties).toString(), sdkType);
    }

    public void orderPay(String sdkParam) {
        pay(0, sdkParam);
    }

    public void orderPayWithType(int payValue, int payType, int callbackType, String encrypt) {
        // encrypt is the trade info, and the payType and callbackType arguments travel as extras.
        pay(payValue, encrypt, payType, callbackType);
    }

    public boolean isPayReady() {
        return false;
    }

    public int getDefaultPayType() {
        return payType;
    }

    public void setPayWxFirst() {
        payType = 1;
    }

    public void setPayZfbFirst() {
        payType = 2;
    }

    public void reportPayResult(String orderId, int payName, int payMoney, int payType) {
        GameServer.request("reportPayResult", orderId, payName, payMoney, payType);
    }

    public String consumePayOrder(String billNo) {
        // Returns the server's answer for the bill directly instead of posting it.
        return GameServer.request("consumePayOrder", billNo);
    }

    public boolean getConsumeOrderSwitch() {
        return consumeOrderSwitch;
    }

    public void setConsumeOrderSwitch(boolean on) {
        consumeOrderSwitch = on;
    }

    public void replenishmentPayOrder() {
        GameServer.request("replenishmentPayOrder");
    }

    public void checkOrderId(String orderId) {
        GameServer.request("checkOrderId", orderId);
    }

    public void getLostOrderData() {
        GameServer.request("getLostOrderData");
    }

    public void getLostOrderDataV3() {
        GameServer.request("getLostOrderDataV3");
    }

    public void getOrderData(String orderId) {
        GameServer.request("getOrderData", orderId);
    }

    public void getOrderDataV3(String orderId) {
        GameServer.request("getOrderDataV3", orderId);
    }

    public void updateOrderState(String jsonData) {
        GameServer.request("updateOrderState", jsonData);
    }

    public void updateOrderStateV3(String jsonData) {
        GameServer.request("updateOrderStateV3", jsonData);
    }

    public void getProdouctData() {
        GameServer.request("getProductData");
    }

    public void getProdouctDataV3() {
        GameServer.request("getProductDataV3");
    }

    /** The orders paid and not yet shipped: none, since nothing is paid without the server. */
    public String getUnshippedOrderList() {
        GameServer.request("getUnshippedOrderList");
        return "";
    }

    public void getUnshippedOrderListInThread() {
        // Requests on a new thread and posts type 26 with an empty first value and the empty list
        // from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(new SdkCallbackEvent(26, "", getUnshippedOrderList()));
            }
        }).start();
    }

    public void showPayFailDialog() {
        // Shows the system cancel label as a short toast; no dialog is built.
        showToast(context.getString(android.R.string.cancel));
    }

    public boolean isBillingPointExist(String id) {
        return false;
    }

    public String getDefaultFeeInfo() {
        return "";
    }

    public String getDefaultFeeItem(int feeIndex) {
        return "";
    }

    public String getFeeInfoByType(int payType) {
        return "";
    }

    public String getFeeItemByTypeAndId(int payType, int feeId) {
        return "";
    }

    public int getChargeStatus() {
        return 0;
    }

    public void TJChargeResult(String jsonData) {
        track("charge_result", jsonData);
    }

    public boolean CDKeyIsSupport() {
        return false;
    }

    public void useCDKey(String cdKey) {
        // Posts type 14 with the server's answer, the key and an empty extra.
        post(new SdkCallbackEvent(14, GameServer.request("useCDKey", cdKey), cdKey, ""));
    }

    public boolean redeemEnable() {
        return false;
    }

    public void getDhmInfo(String param) {
        // Same event type as useCDKey, with param in place of the key.
        post(new SdkCallbackEvent(14, GameServer.request("getDhmInfo", param), param, ""));
    }

    // ---- account and social login ----

    /** Answers the callback with a social agent's result: ok with its values as JSON, failed without one. */
    private static ServiceCallback socialResult(final ResultCallback callback) {
        return new ServiceCallback() {
            @Override
            public void onResult(StatsSnapshot snapshot) {
                // Filled by the snapshot through setExtras. It stays empty when no snapshot
                // arrives, so a missing result answers "{}".
                HashMap<String, String> values = new HashMap<>();
                if (snapshot != null) {
                    snapshot.setExtras(values);
                }
                // ok is true only when a snapshot arrived and its id is 0. An id of 3 answers
                // false along with whatever extras the snapshot filled in.
                callback.onResult(snapshot != null && snapshot.getSnapshotId() == 0, new JSONObject(values).toString());
            }
        };
    }

    public void login(int type, ResultCallback callback) {
        AgentManager.getInstance().login(type, socialResult(callback));
    }

    public void loginAndGetUserInfo(final int type, final ResultCallback callback) {
        // Chains two agent calls. On login success it fetches the user info and that result goes
        // to the caller; a failed login skips the fetch and passes login's data on.
        login(type, new ResultCallback() {
            @Override
            public void onResult(boolean ok, String data) {
                if (ok) {
                    getUserInfo(type, callback);
                } else {
                    callback.onResult(false, data);
                }
            }
        });
    }

    public void getUserInfo(int type, ResultCallback callback) {
        AgentManager.getInstance().updateUserInfo(type, socialResult(callback));
    }

    public void getUserSysInfo(String func) {
        GameServer.request("getUserSysInfo", func);
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void closeAccount() {
        GameServer.request("closeAccount", accountId);
    }

    public void gameSystemLogin(int type, String userName, String nickname, String headImg, String openId, int os,
                                int language, int paySource, int level, HashMap<String, String> additional,
                                String serverId, String serverName, String balance) {
        // Only some arguments reach the server; nickname, head image, os, language, pay source and
        // server name are dropped.
        GameServer.request("gameSystemLogin", type, userName, openId, level, additional, serverId, balance);
    }

    public void gameSystemLogin(int type, String userName, String nickname, String headImg, String openId, int os,
                                int language, int paySource, int level, String additional,
                                String serverId, String serverName, String balance) {
        GameServer.request("gameSystemLogin", type, userName, openId, level, additional, serverId, balance);
    }

    public void gameSystemBind(String userName, String channel, String openId, String nickname, String headImg, int sex) {
        // Nickname, head image and sex are dropped; only the name, channel and openId are sent.
        GameServer.request("gameSystemBind", userName, channel, openId);
    }

    public void gameSystemReport(int type, String userId, int sceneId, int eventId, int viewId,
                                 HashMap<String, String> additional, String descr, String ext) {
        GameServer.request("gameSystemReport", type, userId, sceneId, eventId, viewId, additional, descr, ext);
    }

    public void gameSystemReport(int type, String userId, int sceneId, int eventId, int viewId,
                                 String additional, String descr, String ext) {
        GameServer.request("gameSystemReport", type, userId, sceneId, eventId, viewId, additional, descr, ext);
    }

    public void setGameSystemUrl(String url, String key) {
        GameServer.request("setGameSystemUrl", url, key);
    }

    public void reportUserGameInfo(String userId, String userName, int level, String serverId, String serverName,
                                   String roleId, int vipLevel, int power, String extra) {
        // User name and server name are dropped.
        GameServer.request("reportUserGameInfo", userId, level, serverId, roleId, vipLevel, power, extra);
    }

    public void reportUserData(String data) {
        // The server's answer must be an integer string. A non-numeric or null answer throws
        // NumberFormatException here, and no event is posted.
        post(new SdkCallbackEvent(23, data, Integer.parseInt(GameServer.request("reportUserData", data)), ""));
    }

    public void getReportUserData() {
        post(new SdkCallbackEvent(23, "", Integer.parseInt(GameServer.request("getReportUserData")), ""));
    }

    public void getAccountLevel() {
        // The server's answer is dropped, and an empty type-28 event is posted right after the
        // request.
        GameServer.request("getAccountLevel", accountId);
        post(new SdkCallbackEvent(28, ""));
    }

    public boolean isSupportSocialAgent(int type) {
        return AgentManager.getInstance().isSupportSocialAgent(type);
    }

    public void share(HashMap<String, String> params) {
        AgentManager.getInstance().share(params);
    }

    /** The WeChat agent's user info, answered to the game as a user-info result. */
    public void getWeChatInfo(int level) {
        // level is ignored; the agent manager's default agent is asked for the user info.
        AgentManager.getInstance().updateUserInfo(AgentManager.DEFAULT_UNKNOW_AGENT, socialResult(new ResultCallback() {
            @Override
            public void onResult(boolean ok, String data) {
                post(new SdkCallbackEvent(1, ok, data));
            }
        }));
    }

    public void openWxCustomer(String chatId, String openFun, ResultCallback callback) {
        AgentManager.getInstance().openWxCustomer(chatId, openFun, socialResult(callback));
    }

    public void openMiniProgram(String appId, String path) {
        AgentManager.getInstance().launchMiniProgram(AgentManager.DEFAULT_UNKNOW_AGENT, appId, path);
    }

    // ---- real name and anti-addiction ----

    /** The player's real-name state: 1 when the last certification or registration succeeded, else 0. */
    public int authState() {
        return authState;
    }

    public void certification(String name, String id) {
        // The id is checked locally first. An id that fails the check never reaches the server and
        // answers GameServer.FAILED.
        String code = identityCardVerification(id) ? GameServer.request("certification", name, id) : GameServer.FAILED;
        // Only the answer "0" marks the player certified; any other answer resets the state to 0.
        authState = "0".equals(code) ? 1 : 0;
        // The code is placed in the JSON without quotes, so answer 0 gives {"code":0}.
        post(new SdkCallbackEvent(24, "{\"code\":" + code + "}"));
    }

    public boolean identityCardVerification(String id) {
        // The validator returns error text, and empty or null text means the id passed.
        return TextUtils.isEmpty(IdCardValidator.validateIdCard(id));
    }

    /** Opens the real-name registration screen; the account it registers becomes the game's account. */
    public void openAuth() {
        sdk.core.common.base.agreement.AgreementManager.getInstance().init(activity);
        // The registration screen has two hooks: dataHandler records the account and also marks
        // the player certified, while callback only records the account.
        app.idcard.ToastActivity.dataHandler = account -> {
            setAccountId(account);
            authState = 1;
        };
        app.idcard.ToastActivity.callback = this::setAccountId;
        activity.startActivity(new Intent(activity, com.melvodor.RealNameRegisterActivity.class));
    }

    public void setAuthForceClose(boolean forceClose) {
        this.authForceClose = forceClose;
    }

    // ---- analytics ----

    /** Reports an event with its values (joined by commas) to the analytics services. */
    private void track(String event, Object... values) {
        // With no values the bare event is sent; otherwise the values are joined with commas. For
        // example, track("balance", 1, 50) sends "1,50".
        if (values.length == 0) {
            AnalyticsHub.getInstance().event(context, event);
        } else {
            AnalyticsHub.getInstance().event(context, event, TextUtils.join(",", values));
        }
    }

    public void bonus(double coin, int alertWin) {
        AnalyticsHub.getInstance().bonus(coin, alertWin);
    }

    public void bonus(String bonusId, int numbers, double coinNum, int power) {
        AnalyticsHub.getInstance().bonus(bonusId, numbers, coinNum, power);
    }

    public void buy(String item, int number, double price) {
        AnalyticsHub.getInstance().buy(item, number, price);
    }

    public void use(String item, int number, double price) {
        AnalyticsHub.getInstance().use(item, number, price);
    }

    public void TJCustomEvent(String eventId) {
        track(eventId);
    }

    public void TJCustomEvent(String eventId, String properties) {
        // The properties string goes to the hub unchanged, without the comma joining that track
        // applies.
        AnalyticsHub.getInstance().event(context, eventId, properties);
    }

    public void TJCustomEvent(String eventId, HashMap<String, String> properties) {
        AnalyticsHub.getInstance().event(context, eventId, properties);
    }

    public void TJEventValue(String eventId, HashMap<String, String> properties, int value) {
        AnalyticsHub.getInstance().eventValue(context, eventId, properties, value);
    }

    public void TJPay(double coinNum, double virtualCurrency, int payChannel) {
        AnalyticsHub.getInstance().pay(coinNum, virtualCurrency, payChannel);
    }

    public void TJPayAndBuy(double coinNum, String iapId, int itemNumber, double price, int payChannel) {
        AnalyticsHub.getInstance().pay(coinNum, iapId, itemNumber, price, payChannel);
    }

    public void profileSignIn(String accountId, String accountType) {
        // The hub takes the arguments in the opposite order: account type first, then account id.
        AnalyticsHub.getInstance().profileSignIn(accountType, accountId);
    }

    public void profileSignOff() {
        AnalyticsHub.getInstance().profileSignOff();
    }

    public void startLevel(String level) {
        AnalyticsHub.getInstance().startLevel(level);
    }

    public void finishLevel(String level, String param) {
        AnalyticsHub.getInstance().finishLevel(level, param);
    }

    public void failLevel(String level, String param) {
        AnalyticsHub.getInstance().failLevel(level, param);
    }

    public void onPageStart(String page) {
        AnalyticsHub.getInstance().onPageStart(page);
    }

    public void onPageEnd(String page) {
        AnalyticsHub.getInstance().onPageEnd(page);
    }

    public void setTjParameter(String param) {
        track("parameter", param);
    }

    public void kafkaReport(int type, String data) {
        // kafkaReport(2, "x") sends the event kafka with "2,x". The analytics wrappers below it
        // work the same way under their fixed event names.
        track("kafka", type, data);
    }

    public void reportAbTestAction(String action) {
        track("ab_test", action);
    }

    public void setTrackArtifact(String artifact) {
        track("artifact", artifact);
    }

    public void setALiYunUpData(String data) {
        track("upload", data);
    }

    public void reportBalance(int type, int balance) {
        track("balance", type, balance);
    }

    public void reportIntegral(String data) {
        track("integral", data);
    }

    // ---- pages and links ----

    public void openUrl(String url) {
        openDeepLink(url);
    }

    /** Opens a page in the in-app browser. */
    public void openInnerUrl(String url) {
        // Opened from initContext's activity.
        sdk.core.common.base.config.TaskExecutor.getInstance().openUrl(activity, url);
    }

    public void openActivityWeb(String url, String title) {
        openInnerUrl(url);
    }

    public void openDialogWeb(String url, String tipsText) {
        openInnerUrl(url);
    }

    public void OpenWebGLGame(String url) {
        openInnerUrl(url);
    }

    public void openQuestionH5(String url) {
        openInnerUrl(url);
    }

    public void openSurveyH5(String url) {
        openInnerUrl(url);
    }

    public void openNewIntegralActivity(String url) {
        // Goes through openUrl, so the url opens in an outside app with a view intent rather than
        // the in-app browser.
        openUrl(url);
    }

    public void openNewIntegralActivityV3(String url) {
        openUrl(url);
    }

    /** Opens a link in the app that handles it: 0 when one does, 1 when none does. */
    public int openDeepLink(String url) {
        try {
            // The system picks the app that handles the view. The int answer tells the game
            // whether any app did.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return 0;
        } catch (ActivityNotFoundException | NullPointerException e) {
            Logger2.info(TAG, "no app opens " + url);
            return 1;
        }
    }

    /** Opens the page whose address the app's configuration gives under the name; none when unset. */
    private void openConfigPage(String name) {
        String url = getConfigValue(name);
        // An unset key gives "" and nothing opens. In either case the game receives no answer.
        if (!url.isEmpty()) {
            openInnerUrl(url);
        }
    }

    public void openActivityNotice() {
        openConfigPage("activity_notice_url");
    }

    public void openActivityPage() {
        openConfigPage("activity_page_url");
    }

    /** Until the player has accepted the privacy agreement, shows the consent screen; a refusal leaves the game. */
    private void askConsent() {
        app.ui2.SettingsHelper consent = app.ui2.SettingsHelper.getInstance(activity);
        // Returns at once after acceptance, so later starts of the game show nothing.
        if (consent.isAccepted()) {
            return;
        }
        consent.listener = new app.ui2.SettingsHelper.Listener() {
            @Override
            public void onAccepted() {
                // the game goes on
            }

            @Override
            public void onRejected() {
                // A refusal runs applicationExit: the exit callback first, then the game screen
                // finishes.
                applicationExit();
            }
        };
        // The listener is set before the screen starts, so its answer is caught.
        activity.startActivity(new Intent(activity, com.ralmevio.AgreementActivity.class));
    }

    public void openUserAgreement() {
        sdk.core.common.base.agreement.AgreementManager.getInstance().openFirstAgreement(activity, 0);
    }

    public void openUserAgreementByWeb() {
        openUserAgreement();
    }

    public void openUserAgreementNoCompany() {
        openUserAgreement();
    }

    public void openPrivacyPolicy() {
        sdk.core.common.base.agreement.AgreementManager.getInstance().openSecondAgreement(activity, 0);
    }

    public void openFeedback() {
        openConfigPage("feedback_url");
    }

    public void openFeedback(String data) {
        openConfigPage("feedback_url");
    }

    public void openFeedback(String data, String extra) {
        openConfigPage("feedback_url");
    }

    public void openClientCenter(String data, String extra, boolean full) {
        openConfigPage("client_center_url");
    }

    public void openIntegralActivity() {
        openConfigPage("integral_url");
    }

    public void openRank() {
        openConfigPage("rank_url");
    }

    public void openMoreGame() {
        openConfigPage("more_game_url");
    }

    public boolean isMoreGameBtn() {
        return false;
    }

    public void openDB() {
        openConfigPage("db_url");
    }

    public void openQuestionnaire(String data) {
        // Answers at once with type 27 and false; no questionnaire opens.
        post(new SdkCallbackEvent(27, false));
    }

    public void sumbitRankData(String level, int testId, int score, int rankId, int pass) {
        // The server is asked under the name submitRankData.
        GameServer.request("submitRankData", level, testId, score, rankId, pass);
    }

    public void openMarket(String packageName) {
        // Goes through openDeepLink, so on a device without a store app the call only logs and
        // returns.
        openDeepLink("market://details?id=" + packageName);
    }

    public void openMarketPlus(String packageName, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // The intent is first limited to the named store. If that package cannot handle it, the
        // call falls back to any store through openMarket.
        intent.setPackage(marketPackage);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openMarket(packageName);
        }
    }

    public void openAppraise() {
        // The store link uses this app's own package name.
        openMarket(getPkgName());
    }

    public void downloadApp(String url) {
        // The download is queued with the system download manager and stays visible while it runs
        // and after it completes. Nothing is reported back to the game.
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(new DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
    }

    public boolean openNotificationSettings() {
        // Opens this app's page in the notification settings. Returns false when no settings
        // screen handles the intent.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getPkgName());
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public void pullLaunchAppList(String data) {
        GameServer.request("pullLaunchAppList", data);
    }

    public void openExitGame() {
        // The dialog shows only the app's name. OK exits the game, and Cancel just dismisses the
        // dialog.
        new AlertDialog.Builder(activity)
                .setMessage(getAppName())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> applicationExit())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public boolean isSupportExit() {
        return true;
    }

    public void applicationExit() {
        // The exit callback runs before the screen finishes; with no callback set, only finish
        // runs.
        if (exitCallback != null) {
            exitCallback.onExit();
        }
        activity.finish();
    }

    // ---- device and app ----

    public String getAndroidId() {
        // Returns "" instead of null when the system has no id.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getImei() {
        // Without the phone-state permission, or on a device without telephony, the lookup throws
        // and "" is returned.
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    public String getImsi() {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = manager.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    /** The advertising id, from the vendor's id services, or "" when none answers. */
    public String getOaid() {
        return com.xiaomi.onetrack.util.oaid.OaidManager.getInstance().getOaid(context);
    }

    /** An id made once for this install. */
    public String getUuid() {
        // Made on the first call and saved to the prefs file, so later calls and later launches
        // return the same id until the app's data is cleared.
        String uuid = prefs().getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes to disk in the background; the value is already in memory for the next
            // call.
            prefs().edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public String getIp() {
        try {
            // Returns the first non-loopback IPv4 address in interface order. IPv6 addresses are
            // skipped, and the result is "" when none is found or an error occurs.
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger2.info(TAG, "no address: " + e);
        }
        return "";
    }

    public String getWifiSSID() {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            String ssid = manager.getConnectionInfo().getSSID();
            // Removes the quotes the system puts around the name, so "\"home\"" becomes home.
            return ssid == null ? "" : ssid.replace("\"", "");
        } catch (RuntimeException e) {
            return "";
        }
    }

    public String getOpenGLVersion() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The OpenGL ES version the device reports, as text such as 3.2.
        return manager.getDeviceConfigurationInfo().getGlEsVersion();
    }

    public String getPkgName() {
        return context.getPackageName();
    }

    public String getAppName() {
        // The label from the manifest, resolved through the package manager.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public String getVerName() {
        PackageInfo info = packageInfo(0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** MD5 of the app's signing certificate, in hex. */
    public String getSignature() {
        // GET_SIGNATURES returns the signing certificates, and only the first one is hashed.
        PackageInfo info = packageInfo(PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray())) {
                // Each byte becomes two lowercase hex digits, so the 16-byte MD5 digest gives 32
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    private PackageInfo packageInfo(int flags) {
        try {
            // Looks up this app's own package. Returns null on NameNotFoundException, and the
            // callers turn that into an empty answer.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getTasksActvitys() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        StringBuilder names = new StringBuilder();
        // Only this app's own tasks are listed. Their top activity class names are joined with
        // commas, so two tasks give "a.Main,b.Web".
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info.topActivity != null) {
                names.append(names.length() == 0 ? "" : ",").append(info.topActivity.getClassName());
            }
        }
        return names.toString();
    }

    public int getCurBatteryLev() {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Battery level in percent.
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public int getMusicVolume() {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The current music-stream volume index on the device's own scale, not a percentage.
        return manager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** 0 no network, 1 Wi-Fi, 2 mobile, 3 another network. */
    public int getNetState() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Capabilities of the active network. They are null when no network is active, which gives
        // 0.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return 0;
        }
        // Wi-Fi is checked first, so a network with both transports counts as 1.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return 1;
        }
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? 2 : 3;
    }

    public long getElapsedRealtime() {
        // Milliseconds since boot, including time spent in deep sleep.
        return SystemClock.elapsedRealtime();
    }

    public int getIsHarmonyOs() {
        return isExistModule("ohos.app.Application") ? 1 : 0;
    }

    public boolean grantedPermission(String permission) {
        // Checked against the application context; true only for PERMISSION_GRANTED.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permissions, given comma-separated; the game screen hands the result to Unity. */
    public void requestPermissions(String permissions) {
        // Splits on bare commas without trimming. "a,b" asks for a and b, but a space after a
        // comma stays part of the next name.
        activity.requestPermissions(permissions.split(","), PERMISSION_REQUEST);
    }

    public void shockPhone() {
        // A 200 ms one-shot vibration.
        shockPhoneTime(200);
    }

    public void shockPhoneTime(long ms) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // Skipped on devices without a vibrator; the strength is the default amplitude.
            vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    public void showToast(String msg) {
        // Shown on the application context. Toast.makeText needs a thread with a looper, so call
        // this from the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public String getAssetsFileData(String fileName) {
        // Reads the whole asset in 4096-byte chunks and decodes it as UTF-8. A missing or
        // unreadable file gives "".
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    // ---- configuration: the app's manifest meta-data, then the game server ----

    /** A value of the app's configuration (its manifest meta-data), or "" when it has none. */
    public String getConfigValue(String key) {
        ApplicationInfo info;
        try {
            // Meta-data is read from the package manager on every call, without a cache.
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        Bundle data = info.metaData;
        Object value = data == null ? null : data.get(key);
        // Any meta-data type comes back as text: an integer 5 gives "5", and a boolean true gives
        // "true".
        return value == null ? "" : String.valueOf(value);
    }

    /** The SDK screens' settings and agreement pages from the app's configuration; unset ones keep their values. */
    private void loadSdkConfig() {
        sdk.core.common.base.config.TaskExecutor screens = sdk.core.common.base.config.TaskExecutor.getInstance();
        sdk.core.common.base.agreement.AgreementManager agreements = sdk.core.common.base.agreement.AgreementManager.getInstance();
        agreements.urls[0] = getConfigValue("user_agreement_url");
        agreements.urls[1] = getConfigValue("privacy_policy_url");
        agreements.urls[2] = getConfigValue("third_agreement_url");
        // configInt keeps the current value when the key is unset.
        agreements.agreementCode = configInt("agreement_code", agreements.agreementCode);
        screens.orientation = configInt("sdk_orientation", screens.orientation);
        screens.ageTipsFlag = configInt("age_tips_flag", screens.ageTipsFlag);
        screens.ageTipsUrl = getConfigValue("age_tips_url");
        screens.smallCode = getConfigValue("small_code");
        String titles = getConfigValue("agreement_title_types");
        if (!titles.isEmpty()) {
            // Title types come comma-separated, so "a,b" gives two entries. An unset key leaves
            // the previous array.
            screens.titleTypes = titles.split(",");
        }
    }

    private int configInt(String key, int unset) {
        String value = getConfigValue(key);
        // A set value that is not a number throws NumberFormatException. "2" gives 2, and an unset
        // key gives the fallback.
        return value.isEmpty() ? unset : Integer.parseInt(value);
    }

    public String getConfigVigameValue(String key) {
        return getConfigValue(key);
    }

    public String getCustomSwitch(String key) {
        return getConfigValue(key);
    }

    public String getAppid() {
        return getConfigValue("appid");
    }

    public String getAppKey() {
        return getConfigValue("appkey");
    }

    public String getChannel() {
        return getConfigValue("channel");
    }

    public String getPrjid() {
        return getConfigValue("prjid");
    }

    public String getLsn() {
        return getConfigValue("lsn");
    }

    public String getBuyChannel() {
        return getConfigValue("buy_channel");
    }

    public String getBuyUserId() {
        return getConfigValue("buy_userid");
    }

    public String getCity() {
        return getConfigValue("city");
    }

    public String getDnid() {
        return getConfigValue("dnid");
    }

    public int getMarketType() {
        String type = getConfigValue("market_type");
        // Parses the same way as configInt, with 0 as the fallback.
        return type.isEmpty() ? 0 : Integer.parseInt(type);
    }

    /** The parameters the app was opened with from a link, as JSON. */
    public String getLaunchOption() {
        // Serialised from the shared AdConfig map on each call; an empty map gives "{}".
        return new JSONObject(AdConfig.getInstance().getDeeplinkParams()).toString();
    }

    public String getNativeData(String param) {
        return getConfigValue(param);
    }

    /**
     * Only name is used as the meta-data key; data is ignored.
     */
    public String getHostUrl(String data, String name) {
        return getConfigValue(name);
    }

    public String getXyxConfigString() {
        return getConfigValue("xyx_config");
    }

    public String getAutoNodeInfo() {
        return getConfigValue("auto_node_info");
    }

    public String getUpdateInfo() {
        return getConfigValue("update_info");
    }

    public String getRedPacketSwitch() {
        return getConfigValue("red_packet_switch");
    }

    public String nativeGetConfigString() {
        return getConfigValue("native_config");
    }

    public boolean getAuditSwitch() {
        // True only for the text "true" in any letter case; an unset key gives false.
        return Boolean.parseBoolean(getConfigValue("audit_switch"));
    }

    public int getButtonType(int buttonId) {
        return 0;
    }

    public int getGiftCtrlFlagUse(int flag) {
        return 0;
    }

    public int getQuestionResState() {
        return 0;
    }

    public int getSurveyResState() {
        return 0;
    }

    /** Words the server bans are taken out of the text; without the server the list is empty. */
    public String wordFilter(String data) {
        return data;
    }

    public void wordFilterUpdate() {
        GameServer.request("wordFilterUpdate");
    }

    public void setLogFlag(boolean on) {
        Logger2.info(TAG, "log " + on);
    }

    public void setDomainType(int type) {
        GameServer.request("setDomainType", type);
    }

    public void setGameName(String name) {
        this.gameName = name;
    }

    public void setSceneName(String name) {
        this.sceneName = name;
    }

    public void setCommonParameter(String param) {
        GameServer.request("setCommonParameter", param);
    }

    public void setNodeInfo(String info) {
        GameServer.request("setNodeInfo", info);
    }

    public void requestXyxConfig(String data) {
        GameServer.request("requestXyxConfig", data);
    }

    public void initGameConfig(int isNoNotify) {
        // Sends the name from setGameName, which is empty until that is called.
        GameServer.request("initGameConfig", gameName, isNoNotify);
    }

    public void hideUpdateWin() {
        Logger2.info(TAG, "update window hidden");
    }

    public void getVerForNet() {
        // Sends the app's version name and the force-update flag set earlier. The answer is
        // dropped and an empty type-17 event follows.
        GameServer.request("getVerForNet", getVerName(), forceUpdate);
        post(new SdkCallbackEvent(17, ""));
    }

    public void getSurveyVerForNet() {
        // Posts type 16 with the server's answer, the same type as getSurveyWinConfig.
        post(new SdkCallbackEvent(16, GameServer.request("getSurveyVerForNet"), ""));
    }

    public void getSurveyWinConfig() {
        post(new SdkCallbackEvent(16, GameServer.request("getSurveyWinConfig"), ""));
    }

    public void getQuestionWinConfig() {
        // Posts type 13 with the server's answer.
        post(new SdkCallbackEvent(13, GameServer.request("getQuestionWinConfig"), ""));
    }

    public void getGameNoticeConfig() {
        GameServer.request("getGameNoticeConfig");
    }

    public void getLoginNoticeConfig() {
        GameServer.request("getLoginNoticeConfig");
    }

    public void getMailConfig(String data) {
        GameServer.request("getMailConfig", data);
    }

    public void getBlackConfig(String data) {
        GameServer.request("getBlackConfig", data);
    }

    public void getCashConfig() {
        // The answer must parse as an integer. It is posted as type 5 with exchange id 0, the same
        // event type as cashMoney.
        post(new SdkCallbackEvent(5, Integer.parseInt(GameServer.request("getCashConfig")), 0, ""));
    }

    public void getChatList() {
        // Sends the scene name from setSceneName.
        GameServer.request("getChatList", sceneName);
    }

    public void gameHolidays() {
        GameServer.request("gameHolidays");
    }

    /** Posts the notification after the given seconds, under the app's name. */
    public void notifyNotification(int notifyId, String text, long seconds, int type, HashMap<String, String> pushTime) {
        // The seconds are turned into milliseconds, so 60 waits 60000 ms. The delay lives in the
        // main-thread handler and is lost if the process ends; pushTime is not used.
        handler.postDelayed(() -> app.core.feature.notify.manager.Placeholder.getInstance(context)
                .showNotification(getAppName(), text, String.valueOf(notifyId), type, 1), seconds * 1000);
    }

    // ---- cash-out, integral, invite, pvp and red packets: the game server answers ----

    private void serverCall(int type, int localId, String name, Object... params) {
        // The answer event carries the given type, the call's local id, the server's answer and an
        // empty extra. netCashGetCoins, for example, posts type 7 with id 6.
        post(new SdkCallbackEvent(type, localId, GameServer.request(name, params), ""));
    }

    public void cashMoney(int score, String bankName, String bankCard, float amount, int exchangeId) {
        // bankName is not sent. The server's answer must be an integer and is posted with the
        // exchange id.
        post(new SdkCallbackEvent(5, Integer.parseInt(
                GameServer.request("cashMoney", score, bankCard, amount, exchangeId)), exchangeId, ""));
    }

    public void netCashLogin() {
        // Cash-out calls answer as type 7, numbered 1 to 19 in the order below, so the game can
        // tell which call answered.
        serverCall(7, 1, "netCashLogin");
    }

    public void netCashWXLogin(String a, String b, String c, String d) {
        serverCall(7, 2, "netCashWXLogin", a, b, c, d);
    }

    public void netCashBindWX(String a, String b, String c, String d) {
        serverCall(7, 3, "netCashBindWX", a, b, c, d);
    }

    public void netCashBindAL(String account) {
        serverCall(7, 4, "netCashBindAL", account);
    }

    public void netCashGetUserInfo(String a, String b) {
        serverCall(7, 5, "netCashGetUserInfo", a, b);
    }

    public void netCashGetCoins() {
        serverCall(7, 6, "netCashGetCoins");
    }

    public void netCashAwardCoins(int coins) {
        serverCall(7, 7, "netCashAwardCoins", coins);
    }

    public void netCashQuickAward(int a, String b, int c) {
        serverCall(7, 8, "netCashQuickAward", a, b, c);
    }

    public void netCashWithdraw(String id, int type, float amount) {
        serverCall(7, 9, "netCashWithdraw", id, type, amount);
    }

    public void netCashWithDrawCoins(String id, int coins, float amount) {
        serverCall(7, 10, "netCashWithDrawCoins", id, coins, amount);
    }

    public void netCashLimitWithdraw(String id, int type, float amount) {
        serverCall(7, 11, "netCashLimitWithdraw", id, type, amount);
    }

    public void netCashCustomWithDraw(String id, float amount) {
        serverCall(7, 12, "netCashCustomWithDraw", id, amount);
    }

    public void netCashGetNewWithDraw(String a, String b, float amount) {
        serverCall(7, 13, "netCashGetNewWithDraw", a, b, amount);
    }

    public void netCashGetRequireWithDraw(String a, String b, int type) {
        serverCall(7, 14, "netCashGetRequireWithDraw", a, b, type);
    }

    public void netCashGetRequireWithDraw(String a, String b, float amount) {
        // Both overloads share local id 14, so their answers carry the same id.
        serverCall(7, 14, "netCashGetRequireWithDraw", a, b, amount);
    }

    public void netCashGetRecordRequire(String id) {
        serverCall(7, 15, "netCashGetRecordRequire", id);
    }

    public void netCashGetWithDrawConfig() {
        serverCall(7, 16, "netCashGetWithDrawConfig");
    }

    public void netCashGetPiggly() {
        serverCall(7, 17, "netCashGetPiggly");
    }

    public void netCashGetPigglyInfo() {
        serverCall(7, 18, "netCashGetPigglyInfo");
    }

    public void netCashEnterWallet() {
        serverCall(7, 19, "netCashEnterWallet");
    }

    public void getIntegralData() {
        // Posts type 6 with the server's answer.
        post(new SdkCallbackEvent(6, GameServer.request("getIntegralData"), ""));
    }

    public void inviteLogin() {
        // Invite calls answer as type 8 with ids 1 to 10.
        serverCall(8, 1, "inviteLogin");
    }

    public void inviteBindWX(String a, String b, String c, String d) {
        serverCall(8, 2, "inviteBindWX", a, b, c, d);
    }

    public void getInviteInfo() {
        serverCall(8, 3, "getInviteInfo");
    }

    public void getInviteDevoteList(int start, int len) {
        serverCall(8, 4, "getInviteDevoteList", start, len);
    }

    public void getInviteDrawList(int start, int len) {
        serverCall(8, 5, "getInviteDrawList", start, len);
    }

    public void inviteGetRankInfo() {
        serverCall(8, 6, "inviteGetRankInfo");
    }

    public void invitePassReport(int pass) {
        serverCall(8, 7, "invitePassReport", pass);
    }

    public void inviteShare() {
        serverCall(8, 8, "inviteShare");
    }

    public void inviteVisit() {
        serverCall(8, 9, "inviteVisit");
    }

    public void inviteWithDraw(int id, float amount) {
        serverCall(8, 10, "inviteWithDraw", id, amount);
    }

    public void pvpLogin(String a, String b, String c) {
        // Pvp calls answer as type 15 with ids 1 to 7.
        serverCall(15, 1, "pvpLogin", a, b, c);
    }

    public void pvpBindWX(String a, String b, String c) {
        serverCall(15, 2, "pvpBindWX", a, b, c);
    }

    public void pvpGameStart(String data) {
        serverCall(15, 3, "pvpGameStart", data);
    }

    public void pvpReceiveAward(String data) {
        serverCall(15, 4, "pvpReceiveAward", data);
    }

    public void pvpTicketReport(int a, int b) {
        serverCall(15, 5, "pvpTicketReport", a, b);
    }

    public void pvpWithDraw(String data) {
        serverCall(15, 6, "pvpWithDraw", data);
    }

    public void pvpWithDrawList(int start, int len) {
        serverCall(15, 7, "pvpWithDrawList", start, len);
    }

    public void getHbGroupMsg(int type, String data) {
        // The caller's type becomes the local id, and red-packet answers use event type 12.
        serverCall(12, type, "getHbGroupMsg", data);
    }
}
