/*
 * Connects a Unity game to a service layer reached through BaseActivity.getInstance(), which
 * handles ads, payment, login, analytics, notices and web pages. Most methods are entry points
 * that Unity calls by name. Each passes its arguments straight to the singleton, either directly
 * or wrapped in a Runnable given to Logger3.post. Results come back later as SdkCallbackEvent,
 * JsonPayload or String objects posted on the EventBus. The @Subscribe handlers, run on the main
 * thread, turn them into UnityPlayer.UnitySendMessage calls whose payloads are pieces joined by
 * separators. Every activity lifecycle callback is also forwarded to gameLifecycle, which supplies
 * this activity's Lifecycle. Successful payments are buffered in three lists until Unity reads and
 * clears them.
 */
package com.daldafen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.banner.cache.cache.banner.ClassConfig;
import ads.banner.cache.cache.control.TaskExecutor;
import ads.banner.cache.store.page.Logger2;
import ads.banner.cache.store.page.Logger3;
import ads.banner.cache.store.page.StringDecoder;
import ads.banner.cache.store.util.DensityUtils;
import ads.banner.control.JsonPayload;
import com.daldafen.SdkCallbackEvent;
import ads.banner.control.BannerAdView;
import ads.banner.control.BaseActivity;
import ads.banner.control.page.Placeholder;

public class UnityGameActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {
    /**
     * Built in the field initializer rather than in onCreate because getLifecycle reads it, and
     * init calls getLifecycle during onCreate. Every lifecycle override below forwards to it after
     * or alongside the Unity player's own handling, so it sees the same create, start, resume,
     * pause, stop and destroy sequence as the activity.
     */
    public BannerAdView gameLifecycle = new BannerAdView(this);
    /**
     * Log tag used by this class's own log lines and by the hidden tap handler in test().
     */
    private String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 105);
    /**
     * Holds the price of each payment that PayResultCallUnity reported as successful, in arrival
     * order. Duplicates are kept, so two successful payments of price 6 give two entries of 6.
     * Unity reads a copy with GetPayList and removes entries one at a time with ClearPayList.
     */
    public ArrayList<Integer> payList = new ArrayList<>();
    /**
     * One entry per successful payment, built as the tradeId, a separator and the price.
     * ClearTradeIdList matches entries by substring, so Unity can pass the bare tradeId to remove
     * the entry.
     */
    public ArrayList<String> tradeList = new ArrayList<>();
    /**
     * Like tradeList, with the tradeInfo appended after the price and a second separator. All
     * three lists grow together on each success, but Unity clears them independently, so an index
     * in one list need not match the same index in another.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<>();


    /**
     * Cached in init from BaseActivity.getInstance(). onKeyDown, onKeyUp, onPause, onResume and
     * isExistModule read this field instead of calling getInstance, so they depend on init having
     * run earlier in onCreate.
     */
    public BaseActivity gameManager;

    /**
     * Sets the orientation before super.onCreate, so the Unity view is created in the configured
     * orientation. If reading the config throws, the exception is dropped and the activity keeps
     * its default orientation. Startup then registers with the EventBus, runs init, and hands the
     * saved state to gameLifecycle, in that order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            int orientation = TaskExecutor.getConfig().getOrientation();
            setRequestedOrientation(orientation);
        } catch (Exception e) {

        }
        // Resets the hidden-tap counters used by test(). A new activity instance therefore starts
        // with no half-finished tap sequence.
        clickStartTime = 0;
        clickTime = 0;
        super.onCreate(savedInstanceState);
        // Registering before init and gameLifecycle.onCreate lets events that their setup posts
        // synchronously reach this activity's @Subscribe handlers. The matching unregister happens
        // in onDestroy.
        EventBus.getDefault().register(this);
        init();
        // Runs after init, so gameManager is already observing this activity's Lifecycle when
        // gameLifecycle starts its own create handling.
        gameLifecycle.onCreate(savedInstanceState, this);
        // Config errors in this block are ignored so startup continues. The force-update flag is
        // passed on only when it is true, which leaves the singleton's own value untouched when
        // the config says false.
        try {
            if (TaskExecutor.getConfig().shouldHideUpdate()) {
                hideUpdateWin();
            }
            boolean shouldForceUp = TaskExecutor.getConfig().isForceUpdate();
            if (shouldForceUp) {
                BaseActivity.getInstance().setForceUpdate(shouldForceUp);
            }
        } catch (Exception e) {
        }
        // Registers what the singleton calls when it decides the app should exit. At that point
        // the Unity player is destroyed; the activity itself is not finished here.
        BaseActivity.getInstance().setExitCallBack(new BaseActivity.ExitCallback() {
            @Override
            public void onExit() {
                Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[]{}, 157));
                mUnityPlayer.destroy();
            }
        });
    }

    /**
     * Passes the clicked ad position id unchanged to a fixed Unity object and method. adevent
     * calls it when a JsonPayload's width is 0.
     */
    public void AdClickedCall(String posId) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 238) , HexDecryptUtils.decrypt(new byte[]{}, 173),
                posId);
    }

    /**
     * Sends two messages to Unity for one ad result. The first is a formatted string. The format
     * arguments are, in order: name, state, index value, title, subtitle, summary, code and
     * enabled flag, and they must line up with the placeholders in the format string. The second
     * message is payload.toString() sent to another target.
     */
    public void AdResultCall(boolean state, JsonPayload payload) {
        String resultText = String.format( HexDecryptUtils.decrypt(new byte[]{}, 50), payload.getName(),
                state, payload.getIndexValue(), payload.getTitle(), payload.getSubtitle(), payload.getSummary(), payload.getCode(), payload.isEnabled());
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 112) , Base64DecryptUtils.decrypt(new byte[]{}, 217), resultText);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 81) , HexDecryptUtils.decrypt(new byte[]{}, 130),
                payload.toString());
    }

    public boolean CDKeyIsSupport() {
        return BaseActivity.getInstance().CDKeyIsSupport();
    }

    /**
     * Removes only the first entry equal to payvalue and then stops. With entries [6, 30, 6],
     * ClearPayList(6) leaves [30, 6]. The element is unboxed into an int before comparing, and
     * remove is called with the int index i, not the value.
     */
    public void ClearPayList(int payvalue) {
        for (int i = 0; i < payList.size(); i++) {
            int tq = payList.get(i);
            if (tq == payvalue) {
                payList.remove(i);
                break;
            }
        }
    }

    /**
     * Removes the first entry that contains TradeId as a substring and stops. Entries have the
     * form tradeId, separator, price, so passing just the tradeId is enough. A shorter id that
     * occurs inside an earlier, longer entry matches that entry first. A null TradeId makes
     * contains throw NullPointerException, unless the list is empty and the loop never runs.
     */
    public void ClearTradeIdList(String TradeId) {
        for (int i = 0; i < tradeList.size(); i++) {
            String tq = tradeList.get(i);
            if (tq.contains(TradeId)) {
                tradeList.remove(i);
                break;
            }
        }
    }

    /**
     * Same first-substring-match removal as ClearTradeIdList, applied to tradeInfoList. The caller
     * can pass any fragment of the entry, such as the tradeId.
     */
    public void ClearTradeInfoList(String TradeInfo) {
        for (int i = 0; i < tradeInfoList.size(); i++) {
            String tq = tradeInfoList.get(i);
            if (tq.contains(TradeInfo)) {
                tradeInfoList.remove(i);
                break;
            }
        }
    }

    /**
     * Returns a new array copied from the list, so Unity gets a snapshot that later list changes
     * do not affect. Each entry is also logged. An empty list gives a zero-length array.
     */
    public String[] GetLostTradeIdList() {
        String[] TempList = new String[tradeList.size()];
        for (int i = 0; i < tradeList.size(); i++) {
            Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 251) +
                    tradeList.get(i));
            TempList[i] = tradeList.get(i);
        }
        return TempList;
    }

    /**
     * Snapshot copy of tradeInfoList, without logging. An empty list gives a zero-length array.
     */
    public String[] GetLostTradeInfoList() {
        String[] TempList = new String[tradeInfoList.size()];
        for (int i = 0; i < tradeInfoList.size(); i++) {
            TempList[i] = tradeInfoList.get(i);
        }
        return TempList;
    }

    /**
     * Unboxes each stored Integer into a new int array in list order. An empty list gives a
     * zero-length array.
     */
    public int[] GetPayList() {
        int[] TempList = new int[payList.size()];
        for (int i = 0; i < payList.size(); i++) {
            TempList[i] = payList.get(i);
        }
        return TempList;
    }

    public void OpenWebGLGame(String url) {
        BaseActivity.getInstance().OpenWebGLGame(url);
    }

    /**
     * Reached through event() with type 11, so it runs on the main thread. re starts as a default
     * text. Only the first code constant counts as success: it appends to all three buffers and
     * builds re as price, separator, tradeInfo. The other two recognised codes build re the same
     * way with different separators and record nothing. An unrecognised code keeps the default. A
     * null code throws at the first equals.
     */
    public void PayResultCallUnity(String code, int price, String tradeInfo, String tradeId) {
        String re = Base64DecryptUtils.decrypt(new byte[]{}, 164);
        if (code.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0))) {
            // For example, a successful payment with price 6 and tradeId T adds 6 here, T joined
            // with 6 to tradeList, and T, 6 and the tradeInfo to tradeInfoList.
            payList.add(price);
            tradeList.add(tradeId + HexDecryptUtils.decrypt(new byte[]{}, 153) + price);
            tradeInfoList.add(tradeId + Base64DecryptUtils.decrypt(new byte[]{}, 159) + price + Base64DecryptUtils.decrypt(new byte[]{}, 238) + tradeInfo);
            Log.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 184) +
                    tradeId + Base64DecryptUtils.decrypt(new byte[]{}, 29) + price + Base64DecryptUtils.decrypt(new byte[]{}, 63) + tradeInfo);
            re = price + HexDecryptUtils.decrypt(new byte[]{}, 100) + tradeInfo;
        } else if (code.equals(Base64DecryptUtils.decrypt(new byte[]{}, 193))) {
            re = price + HexDecryptUtils.decrypt(new byte[]{}, 225) + tradeInfo;
        } else if (code.equals(Base64DecryptUtils.decrypt(new byte[]{}, 162))) {
            re = price + Base64DecryptUtils.decrypt(new byte[]{}, 85) + tradeInfo;
        }
        // Each branch, including the unrecognised-code default, gets the tradeId appended, so
        // every message to Unity ends with the order id that Unity can use to match its request.
        re = re + HexDecryptUtils.decrypt(new byte[]{}, 84) + tradeId;
        Log.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 209) + re);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 51), Base64DecryptUtils.decrypt(new byte[]{}, 249), re);
    }

    /**
     * The TJ methods pass analytics calls straight to the singleton. This overload takes a numeric
     * coin amount; another overload further down takes a bonus id and counts.
     */
    public void TJBonus(double coin, int alertWin) {
        BaseActivity.getInstance().bonus(coin, alertWin);
    }

    public void TJBuy(String item, int number, double price) {
        BaseActivity.getInstance().buy(item, number, price);
    }

    public void TJChargeResult(String jsonData) {
        BaseActivity.getInstance().TJChargeResult(jsonData);
    }

    public void TJCustomEvent(String eventId) {
        BaseActivity.getInstance().TJCustomEvent(eventId);
    }

    /**
     * Takes a ready-made map. The overload that takes a JSON string builds such a map and then
     * calls either this singleton method or TJCustomEvent.
     */
    public void TJEventValue(String eventId, HashMap<String, String> properties, int value) {
        BaseActivity.getInstance().TJEventValue(eventId, properties, value);
    }

    public void TJPay(double coinNum, double virCurrencyAmount, int payChannel) {
        BaseActivity.getInstance().TJPay(coinNum, virCurrencyAmount, payChannel);
    }

    public void TJPayAndBuy(double coinNum, String iapId, int itemNumber, double priceInVirtualCurrency, int payChannel) {
        BaseActivity.getInstance().TJPayAndBuy(coinNum, iapId, itemNumber, priceInVirtualCurrency, payChannel);
    }

    /**
     * The pay name sent to reportPayResult is the singleton's default pay type, looked up on each
     * call. The payType argument from Unity goes in the last position.
     */
    public void TJPayCharge(String orderId, int payMoney, int payType) {
        int payName = BaseActivity.getInstance().getDefaultPayType();
        BaseActivity.getInstance().reportPayResult(orderId,payName, payMoney, payType);
    }

    public void TJProfileSignIn(String accountId, String accountType) {
        BaseActivity.getInstance().profileSignIn(accountId, accountType);
    }

    public void TJProfileSignOff() {
        BaseActivity.getInstance().profileSignOff();
    }

    public void TJUse(String item, int number, double price) {
        BaseActivity.getInstance().use(item, number, price);
    }

    /**
     * Runs for event type 28. Concatenating with an empty string turns a null level into the text
     * "null" rather than failing.
     */
    public void accountLevelUnity(String level) {
        Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 138) + level);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 186), "" + level);
    }

    /**
     * Called on the main thread for every JsonPayload posted on the EventBus. getWidth() selects
     * the kind of event. Width 0 is reported as a click. Width 3 is reported as a result, unless
     * the mode equals a given constant. Any other width is only logged. For a result, an index of
     * 0 maps to success and any other index to failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(JsonPayload jsonPayload) {
        if (jsonPayload != null) {
            String posId = jsonPayload.getName();
            String ecode = jsonPayload.getMode();
            int code = jsonPayload.getIndex();
            Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 215), Base64DecryptUtils.decrypt(new byte[]{}, 56)+jsonPayload.getWidth() + HexDecryptUtils.decrypt(new byte[]{}, 81) + posId);
            // A click forwards only the payload's name as the position id.
            if (jsonPayload.getWidth() == 0) {
                AdClickedCall(posId);
            } else if (jsonPayload.getWidth() == 3 && !ecode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 85))) {
                Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 62), Base64DecryptUtils.decrypt(new byte[]{}, 211) + code);
                // For example, a width-3 payload with index 0 and a different mode leads to
                // AdResultCall(true, payload); the same payload with index 2 leads to
                // AdResultCall(false, payload).
                if (code == 0) {
                    AdResultCall(true, jsonPayload);
                } else {
                    AdResultCall(false, jsonPayload);
                }
            }
        }
    }


    /**
     * Handed to Logger3.post instead of being called directly, so the exit request runs whenever
     * Logger3 runs the posted Runnable, not inside Unity's call.
     */
    public void applicationExit() {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().applicationExit();
            }
        });
    }

    /**
     * Runs for event type 24. Non-empty data is parsed as JSON. code starts at 1 and certAge at 0.
     * Only when the code field is 0 and a second field is present is that field's string decoded
     * with StringDecoder and parsed as JSON to read certAge. For example, data with code 0 and a
     * decoded age of 18 ends the message with 18. Data without the code field keeps code 1 and
     * certAge 0.
     */
    public void authCertifyCallUnity(String data) {
        try {
            Logger2.debug(TAG, data);
            if (!TextUtils.isEmpty(data)) {
                int code = 1;
                int certAge = 0;
                String unityreturn, unityreturn2, text;
                try {
                    try {
                        JSONObject object = new JSONObject(data);
                        // code is read only when its field is present, so a reply without it keeps
                        // the default 1 and skips the age lookup below.
                        if (object.has(Base64DecryptUtils.decrypt(new byte[]{}, 222)))
                            code = object.getInt(HexDecryptUtils.decrypt(new byte[]{}, 215));
                        if (code == 0 && object.has(HexDecryptUtils.decrypt(new byte[]{}, 6))) {
                            String enCodeStr = object.getString(HexDecryptUtils.decrypt(new byte[]{}, 92));
                            // The decoded text must itself be a JSON object. If it is not, the
                            // JSONException below is thrown and the failure target is used
                            // instead.
                            String jsonStr = StringDecoder.decode(enCodeStr);
                            JSONObject enCode = new JSONObject(jsonStr);
                            if (enCode.has(Base64DecryptUtils.decrypt(new byte[]{}, 117)))
                                certAge = enCode.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 114));
                        }
                        // These three assignments run only after parsing succeeded. The
                        // JSONException branch sets its own target object, method and text.
                        unityreturn = Base64DecryptUtils.decrypt(new byte[]{}, 155);
                        unityreturn2 = Base64DecryptUtils.decrypt(new byte[]{}, 16);
                        text = code + Base64DecryptUtils.decrypt(new byte[]{}, 121) + data
                                + Base64DecryptUtils.decrypt(new byte[]{}, 174);
                    } catch (JSONException e) {
                        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 126));
                        unityreturn = Base64DecryptUtils.decrypt(new byte[]{}, 220);
                        unityreturn2 = Base64DecryptUtils.decrypt(new byte[]{}, 169);
                        text = code + HexDecryptUtils.decrypt(new byte[]{}, 53) + data
                                + Base64DecryptUtils.decrypt(new byte[]{}, 156);
                    }
                } catch (Throwable error) {
                    // report the failure to Unity before passing the error on
                    UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 84), HexDecryptUtils.decrypt(new byte[]{}, 144),
                            code + Base64DecryptUtils.decrypt(new byte[]{}, 128) + data + Base64DecryptUtils.decrypt(new byte[]{}, 32) + "0");
                    // The outer catch rethrows as well, so this method never swallows a non-JSON
                    // error. It propagates out of the EventBus handler that called it.
                    throw error;
                }

                // certAge is appended last on both the success and JSON-error paths. It is still 0
                // unless the decoded object contained the age field.
                UnityPlayer.UnitySendMessage(unityreturn, unityreturn2, text + certAge);
            } else {
                // TextUtils.isEmpty treats null and "" alike, so both go to this separate message,
                // which wraps the data between two fixed texts and carries no code or age.
                UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 6), HexDecryptUtils.decrypt(new byte[]{}, 232),
                        Base64DecryptUtils.decrypt(new byte[]{}, 78) + data + Base64DecryptUtils.decrypt(new byte[]{}, 212));
            }
        } catch (Throwable th) {
            throw th;
        }
    }

    public int authState() {
        return BaseActivity.getInstance().authState();
    }

    public void cashMoney(int score, String bankName, String bankCard, float amount, int exchangeId) {
        BaseActivity.getInstance().cashMoney(score, bankName, bankCard, amount, exchangeId);
    }

    public void certification(String name, String id) {
        BaseActivity.getInstance().certification(name, id);
    }

    public void checkOrderId(String orderId) {
        BaseActivity.getInstance().checkOrderId(orderId);
    }

    public void closeAccount() {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().closeAccount();
            }
        });
    }

    /**
     * positionId is captured by the Runnable, so the value passed in is the one used when Logger3
     * runs it.
     */
    public void closeAd(String positionId) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().closeAd(positionId);
            }
        });
    }

    public void closeAutoPos(String pos) {
        BaseActivity.getInstance().closeAutoPos(pos);
    }

    public void closeMSGAD(String pos) {
        BaseActivity.getInstance().closeMSGAD(pos);
    }

    /**
     * Returns the singleton's result unchanged to Unity.
     */
    public String consumePayOrder(String billno) {
        return BaseActivity.getInstance().consumePayOrder(billno);
    }

    //冷启动视窗
    public void coolSplashCallUnity(String positionId, String ecode) {
        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 202) + positionId + Base64DecryptUtils.decrypt(new byte[]{}, 114) + ecode);
        // The payload is positionId and ecode joined by a separator. Runs for event type 25.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 26), HexDecryptUtils.decrypt(new byte[]{}, 114), positionId + HexDecryptUtils.decrypt(new byte[]{}, 107) + ecode);
    }

    public void downloadApp(String url) {
        BaseActivity.getInstance().downloadApp(url);
    }

    /**
     * Main-thread dispatcher for every SdkCallbackEvent. The type picks the handler and also fixes
     * how args must be laid out. Each cast and index here has to match what the poster put into
     * the event, or a ClassCastException or ArrayIndexOutOfBoundsException is thrown. Unboxing a
     * null Boolean or Integer throws NullPointerException. Types 10 and 19, and any other value
     * without a case, are dropped without a message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SdkCallbackEvent event) {
        if (event != null) {
            Object[] args = event.getArgs();
            switch (event.getType()) {
                // Type 0 is posted by login's callback with only the boolean result.
                case 0:
                    loginResultCallUnity((Boolean) args[0]);
                    break;

                // Types 1 and 2 share one handler. getUserInfo posts type 1 and
                // loginAndGetUserInfo posts type 2, both carrying the boolean and the string.
                case 1:
                case 2:
                    getUserInfoResultCallUnity((Boolean) args[0], (String) args[1]);
                    break;

                case 3:
                    requestPushInfoCallUnity((Boolean) args[0]);
                    break;

                case 4:
                    // args[1] must be an Integer, because it is unboxed into the int value
                    // parameter.
                    requestGameParamCallUnity((String) args[0], (Integer) args[1]);
                    break;

                case 5:
                    requestCashInfoCallUnity((Integer) args[0], (Integer) args[1], (String) args[2]);
                    break;

                case 6:
                    requestIntegralDataCallUnity((String) args[0], (String) args[1]);
                    break;

                case 7:
                    requestNetCashInfoCallUnity((Integer) args[0], (String) args[1], (String) args[2]);
                    break;

                case 8:
                    requestInviteInfoCallUnity((Integer) args[0], (String) args[1], (String) args[2]);
                    break;

                case 9:
                    requestGetSceneNameCallUnity();
                    break;

                // The argument order here, code, price, tradeInfo, tradeId, differs from the order
                // the buffers store them in, so a poster must follow this order.
                case 11:
                    PayResultCallUnity((String) args[0], (Integer) args[1], (String) args[2], (String) args[3]);
                    break;

                case 12:
                    requestHbGroupInfoCallUnity((Integer) args[0], (String) args[1], (String) args[2]);
                    break;

                case 13:
                    requestQuestionCallUnity((String) args[0], (String) args[1]);
                    break;

                case 14:
                    requestCDKeyCallUnity((String) args[0], (String) args[1], (String) args[2]);
                    break;

                case 15:
                    requestPvpInfoCallUnity((Integer) args[0], (String) args[1], (String) args[2]);
                    break;

                case 16:
                    requestSurveyCallUnity((String) args[0], (String) args[1]);
                    break;

                case 17:
                    requestApkUpdateCallUnity((String) args[0]);
                    break;

                case 18:
                    requestGetNodeInfoCallUnity();
                    break;

                case 20:
                    onAdStart((Boolean) args[0], (String) args[1]);
                    break;

                case 21:
                    msgAdResultCall((String) args[0]);
                    break;

                // Type 22 is posted by openWxCustomer's callback after it extracts code and msg
                // from the JSON reply.
                case 22:
                    openWxCustomerResultCallUnity((String) args[0], (String) args[1]);
                    break;

                case 23:
                    reportUserDataCallUnity((String) args[0], (Integer) args[1], (String) args[2]);
                    break;

                // authCertifyCallUnity can rethrow non-JSON errors, which then leave this handler.
                case 24:
                    authCertifyCallUnity((String) args[0]);
                    break;
                case 25:
                    coolSplashCallUnity((String) args[0], (String) args[1]);
                    break;

                case 26:
                    unshippedCallUnity((String) args[0], (String) args[1]);
                    break;

                case 27:
                    questionnaireUnity((Boolean) args[0]);
                    break;

                case 28:
                    accountLevelUnity((String) args[0]);
                    break;
            }
        }
    }

    /**
     * The remaining simple methods hand Unity's arguments to the singleton method of the same name
     * and return its result where there is one.
     */
    public void exposure(String positionId, String adEvent) {
        BaseActivity.getInstance().exposure(positionId, adEvent);
    }

    /**
     * Both level names are captured by the Runnable for the deferred call through Logger3.post.
     */
    public void failLevel(String gameLevelName, String levelName) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().failLevel(gameLevelName, levelName);
            }
        });
    }

    public void finishLevel(String gameLevelName, String levelName) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().finishLevel(gameLevelName, levelName);
            }
        });
    }

    public void gameHolidays() {
        BaseActivity.getInstance().gameHolidays();
    }

    public void gameSystemBind(String userName, String channel, String openid, String nickname, String headimg, int sex) {
        BaseActivity.getInstance().gameSystemBind(userName, channel, openid, nickname, headimg, sex);
    }

    /**
     * Sends 1001 as the first argument, used here for login and register; query sends 1002.
     * Argument positions follow the singleton's signature, not these parameter names. For example,
     * the register variant sends "" in the second slot and channel in the third.
     */
    public void gameSystemLogin(String userName, String nickname, String headimg, String openid, int os, int language, int paysource, int level, HashMap<String, String> additional, String serverId, String serverName, String balance) {
        BaseActivity.getInstance().gameSystemLogin(1001, userName, nickname, headimg, openid, os, language, paysource, level, additional, serverId, serverName, balance);
    }

    /**
     * Same singleton call with 1002 first and channel in the slot that login fills with userName.
     */
    public void gameSystemQuery(String channel, String userName, String nickname, String headimg, int os, int language, int paysource, int level, HashMap<String, String> additional, String serverId, String serverName, String balance) {
        BaseActivity.getInstance().gameSystemLogin(1002, channel, userName, nickname, headimg, os, language, paysource, level, additional, serverId, serverName, balance);
    }

    /**
     * The second slot is always "" here, and channel takes the slot that login fills with
     * nickname.
     */
    public void gameSystemRegister(String channel, String nickname, String headimg, int os, int language, int paysource, int level, HashMap<String, String> additional, String serverId, String serverName, String balance) {
        BaseActivity.getInstance().gameSystemLogin(1001, "", channel, nickname, headimg, os, language, paysource, level, additional, serverId, serverName, balance);
    }

    /**
     * Reports always send 2001 as the first argument. A later overload sends the same with
     * additional passed as a string instead of a map.
     */
    public void gameSystemReport(String userId, int sceneId, int eventId, int viewId, HashMap<String, String> additional, String descr, String ext) {
        BaseActivity.getInstance().gameSystemReport(2001, userId, sceneId, eventId, viewId, additional, descr, ext);
    }

    public void getAccountLevel() {
        BaseActivity.getInstance().getAccountLevel();
    }

    public String getAdPositionParam(String posId, String key) {
        return BaseActivity.getInstance().getAdPositionParam(posId, key);
    }

    public String getAndroidId() {
        return BaseActivity.getInstance().getAndroidId();
    }

    public String getAppKey() {
        return BaseActivity.getInstance().getAppKey();
    }

    public String getAppName() {
        return BaseActivity.getInstance().getAppName();
    }

    public String getAppid() {
        return BaseActivity.getInstance().getAppid();
    }

    public String getAssetsFileData(String fileName) {
        return BaseActivity.getInstance().getAssetsFileData(fileName);
    }

    public boolean getAuditSwitch() {
        return BaseActivity.getInstance().getAuditSwitch();
    }

    public String getAutoNodeInfo() {
        return BaseActivity.getInstance().getAutoNodeInfo();
    }

    public int getBannerHeight(String pos) {
        return BaseActivity.getInstance().getBannerHeight(pos);
    }

    public void getBlackConfig(String data) {
        BaseActivity.getInstance().getBlackConfig(data);
    }

    public int getButtonType(int buttonId) {
        return BaseActivity.getInstance().getButtonType(buttonId);
    }

    public String getBuyChannel() {
        return BaseActivity.getInstance().getBuyChannel();
    }

    public String getBuyUserId() {
        return BaseActivity.getInstance().getBuyUserId();
    }

    public void getCashConfig() {
        BaseActivity.getInstance().getCashConfig();
    }

    public String getChannel() {
        return BaseActivity.getInstance().getChannel();
    }

    public int getChargeStatus() {
        return BaseActivity.getInstance().getChargeStatus();
    }

    public void getChatList() {
        BaseActivity.getInstance().getChatList();
    }

    public String getCity() {
        return BaseActivity.getInstance().getCity();
    }

    public String getConfigValue(String data) {
        return BaseActivity.getInstance().getConfigValue(data);
    }

    public String getConfigVigameValue(String data) {
        return BaseActivity.getInstance().getConfigVigameValue(data);
    }

    public boolean getConsumeOrderSwitch() {
        return BaseActivity.getInstance().getConsumeOrderSwitch();
    }

    public int getCurBatteryLev() {
        return BaseActivity.getInstance().getCurBatteryLev();
    }

    public String getCustomSwitch(String data) {
        return BaseActivity.getInstance().getCustomSwitch(data);
    }

    public String getDefaultFeeInfo() {
        return BaseActivity.getInstance().getDefaultFeeInfo();
    }

    public String getDefaultFeeItem(int feeIndex) {
        return BaseActivity.getInstance().getDefaultFeeItem(feeIndex);
    }

    public int getDefaultPayType() {
        return BaseActivity.getInstance().getDefaultPayType();
    }

    public void getDhmInfo(String param) {
        BaseActivity.getInstance().getDhmInfo(param);
    }

    public String getDnid() {
        return BaseActivity.getInstance().getDnid();
    }

    public long getElapsedRealtime() {
        return BaseActivity.getInstance().getElapsedRealtime();
    }

    public String getFeeInfoByType(int payType) {
        return BaseActivity.getInstance().getFeeInfoByType(payType);
    }

    public String getFeeItemByTypeAndId(int payType, int feeId) {
        return BaseActivity.getInstance().getFeeItemByTypeAndId(payType, feeId);
    }

    public void getGameNoticeConfig() {
        BaseActivity.getInstance().getGameNoticeConfig();
    }

    public int getGiftCtrlFlagUse(int flag) {
        return BaseActivity.getInstance().getGiftCtrlFlagUse(flag);
    }

    public void getHbGroupMsg(int type, String data) {
        BaseActivity.getInstance().getHbGroupMsg(type, data);
    }

    public int getHideAdFlag() {
        return BaseActivity.getInstance().getHideAdFlag();
    }

    public String getHostUrl(String data, String name) {
        return BaseActivity.getInstance().getHostUrl(data, name);
    }

    public String getImei() {
        return BaseActivity.getInstance().getImei();
    }

    public String getImsi() {
        return BaseActivity.getInstance().getImsi();
    }

    public void getIntegralData() {
        BaseActivity.getInstance().getIntegralData();
    }

    public void getInviteDevoteList(int start, int len) {
        BaseActivity.getInstance().getInviteDevoteList(start, len);
    }

    public void getInviteDrawList(int start, int len) {
        BaseActivity.getInstance().getInviteDrawList(start, len);
    }

    public void getInviteInfo() {
        BaseActivity.getInstance().getInviteInfo();
    }

    public String getIp() {
        return BaseActivity.getInstance().getIp();
    }

    public int getIsHarmonyOs() {
        return BaseActivity.getInstance().getIsHarmonyOs();
    }

    public boolean getKeyEnable() {
        return BaseActivity.getInstance().getKeyEnable();
    }

    public String getLaunchOption() {
        return BaseActivity.getInstance().getLaunchOption();
    }

    /**
     * Required by LifecycleOwner. Returns gameLifecycle's Lifecycle, which init uses to attach
     * gameManager as an observer, so gameManager gets lifecycle events through gameLifecycle.
     */
    @Override
    public Lifecycle getLifecycle() {
        return gameLifecycle.getLifecycle();
    }

    public void getLoginNoticeConfig() {
        BaseActivity.getInstance().getLoginNoticeConfig();
    }

    public void getLostOrderData() {
        BaseActivity.getInstance().getLostOrderData();
    }

    public void getLostOrderDataV3() {
        BaseActivity.getInstance().getLostOrderDataV3();
    }

    public String getLsn() {
        return BaseActivity.getInstance().getLsn();
    }

    public void getMailConfig(String data) {
        BaseActivity.getInstance().getMailConfig(data);
    }

    public int getMarketType() {
        return BaseActivity.getInstance().getMarketType();
    }

    public int getMusicVolume() {
        return BaseActivity.getInstance().getMusicVolume();
    }

    public String getNativeData(String param) {
        return BaseActivity.getInstance().getNativeData(param);
    }

    public int getNetState() {
        return BaseActivity.getInstance().getNetState();
    }

    /**
     * Returns the singleton's value unchanged.
     */
    public String getOaid() {
        String oaid = BaseActivity.getInstance().getOaid();
        return oaid;
    }

    public String getOpenGLVersion() {
        return BaseActivity.getInstance().getOpenGLVersion();
    }

    public void getOrderData(String orderId) {
        BaseActivity.getInstance().getOrderData(orderId);
    }

    public void getOrderDataV3(String orderId) {
        BaseActivity.getInstance().getOrderDataV3(orderId);
    }

    public String getPkgName() {
        return BaseActivity.getInstance().getPkgName();
    }

    public String getPrjid() {
        return BaseActivity.getInstance().getPrjid();
    }

    public void getProdouctData() {
        BaseActivity.getInstance().getProdouctData();
    }

    public void getProdouctDataV3() {
        BaseActivity.getInstance().getProdouctDataV3();
    }

    public int getQuestionResState() {
        return BaseActivity.getInstance().getQuestionResState();
    }

    public void getQuestionWinConfig() {
        BaseActivity.getInstance().getQuestionWinConfig();
    }

    public String getRedPacketSwitch() {
        return BaseActivity.getInstance().getRedPacketSwitch();
    }

    public void getReportUserData() {
        BaseActivity.getInstance().getReportUserData();
    }

    public String getSignature() {
        return BaseActivity.getInstance().getSignature();
    }

    public int getSurveyResState() {
        return BaseActivity.getInstance().getSurveyResState();
    }

    public void getSurveyVerForNet() {
        BaseActivity.getInstance().getSurveyVerForNet();
    }

    public void getSurveyWinConfig() {
        BaseActivity.getInstance().getSurveyWinConfig();
    }

    public String getTasksActvitys() {
        return BaseActivity.getInstance().getTasksActvitys();
    }

    //获取未发货单号信息 in sdk
    public String getUnshippedOrderList() {
        return BaseActivity.getInstance().getUnshippedOrderList();
    }

    //获取未发货订单 工作线程
    public void getUnshippedOrderListInThread() {
        BaseActivity.getInstance().getUnshippedOrderListInThread();
    }

    public String getUpdateInfo() {
        return BaseActivity.getInstance().getUpdateInfo();
    }

    /**
     * The singleton reports through a callback. That callback posts SdkCallbackEvent type 1 with
     * ret and str instead of calling Unity itself, so event() delivers the result on the main
     * thread.
     */
    public void getUserInfo(int type) {
        BaseActivity.getInstance().getUserInfo(type, new BaseActivity.ResultCallback() {
            @Override
            public void onResult(boolean ret, String str) {
                EventBus.getDefault().post(new SdkCallbackEvent(1, ret, str));
            }
        });
    }

    /**
     * Adds one of two suffixes depending on ret and sends the result to a fixed Unity target. A
     * null str becomes the text "null" followed by the suffix.
     */
    public void getUserInfoResultCallUnity(boolean ret, String str) {
        if (ret) {
            str = str + HexDecryptUtils.decrypt(new byte[]{}, 218);
        } else {
            str = str + Base64DecryptUtils.decrypt(new byte[]{}, 252);
        }
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 167), HexDecryptUtils.decrypt(new byte[]{}, 131) + str);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 161), str);
    }

    public void getUserSysInfo(String func) {
        BaseActivity.getInstance().getUserSysInfo(func);
    }

    public String getUuid() {
        return BaseActivity.getInstance().getUuid();
    }

    public void getVerForNet() {
        BaseActivity.getInstance().getVerForNet();
    }

    public String getVerName() {
        return BaseActivity.getInstance().getVerName();
    }

    public int getVideoLimitOpenNum() {
        return BaseActivity.getInstance().getVideoLimitOpenNum();
    }

    public void getWeChatInfo(int level) {
        BaseActivity.getInstance().getWeChatInfo(level);
    }

    public String getWifiSSID() {
        return BaseActivity.getInstance().getWifiSSID();
    }

    public String getXyxConfigString() {
        return BaseActivity.getInstance().getXyxConfigString();
    }

    public boolean grantedPermission(String permission) {
        return BaseActivity.getInstance().grantedPermission(permission);
    }

    public void hideUpdateWin() {
        BaseActivity.getInstance().hideUpdateWin();
    }

    public boolean identityCardVerification(String str) {
        return BaseActivity.getInstance().identityCardVerification(str);
    }

    /**
     * Runs once from onCreate after super.onCreate. It attaches this activity to Placeholder,
     * caches the singleton in gameManager, gives it this activity as context, and finally
     * subscribes it to this activity's Lifecycle. Because of that last step, gameManager also
     * receives the lifecycle events that gameLifecycle produces.
     */
    public void init() {
        Placeholder.getInstance().attach(this);
        gameManager = BaseActivity.getInstance();
        gameManager.initContext(this);
        this.getLifecycle().addObserver(gameManager);
    }

    public void initGameConfig(int isNoNtf) {
        BaseActivity.getInstance().initGameConfig(isNoNtf);
    }

    public void inviteADReport(int param) {
        BaseActivity.getInstance().inviteADReport(param);
    }

    public void inviteBindWX(String code, String unionId, String nickName, String headImg) {
        BaseActivity.getInstance().inviteBindWX(code, unionId, nickName, headImg);
    }

    public void inviteGetRankInfo() {
        BaseActivity.getInstance().inviteGetRankInfo();
    }

    public void inviteLogin() {
        BaseActivity.getInstance().inviteLogin();
    }

    public void invitePassReport(int param) {
        BaseActivity.getInstance().invitePassReport(param);
    }

    public void inviteShare() {
        BaseActivity.getInstance().inviteShare();
    }

    public void inviteVisit() {
        BaseActivity.getInstance().inviteVisit();
    }

    public void inviteWithDraw(int type, float amount) {
        BaseActivity.getInstance().inviteWithDraw(type, amount);
    }

    public boolean isAdBeOpenInLevel(String posId, int type) {
        return BaseActivity.getInstance().isAdBeOpenInLevel(posId, type);
    }

    public boolean isAdReady(String pos) {
        return BaseActivity.getInstance().isAdReady(pos);
    }

    public boolean isAdTypeExist(String type) {
        return BaseActivity.getInstance().isAdTypeExist(type);
    }

    public boolean isBillingPointExist(String billingPoint) {
        return BaseActivity.getInstance().isBillingPointExist(billingPoint);
    }

    /**
     * Uses the instance cached in init rather than getInstance, so calling it before onCreate has
     * run init throws NullPointerException.
     */
    public boolean isExistModule(String string) {
        return gameManager.isExistModule(string);
    }

    public boolean isMoreGameBtn() {
        return BaseActivity.getInstance().isMoreGameBtn();
    }

    public boolean isPayReady() {
        return BaseActivity.getInstance().isPayReady();
    }

    public boolean isSupportExit() {
        return BaseActivity.getInstance().isSupportExit();
    }

    public boolean isSupportSocialAgent(int type) {
        return BaseActivity.getInstance().isSupportSocialAgent(type);
    }

    public void kafkaReport(int localId, String data) {
        BaseActivity.getInstance().kafkaReport(localId, data);
    }

    /**
     * The callback drops str and posts type 0 with only ret, which event() routes to
     * loginResultCallUnity.
     */
    public void login(int type) {
        BaseActivity.getInstance().login(type, new BaseActivity.ResultCallback() {
            @Override
            public void onResult(boolean ret, String str) {
                EventBus.getDefault().post(new SdkCallbackEvent(0, ret));
            }
        });
    }

    /**
     * Posts type 2 with ret and str. event() treats it exactly like type 1.
     */
    public void loginAndGetUserInfo(int type) {
        BaseActivity.getInstance().loginAndGetUserInfo(type, new BaseActivity.ResultCallback() {
            @Override
            public void onResult(boolean ret, String str) {
                EventBus.getDefault().post(new SdkCallbackEvent(2, ret, str));
            }
        });
    }

    /**
     * Starts from the failure text and replaces it only when ret is true, so Unity always gets one
     * of two fixed values.
     */
    public void loginResultCallUnity(boolean ret) {
        String ack = HexDecryptUtils.decrypt(new byte[]{}, 238);
        if (ret) {
            ack = HexDecryptUtils.decrypt(new byte[]{}, 40);
        }
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 130), HexDecryptUtils.decrypt(new byte[]{}, 139), ack);
    }

    /**
     * Runs for event type 21 and forwards the position id unchanged after logging it.
     */
    public void msgAdResultCall(String posId) {
        Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 102), Base64DecryptUtils.decrypt(new byte[]{}, 200) + posId);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 246), posId);
    }

    public String nativeGetConfigString() {
        return BaseActivity.getInstance().nativeGetConfigString();
    }

    public void netCashAwardCoins(int coins) {
        BaseActivity.getInstance().netCashAwardCoins(coins);
    }

    public void netCashBindAL(String uid) {
        BaseActivity.getInstance().netCashBindAL(uid);
    }

    public void netCashBindWX(String code, String unionId, String nickName, String headImg) {
        BaseActivity.getInstance().netCashBindWX(code, unionId, nickName, headImg);
    }

    public void netCashCustomWithDraw(String num, float type) {
        BaseActivity.getInstance().netCashCustomWithDraw(num, type);
    }

    public void netCashEnterWallet() {
        BaseActivity.getInstance().netCashEnterWallet();
    }

    public void netCashGetCoins() {
        BaseActivity.getInstance().netCashGetCoins();
    }

    public void netCashGetNewWithDraw(String a, String b, float param) {
        BaseActivity.getInstance().netCashGetNewWithDraw(a, b, param);
    }

    public void netCashGetPiggly() {
        BaseActivity.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo() {
        BaseActivity.getInstance().netCashGetPigglyInfo();
    }

    public void netCashGetRecordRequire(String uid) {
        BaseActivity.getInstance().netCashGetRecordRequire(uid);
    }

    public void netCashGetRequireWithDraw(String a, String b, int param) {
        BaseActivity.getInstance().netCashGetRequireWithDraw(a, b, param);
    }

    public void netCashGetUserInfo(String uid, String region) {
        BaseActivity.getInstance().netCashGetUserInfo(uid, region);
    }

    public void netCashGetWithDrawConfig() {
        BaseActivity.getInstance().netCashGetWithDrawConfig();
    }

    public void netCashLimitWithdraw(int type, float param) {
        // The first argument is a fixed text chosen here; the three-argument overload further down
        // lets Unity supply it instead.
        BaseActivity.getInstance().netCashLimitWithdraw(Base64DecryptUtils.decrypt(new byte[]{}, 214), type, param);
    }

    public void netCashLogin() {
        BaseActivity.getInstance().netCashLogin();
    }

    public void netCashQuickAward(int type, String param, int logiType) {
        BaseActivity.getInstance().netCashQuickAward(type, param, logiType);
    }

    public void netCashWXLogin(String unionid, String nickname, String headimgurl, String sex) {
        BaseActivity.getInstance().netCashWXLogin(unionid, nickname, headimgurl, sex);
    }

    public void netCashWithDrawCoins(String a, int b, float param) {
        BaseActivity.getInstance().netCashWithDrawCoins(a, b, param);
    }

    public void netCashWithdraw(int type, float param) {
        // Same pattern as netCashLimitWithdraw: a fixed first argument, while the overload lets
        // Unity pass its own.
        BaseActivity.getInstance().netCashWithdraw(Base64DecryptUtils.decrypt(new byte[]{}, 95), type, param);
    }

    /**
     * All five values are captured by the Runnable and used when Logger3 runs it.
     */
    public void notifyNotification(int notifyId, String notifyText, long notifySec, int notifyType, HashMap<String, String> pushTime) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().notifyNotification(notifyId, notifyText, notifySec, notifyType, pushTime);
            }
        });
    }

    /**
     * The Unity activity handles the result first, then gameLifecycle receives the same request
     * code, result code and intent.
     */
    @Override
    public void onActivityResult(int reqCode, int resCode, Intent intent) {
        super.onActivityResult(reqCode, resCode, intent);
        gameLifecycle.onActivityResult(this, reqCode, resCode, intent);
    }

    /**
     * Runs for event type 20. The payload is "true" or "false", a separator, then param, for
     * example "true" + separator + param for a successful start.
     */
    public void onAdStart(boolean success, String param) {
        String content = Boolean.toString(success) + HexDecryptUtils.decrypt(new byte[]{}, 178) + param;
        Log.e(HexDecryptUtils.decrypt(new byte[]{}, 172), HexDecryptUtils.decrypt(new byte[]{}, 230) + content);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 237), HexDecryptUtils.decrypt(new byte[]{}, 196), content);

    }

    /**
     * super.onBackPressed is not called. Back-button handling is left to
     * gameLifecycle.dispatchBackPressed.
     */
    @Override
    public void onBackPressed() {
        gameLifecycle.dispatchBackPressed();
    }

    /**
     * The Unity activity is destroyed first. Unregistering pairs with the register in onCreate and
     * stops events from being delivered to this instance afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        gameLifecycle.onDestroy();
    }

    /**
     * Returning false without calling super means Unity does not see the key while keys are
     * disabled. onPause disables them and onResume restores them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The Unity activity processes the intent before gameLifecycle gets it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        gameLifecycle.onNewIntent(this, intent);
    }

    /**
     * The page name is captured and sent when Logger3 runs the Runnable. onPageStart follows the
     * same pattern.
     */
    public void onPageEnd(final String pageName) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().onPageEnd(pageName);
            }
        });
    }

    public void onPageStart(final String pageName) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().onPageStart(pageName);
            }
        });

    }

    /**
     * Keys are disabled with a second argument of 0 before gameLifecycle is paused, so key events
     * are refused while the activity is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        gameManager.setKeyEnable(false, 0);
        gameLifecycle.onPause(this);
    }

    /**
     * Request code 1 on API 23 and above is reported as 0 when every permission was granted. It is
     * 1 when at least one denied permission can no longer show a rationale, and 2 when every
     * denied one still can. Any other request code is reported as 3 and returns early without
     * calling super. Request code 1 below API 23 sends nothing to Unity and only calls super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1) {
            requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
            return;
        } else if (requestCode == 1 && Build.VERSION.SDK_INT >= 23) {
            boolean anyDenied = false;
            boolean deniedForGood = false;
            // For example, two permissions, one granted and one denied with a rationale still
            // allowed, give anyDenied true and deniedForGood false, so callback type 2 is sent.
            for (int i = 0; i < permissions.length; ++i) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    anyDenied = true;
                    // The |= keeps the flag set once any denied permission returns false from
                    // shouldShowRequestPermissionRationale. A later permission in the array cannot
                    // clear it.
                    deniedForGood |= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            if (anyDenied) {
                if (deniedForGood) {
                    requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);
                } else {
                    requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
                }
            } else {
                requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The key state is restored from isKey with a second argument of 600.
     * onWindowFocusChanged(true) is called directly so gameLifecycle gets a focus event on every
     * resume. test() then adds another transparent tap strip on each resume, and all strips share
     * the same click counters.
     */
    @Override
    public void onResume() {
        super.onResume();
        gameManager.setKeyEnable(gameManager.isKey(), 600);
        gameLifecycle.onResume(this);
        onWindowFocusChanged(true);
        test();
    }

    @Override
    public void onStart() {
        super.onStart();
        gameLifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        gameLifecycle.onStop();
    }

    /**
     * The Unity activity handles focus first, then gameLifecycle receives the same flag.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        gameLifecycle.dispatchWindowFocus(hasFocus);
        Logger2.info(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 173));
    }

    public void openActivityNotice() {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openActivityNotice();
            }
        });
    }

    public void openActivityPage() {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openActivityPage();
            }
        });
    }

    /**
     * url and tipsText are declared final because the anonymous Runnable captures them for the
     * deferred call.
     */
    public void openActivityWeb(final String url, final String tipsText) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openActivityWeb(url, tipsText);
            }
        });
    }

    /**
     * This overload posts only the position id; a later overload also passes a position and size.
     */
    public void openAd(final String positionId) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openAd(positionId);
            }
        });
    }

    public void openAppraise() {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openAppraise();
            }
        });
    }

    /**
     * Called directly on the caller's thread, unlike the open methods that go through
     * Logger3.post.
     */
    public void openAuth() {
        BaseActivity.getInstance().openAuth();
    }

    public void openAutoPos(String pos) {
        BaseActivity.getInstance().openAutoPos(pos);
    }

    public void openClientCenter(String phone, String email, boolean isWebSite) {
        BaseActivity.getInstance().openClientCenter(phone, email, isWebSite);
    }

    public void openDB() {
        BaseActivity.getInstance().openDB();
    }

    /**
     * Returns the singleton's int result to Unity unchanged.
     */
    public int openDeepLink(String url) {
        return BaseActivity.getInstance().openDeepLink(url);
    }

    public void openDialogWeb(final String url, final String tipsText) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openDialogWeb(url, tipsText);
            }
        });
    }

    public void openExitGame() {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openExitGame();
            }
        });
    }

    public void openFeedback() {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openFeedback();
            }
        });
    }

    public void openInnerUrl(final String url) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openInnerUrl(url);
            }
        });
    }

    public void openIntegralActivity() {
        BaseActivity.getInstance().openIntegralActivity();
    }

    public void openMarket(final String pkg) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openMarket(pkg);
            }
        });
    }

    public void openMarketPlus(final String pkg, final String url) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openMarketPlus(pkg, url);
            }
        });
    }

    /**
     * wxId and url are captured by the Runnable and used when Logger3 runs it.
     */
    public void openMiniProgram(String wxId, String url) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openMiniProgram(wxId, url);
            }
        });
    }

    public void openMoreGame() {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openMoreGame();
            }
        });
    }

    public void openNewIntegralActivity(String url) {
        BaseActivity.getInstance().openNewIntegralActivity(url);
    }

    public void openNewIntegralActivityV3(String url) {
        BaseActivity.getInstance().openNewIntegralActivityV3(url);
    }

    /**
     * Returns the singleton's boolean unchanged.
     */
    public boolean openNotificationSettings() {
        boolean ret = BaseActivity.getInstance().openNotificationSettings();
        return ret;
    }

    public void openPrivacyPolicy() {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openPrivacyPolicy();
            }
        });
    }

    public void openQuestionH5(String pos) {
        BaseActivity.getInstance().openQuestionH5(pos);
    }

    public void openQuestionnaire(String appId) {
        BaseActivity.getInstance().openQuestionnaire(appId);
    }

    public void openRank() {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openRank();
            }
        });
    }

    public void openSurveyH5(String pos) {
        BaseActivity.getInstance().openSurveyH5(pos);
    }

    public void openUrl(final String url) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openUrl(url);
            }
        });
    }

    public void openUserAgreement() {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openUserAgreement();
            }
        });
    }

    public void openUserAgreementByWeb() {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openUserAgreementByWeb();
            }
        });
    }

    public void openUserAgreementNoCompany() {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openUserAgreementNoCompany();
            }
        });
    }

    /**
     * The callback parses str as JSON and reads two fields. If parsing fails, the exception is
     * printed, and code and msg keep whatever was read before the failure, "" by default. Type 22
     * is posted in every case, so Unity always gets a reply.
     */
    public void openWxCustomer(String chatId, String openFun) {
        BaseActivity.getInstance().openWxCustomer(chatId, openFun, new BaseActivity.ResultCallback() {
            @Override
            public void onResult(boolean ret, String str) {
                String code = "", msg = "";
                try {
                    JSONObject object = new JSONObject(str);
                    code = object.getString(HexDecryptUtils.decrypt(new byte[]{}, 169));
                    msg = object.getString(Base64DecryptUtils.decrypt(new byte[]{}, 227));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new SdkCallbackEvent(22, code, msg));
            }
        });
    }

    /**
     * Payload is code, a separator, then msg. When the JSON parse in openWxCustomer failed, both
     * parts may be empty.
     */
    public void openWxCustomerResultCallUnity(String code, String msg) {
        String errorInfo = code + Base64DecryptUtils.decrypt(new byte[]{}, 181) + msg;
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 156), Base64DecryptUtils.decrypt(new byte[]{}, 73) + errorInfo);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 144), HexDecryptUtils.decrypt(new byte[]{}, 32), errorInfo);

    }

    /**
     * All five placement values are captured by the Runnable. A six-argument overload below adds a
     * size limit and calls openYsAdLimitSize instead.
     */
    public void openYsAd(final String positionId, final int x, final int y, final int w, final int h) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openYsAd(positionId, x, y, w, h);
            }
        });
    }

    /**
     * Reads a fixed asset file and passes its whole content as the link to openDeepLink, so the
     * file must hold a single link string. Returns the singleton's result unchanged.
     */
    public int openZfbDp() {
        String jsonUrl = getAssetsFileData(HexDecryptUtils.decrypt(new byte[]{}, 133));
        return BaseActivity.getInstance().openDeepLink(jsonUrl);
    }

    /**
     * Every orderPay overload, and orderPayWithType, goes through Logger3.post. The payment starts
     * when Logger3 runs the Runnable, not inside Unity's call. The result comes back later as
     * SdkCallbackEvent type 11 to PayResultCallUnity.
     */
    public void orderPay(final int payValue) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().orderPay(payValue);
            }
        });
    }

    public void orderPayWithType(final int payValue, final int payType, final int callbackType, final String encrypt) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().orderPayWithType(payValue, payType, callbackType, encrypt);
            }
        });

    }

    public void pullLaunchAppList(String jsonData) {
        BaseActivity.getInstance().pullLaunchAppList(jsonData);
    }


    public void pvpAdReport(int localId) {
        BaseActivity.getInstance().pvpAdReport(localId);
    }

    public void pvpBindWX(String token, String wechatId, String nickName) {
        BaseActivity.getInstance().pvpBindWX(token, wechatId, nickName);
    }

    public void pvpGameStart(String gameId) {
        BaseActivity.getInstance().pvpGameStart(gameId);
    }

    public void pvpLogin(String user, String uuid, String islogin) {
        BaseActivity.getInstance().pvpLogin(user, uuid, islogin);
    }

    public void pvpReceiveAward(String taskId) {
        BaseActivity.getInstance().pvpReceiveAward(taskId);
    }

    public void pvpTicketReport(int category, int num) {
        BaseActivity.getInstance().pvpTicketReport(category, num);
    }

    public void pvpWithDraw(String ticket) {
        BaseActivity.getInstance().pvpWithDraw(ticket);
    }

    public void pvpWithDrawList(int index, int length) {
        BaseActivity.getInstance().pvpWithDrawList(index, length);
    }

    /**
     * Runs for event type 27. The boolean is sent as its text, "true" or "false".
     */
    public void questionnaireUnity(boolean isOK) {
        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 97) + isOK);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 205), HexDecryptUtils.decrypt(new byte[]{}, 141), "" + isOK);
    }

    public boolean redeemEnable() {
        return BaseActivity.getInstance().redeemEnable();
    }

    public void replenishmentPayOrder() {
        BaseActivity.getInstance().replenishmentPayOrder();
    }

    public void reportAbTestAction(String action) {
        BaseActivity.getInstance().reportAbTestAction(action);
    }

    public void reportBalance(int type, int balance) {
        BaseActivity.getInstance().reportBalance(type, balance);
    }

    public void reportIntegral(String jsonData) {
        BaseActivity.getInstance().reportIntegral(jsonData);
    }

    public void reportUserData(String data) {
        BaseActivity.getInstance().reportUserData(data);
    }

    /**
     * Runs for event type 23. The state text is picked by whether code is 0, and the payload is
     * key, state and message joined with "#". For example, key k, code 0 and message m give
     * "k#S#m", where S is the code-0 text.
     */
    public void reportUserDataCallUnity(String key, int code, String message) {
        Logger2.debug(TAG, message);
        String state = code == 0 ? Base64DecryptUtils.decrypt(new byte[]{}, 8)
                : HexDecryptUtils.decrypt(new byte[]{}, 172);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 166), Base64DecryptUtils.decrypt(new byte[]{}, 232),
                key + "#" + state + "#" + message);
    }

    public void reportUserGameInfo(String userId, String userName, int level, String serverId, String serverName, String roleId, int vipLevel, int power, String extra) {
        BaseActivity.getInstance().reportUserGameInfo(userId, userName, level, serverId, serverName, roleId, vipLevel, power, extra);
    }

    /**
     * Runs for event type 17 and forwards the data unchanged.
     */
    public void requestApkUpdateCallUnity(String data) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 146), Base64DecryptUtils.decrypt(new byte[]{}, 228), data);
    }

    /**
     * Runs for event type 14. Status, CD key and data are joined with two separators, in that
     * order.
     */
    public void requestCDKeyCallUnity(String status, String cdKey, String data) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 154), HexDecryptUtils.decrypt(new byte[]{}, 109),
                status + Base64DecryptUtils.decrypt(new byte[]{}, 78) + cdKey
                        + Base64DecryptUtils.decrypt(new byte[]{}, 9) + data);
    }

    /**
     * Runs for event type 5. Data comes first here, followed by code and then type, so the field
     * order differs from the parameter order.
     */
    public void requestCashInfoCallUnity(int code, int type, String data) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 47), HexDecryptUtils.decrypt(new byte[]{}, 111),
                data + Base64DecryptUtils.decrypt(new byte[]{}, 73) + code
                        + HexDecryptUtils.decrypt(new byte[]{}, 141) + type);
    }

    /**
     * Runs for event type 4. Only the value is sent, as text; key is not part of the message.
     */
    public void requestGameParamCallUnity(String key, int value) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 187), "" + value);
    }

    /**
     * Runs for event type 18 and sends an empty payload, so the call itself is the signal.
     */
    public void requestGetNodeInfoCallUnity() {
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 170), HexDecryptUtils.decrypt(new byte[]{}, 164));
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 17), "");
    }

    public void requestGetSceneNameCallUnity() {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 178), Base64DecryptUtils.decrypt(new byte[]{}, 39), "");
    }

    /**
     * Runs for event type 12. localId, status and jsonData are joined with two separators. Types
     * 7, 8 and 15 use the same three-part layout.
     */
    public void requestHbGroupInfoCallUnity(int localId, String status, String jsonData) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 137), Base64DecryptUtils.decrypt(new byte[]{}, 112),
                localId + Base64DecryptUtils.decrypt(new byte[]{}, 214) + status
                        + Base64DecryptUtils.decrypt(new byte[]{}, 69) + jsonData);
    }

    /**
     * Runs for event type 6 with a two-part payload: status, a separator, then jsonData.
     */
    public void requestIntegralDataCallUnity(String status, String jsonData) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 185), HexDecryptUtils.decrypt(new byte[]{}, 119),
                status + Base64DecryptUtils.decrypt(new byte[]{}, 153) + jsonData);
    }

    public void requestInviteInfoCallUnity(int localId, String status, String jsonData) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 155), Base64DecryptUtils.decrypt(new byte[]{}, 37),
                localId + Base64DecryptUtils.decrypt(new byte[]{}, 72) + status
                        + Base64DecryptUtils.decrypt(new byte[]{}, 39) + jsonData);
    }

    public void requestNetCashInfoCallUnity(int localId, String status, String jsonData) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 47), HexDecryptUtils.decrypt(new byte[]{}, 45),
                localId + HexDecryptUtils.decrypt(new byte[]{}, 25) + status + HexDecryptUtils.decrypt(new byte[]{}, 252) + jsonData);
    }

    /**
     * Builds each array item by joining fixed texts with the permission name and its grant result,
     * then parsing the result as JSON. It relies on grantResults having at least as many entries
     * as permissions. If an item does not parse, the exception is printed and nothing is sent to
     * Unity for that request.
     */
    private void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int callbackType) {
        try {
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            for (int i = 0; i < permissions.length; ++i) {
                String jstr = Base64DecryptUtils.decrypt(new byte[]{}, 120) + permissions[i] + HexDecryptUtils.decrypt(new byte[]{}, 126) + grantResults[i] + HexDecryptUtils.decrypt(new byte[]{}, 181);
                JSONObject arrayItem = new JSONObject(jstr);
                array.put(arrayItem);
            }
            // The object carries the request code, the callback type chosen in
            // onRequestPermissionsResult, and the array of per-permission results. For example,
            // two granted permissions for request 1 give callback type 0 and a two-item array.
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 48), requestCode);
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 159), callbackType);
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 153), array);
            Logger2.info(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 54) + object.toString());
            UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 65), object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestPermissions(String permission) {
        BaseActivity.getInstance().requestPermissions(permission);
    }

    /**
     * Runs for event type 3. Starts from one fixed text and switches to the other only when flag
     * is true.
     */
    public void requestPushInfoCallUnity(boolean flag) {
        String result = HexDecryptUtils.decrypt(new byte[]{}, 199);
        if (flag) {
            result = HexDecryptUtils.decrypt(new byte[]{}, 3);
        }
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 212), result);
    }

    public void requestPvpInfoCallUnity(int localId, String status, String jsonData) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 144),
                localId + Base64DecryptUtils.decrypt(new byte[]{}, 211) + status
                        + HexDecryptUtils.decrypt(new byte[]{}, 98) + jsonData);
    }

    /**
     * Runs for event type 13. Userid and questioninfo are joined with a separator;
     * requestSurveyCallUnity, for type 16, uses the same layout with its own target.
     */
    public void requestQuestionCallUnity(String userid, String questioninfo) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 155), HexDecryptUtils.decrypt(new byte[]{}, 97), userid + Base64DecryptUtils.decrypt(new byte[]{}, 138) + questioninfo);

    }

    public void requestSurveyCallUnity(String userid, String questioninfo) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 213), Base64DecryptUtils.decrypt(new byte[]{}, 4), userid + Base64DecryptUtils.decrypt(new byte[]{}, 187) + questioninfo);
    }

    public void requestXyxConfig(String data) {
        BaseActivity.getInstance().requestXyxConfig(data);
    }

    public void setALiYunUpData(String jsonData) {
        BaseActivity.getInstance().setALiYunUpData(jsonData);
    }

    public void setAccountId(String accountId) {
        BaseActivity.getInstance().setAccountId(accountId);
    }

    public void setAuthForceClose(boolean close) {
        BaseActivity.getInstance().setAuthForceClose(close);
    }

    public void setCommonParameter(String data) {
        BaseActivity.getInstance().setCommonParameter(data);
    }

    public void setConsumeOrderSwitch(boolean open) {
        BaseActivity.getInstance().setConsumeOrderSwitch(open);
    }

    public void setDomainType(int type) {
        BaseActivity.getInstance().setDomainType(type);
    }

    public void setGameName(String gameName) {
        BaseActivity.getInstance().setGameName(gameName);
    }

    /**
     * Sends a fixed key text alongside the url; the two-argument overload below lets Unity supply
     * its own key.
     */
    public void setGameSystemUrl(String url) {
        BaseActivity.getInstance().setGameSystemUrl(url, Base64DecryptUtils.decrypt(new byte[]{}, 160));
    }

    public void setHideAdFlag(int flag) {
        BaseActivity.getInstance().setHideAdFlag(flag);
    }

    /**
     * Passes 0 as the second argument, unlike onResume, which passes 600.
     */
    public void setKeyEnable(boolean isKey) {
        BaseActivity.getInstance().setKeyEnable(isKey, 0);
    }

    public void setLogFlag(boolean isOpen) {
        BaseActivity.getInstance().setLogFlag(isOpen);
    }

    public void setNodeInfo(String result) {
        BaseActivity.getInstance().setNodeInfo(result);
    }

    public void setPayWxFirst() {
        BaseActivity.getInstance().setPayWxFirst();
    }

    public void setPayZfbFirst() {
        BaseActivity.getInstance().setPayZfbFirst();
    }

    public void setSceneName(String scene) {
        BaseActivity.getInstance().setSceneName(scene);
    }

    public void setTjParameter(String jsonData) {
        BaseActivity.getInstance().setTjParameter(jsonData);
    }

    public void setTrackArtifact(String status) {
        BaseActivity.getInstance().setTrackArtifact(status);
    }

    /**
     * The map is captured by reference, so changes Unity makes to it before Logger3 runs the
     * Runnable are seen by the singleton. The JSON-string overload builds a fresh map instead.
     */
    public void share(final HashMap<String, String> properties) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().share(properties);
            }
        });
    }

    public void shockPhone() {
        BaseActivity.getInstance().shockPhone();
    }

    public void shockPhoneTime(long time) {
        BaseActivity.getInstance().shockPhoneTime(time);
    }

    public void showMsgAD(String posId, String secret) {
        BaseActivity.getInstance().showMsgAD(posId, secret);
    }

    public void showPayFailDialog() {
        BaseActivity.getInstance().showPayFailDialog();
    }

    public void showToast(final String text) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().showToast(text);
            }
        });
    }

    /**
     * Opens the debug dialog through Placeholder, the object init attached this activity to.
     */
    public void showYXDebugDialog() {
        Placeholder.getInstance().openDebug();
    }

    public void startLevel(final String gameLevelName) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().startLevel(gameLevelName);
            }
        });
    }

    /**
     * All five ranking values are captured by the Runnable for the deferred call.
     */
    public void sumbitRankData(String gameLevelName, int testId, int score, int rankId, int pass) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().sumbitRankData(gameLevelName, testId, score, rankId, pass);
            }
        });
    }

    /**
     * Number of taps counted in the current two-second window. Reset to 0 after five taps and to 1
     * when a tap starts a new window.
     */
    private int clickTime;
    /**
     * Time of the first tap in the current window, in milliseconds. 0 means no window is open, so
     * the next tap always starts a new one, because its difference from 0 is far more than 2000.
     */
    private long clickStartTime;

    // Five taps within two seconds on the corner area load a configured class and invoke one of its methods
    public void test() {
        // Adds a transparent strip, 10 dp wide and 60 dp tall, at the top right of the screen over
        // the game. Its only job is to count taps.
        FrameLayout view = new FrameLayout(this);
        view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long now = System.currentTimeMillis();
                // The window is measured from the first tap, not the previous one. For example,
                // taps at 0, 400, 800, 1200 and 1600 ms count 1 to 5 and trigger on the fifth. A
                // tap 2100 ms after the first starts a new window with a count of 1.
                if (now - clickStartTime < 2000) {
                    clickTime++;
                    if (clickTime >= 5) {
                        // Both counters are cleared before the reflective call, so a failure below
                        // still leaves the gesture ready to start over.
                        clickTime = 0;
                        clickStartTime = 0;
                        Logger2.info(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 253));
                        String splashClassName = ClassConfig.getInstance().getClassName(Base64DecryptUtils.decrypt(new byte[]{}, 12));
                        Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[]{}, 26) + splashClassName);
                        try {
                            // Loads the class named by ClassConfig and creates it with its
                            // no-argument constructor. The named method must take a single
                            // Activity, and it receives this activity. If ClassConfig gives no
                            // method name, a fixed default name is used. Any failure, including a
                            // null class name, is caught and only logged.
                            Class<?> clazz = Class.forName(splashClassName);
                            Object instance = clazz.newInstance();
                            Class[] valueTypes = {Activity.class};
                            Object[] values = {UnityGameActivity.this};
                            String methodName = ClassConfig.getInstance().getMethodName(Base64DecryptUtils.decrypt(new byte[]{}, 95), Base64DecryptUtils.decrypt(new byte[]{}, 52));
                            if (TextUtils.isEmpty(methodName)) {
                                methodName = Base64DecryptUtils.decrypt(new byte[]{}, 8);
                            }
                            clazz.getMethod(methodName, valueTypes).invoke(instance, values);
                        } catch (Exception e) {
                            Logger2.info(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 4) + e.toString());
                        }
                    }
                } else {
                    clickTime = 1;
                    clickStartTime = now;
                }
                Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[]{}, 31) + clickTime);
            }
        });
        // Sizes are given in dp through DensityUtils.dp, and gravity puts the strip in the
        // top-right corner of the content frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dp(this, 10.0F), DensityUtils.dp(this, 60.0F));
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        // addContentView puts the strip above the existing Unity content without replacing it.
        addContentView(view, params);
    }

    /**
     * Runs for event type 26. The payload is a fixed prefix, then billno, a separator and
     * goodlist.
     */
    public void unshippedCallUnity(String billno, String goodlist) {
        Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 22) + billno + HexDecryptUtils.decrypt(new byte[]{}, 246) + goodlist);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 89), Base64DecryptUtils.decrypt(new byte[]{}, 125), Base64DecryptUtils.decrypt(new byte[]{}, 51) + billno + HexDecryptUtils.decrypt(new byte[]{}, 151) + goodlist);

    }

    public void updateADCfg() {
        BaseActivity.getInstance().updateADCfg();
    }

    public void updateOrderState(String jsonData) {
        BaseActivity.getInstance().updateOrderState(jsonData);
    }

    public void updateOrderStateV3(String jsonData) {
        BaseActivity.getInstance().updateOrderStateV3(jsonData);
    }

    public void useCDKey(String cdKey) {
        BaseActivity.getInstance().useCDKey(cdKey);
    }

    // 内容过滤
    public String wordFilter(String data) {
        return BaseActivity.getInstance().wordFilter(data);
    }

    public void wordFilterUpdate() {
        BaseActivity.getInstance().wordFilterUpdate();
    }

    public void xyxAdClickExposure(boolean clickOrExposure, String posId) {
        BaseActivity.getInstance().xyxAdClickExposure(clickOrExposure, posId);
    }

    /**
     * This overload takes a bonus id, count, coin amount and power, and forwards them to the
     * singleton's bonus method with the same order.
     */
    public void TJBonus(String bonusId, int numbers, double coinNum, int power) {
        BaseActivity.getInstance().bonus(bonusId, numbers, coinNum, power);
    }

    public void TJCustomEvent(String eventId, String properties) {
        BaseActivity.getInstance().TJCustomEvent(eventId, properties);
    }

    /**
     * Parses properties as a JSON object into a string map, skipping empty keys. Non-string values
     * are turned into text by getString. A value of -1 reports a custom event without a number;
     * any other value is sent as the event value. For example, properties {"a":1} with value -1
     * give TJCustomEvent(eventId, {a=1}). Empty properties report nothing, and parse errors are
     * printed.
     */
    public void TJEventValue(String eventId, String properties, int value) {
        try {
            if (!TextUtils.isEmpty(properties)) {
                HashMap<String, String> map = new HashMap<>();
                JSONObject json = new JSONObject(properties);
                Iterator<String> it = json.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    String value1 = json.getString(key);
                    if (!TextUtils.isEmpty(key)) {
                        map.put(key, value1);
                    }
                }
                if (value == -1) {
                    BaseActivity.getInstance().TJCustomEvent(eventId, map);
                } else {
                    BaseActivity.getInstance().TJEventValue(eventId, map, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses both amounts with Double.parseDouble. A null or non-numeric string throws out of this
     * method, since nothing here catches it.
     */
    public void TJPay(String coinNum, String virCurrencyAmount, int payChannel) {
        BaseActivity.getInstance().TJPay(Double.parseDouble(coinNum), Double.parseDouble(virCurrencyAmount), payChannel);
    }

    /**
     * Same parsing as TJPay for coinNum and priceInVirtualCurrency; a bad number is thrown to the
     * caller.
     */
    public void TJPayAndBuy(String coinNum, String iapId, int itemNumber, String priceInVirtualCurrency, int payChannel) {
        BaseActivity.getInstance().TJPayAndBuy(Double.parseDouble(coinNum), iapId, itemNumber, Double.parseDouble(priceInVirtualCurrency), payChannel);
    }

    /**
     * Sends 1001 with "" in the second slot, so nickname occupies the third slot, as in
     * gameSystemRegister.
     */
    public void gameSystemLogin(String nickname, String headimg, String openid, int os, int language, int paysource, int level, HashMap<String, String> additional, String serverId, String serverName, String balance) {
        BaseActivity.getInstance().gameSystemLogin(1001, "", nickname, headimg, openid, os, language, paysource, level, additional, serverId, serverName, balance);
    }

    /**
     * The query variant that takes additional as a string rather than a map; it sends 1002 with
     * userName in the second slot.
     */
    public void gameSystemQuery(String userName, String channel, String nickname, String headimg, int os, int language, int paysource, int level, String additional, String serverId, String serverName, String balance) {
        BaseActivity.getInstance().gameSystemLogin(1002, userName, channel, nickname, headimg, os, language, paysource, level, additional, serverId, serverName, balance);
    }

    public void gameSystemReport(String userId, int sceneId, int eventId, int viewId, String additional, String descr, String ext) {
        BaseActivity.getInstance().gameSystemReport(2001, userId, sceneId, eventId, viewId, additional, descr, ext);
    }

    /**
     * Float overload of the int-parameter version above. Java overload resolution picks which one
     * runs from the argument types.
     */
    public void netCashGetRequireWithDraw(String a, String b, float c) {
        BaseActivity.getInstance().netCashGetRequireWithDraw(a, b, c);
    }

    public void netCashLimitWithdraw(String a, int b, float c) {
        BaseActivity.getInstance().netCashLimitWithdraw(a, b, c);
    }

    public void netCashWithdraw(String a, int b, float c) {
        BaseActivity.getInstance().netCashWithdraw(a, b, c);
    }

    public void openAd(final String positionId, final int x, final int y, final int width, final int height) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openAd(positionId, x, y, width, height);
            }
        });
    }

    public void openFeedback(final String name) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openFeedback(name);
            }
        });
    }

    public void openYsAd(final String positionId, final int x, final int y, final int width, final int height, final int limitSize) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openYsAdLimitSize(positionId, x, y, width, height, limitSize);
            }
        });
    }

    public void orderPay(final int payValue, final int destPrice) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().orderPay(payValue, destPrice);
            }
        });
    }

    public void setGameSystemUrl(String url, String key) {
        BaseActivity.getInstance().setGameSystemUrl(url, key);
    }

    /**
     * Copies every key of the JSON object into a new map, using getString to turn values into
     * text, then posts the share. Invalid JSON is printed and nothing is shared. Because the map
     * is built here, later changes on the Unity side cannot affect it.
     */
    public void share(String data) {
        try {
            JSONObject json = new JSONObject(data);
            Iterator<String> it = json.keys();
            final HashMap<String, String> properties = new HashMap<>();
            while (it.hasNext()) {
                String key = it.next();
                properties.put(key, json.getString(key));
            }
            Logger3.post(new Runnable() {
                @Override
                public void run() {
                    BaseActivity.getInstance().share(properties);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void TJCustomEvent(String eventId, HashMap<String, String> properties) {
        BaseActivity.getInstance().TJCustomEvent(eventId, properties);
    }

    public void gameSystemLogin( String nickname, String headimg, String openid, int os, int language, int paysource, int level, String additional, String serverId, String serverName, String balance) {
        BaseActivity.getInstance().gameSystemLogin(1001, "", nickname, headimg, openid, os, language, paysource, level, additional, serverId, serverName, balance);
    }

    /**
     * Sends only channel. Every other field is "" or 0, with 1002 as the first argument.
     */
    public void gameSystemQuery(String channel) {
        BaseActivity.getInstance().gameSystemLogin(1002, channel, "", "", "", 0, 0, 0, 0, "", "", "", "");
    }

    /**
     * data and extra are captured by the Runnable, like the one-argument openFeedback.
     */
    public void openFeedback(final String data, final String extra) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().openFeedback(data, extra);
            }
        });
    }

    public void orderPay(final int id, final String a) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().orderPay(id, a);
            }
        });
    }

    public void orderPay(final int id, final int a, final String b) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().orderPay(id, a, b);
            }
        });
    }

    public void orderPay(final int id, final int a, final int b, final String c) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().orderPay(id, a, b, c);
            }
        });
    }

    public void orderPay(final int id, final int a, final String b, final String c, final int d, final String e, final String f, final String g) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().orderPay(id, a, b, c, d, e, f, g);
            }
        });
    }

    public void orderPay(final int id, final int a, final String b, final String c, final int d, final String e, final String f, final String g, final String h) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().orderPay(id, a, b, c, d, e, f, g, h);
            }
        });
    }

    /**
     * The map is captured by reference, so its contents are read when Logger3 runs the Runnable,
     * not at the time of this call.
     */
    public void orderPay(final HashMap<String, String> properties) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().orderPay(properties);
            }
        });
    }

    public void orderPay(final int sdkType, final HashMap<String, String> properties) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().orderPay(sdkType, properties);
            }
        });
    }

    public void orderPay(final String sdkParam) {
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity.getInstance().orderPay(sdkParam);
            }
        });
    }

    /**
     * Handles every String posted on the EventBus, on the main thread. The first of three markers
     * found in msg picks the target. msg is then split on a separator, and the second piece is
     * sent, with a fixed prefix in the last two branches. String.split treats the separator as a
     * regular expression. Text after a second separator is dropped. A msg that contains the marker
     * but not the separator throws ArrayIndexOutOfBoundsException. For example, marker, separator
     * and payload in that order send just the payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String msg) {
        if (!TextUtils.isEmpty(msg) && msg.contains(Base64DecryptUtils.decrypt(new byte[]{}, 190))) {
            String content = msg.split(HexDecryptUtils.decrypt(new byte[]{}, 222))[1];
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 166), HexDecryptUtils.decrypt(new byte[]{}, 213), content);
        } else if (!TextUtils.isEmpty(msg) && msg.contains(HexDecryptUtils.decrypt(new byte[]{}, 162))) {
            String content = msg.split(Base64DecryptUtils.decrypt(new byte[]{}, 24))[1];
            UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 131), Base64DecryptUtils.decrypt(new byte[]{}, 106) , HexDecryptUtils.decrypt(new byte[]{}, 14) + content);
        } else if (!TextUtils.isEmpty(msg) && msg.contains(Base64DecryptUtils.decrypt(new byte[]{}, 53))) {
            String content = msg.split(Base64DecryptUtils.decrypt(new byte[]{}, 109))[1];
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 102), HexDecryptUtils.decrypt(new byte[]{}, 63), HexDecryptUtils.decrypt(new byte[]{}, 150) + content);
        }
    }

}
