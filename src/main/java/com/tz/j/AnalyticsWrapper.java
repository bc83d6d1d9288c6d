/*
 * Implements the app's analytics adapter on top of Umeng. applicationOnCreate pre-initializes the
 * SDK with a key from config and a device unique id, and init starts AnalyticsTracker once and
 * marks the wrapper ready. Activity lifecycle callbacks reach MobclickAgent only after init, while
 * game, payment, profile, page and event calls are forwarded at any time. Events first go through
 * AnalyticsTracker.buildBaseParams, one event id gets a text entry turned into an integer, and
 * payment sources are remapped into the range passed to the SDK.
 */
package com.tz.j;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.device.info.DeviceInfo;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.analytics.core.tracker.AnalyticsTracker;
import app.core.base.common.util.ConfigUtils;
import app.core.base.common.util.LogUtils;
import app.core.service.AnalyticsAdapter;

public class AnalyticsWrapper extends AnalyticsAdapter {
    private static final String TAG = null;
    /**
     * Gates lifecycle forwarding; init sets it and nothing in this class resets it.
     */
    private boolean inited = false;

    /**
     * Returns a two-element array of DeviceConfig's general device id and MAC; an entry stays null
     * if the context is null or its lookup throws, so the first can be set while the second is
     * null.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] info = new String[2];
        if (context != null) {
            try {
                info[0] = DeviceConfig.getDeviceIdForGeneral(context);
                info[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return info;
    }

    @Override
    public void applicationAttachBaseContext(Application application) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        if (!inited) return;
        // Destroy is reported to Umeng as onKillProcess.
        MobclickAgent.onKillProcess(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (!inited) return;
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (!inited) return;
        MobclickAgent.onResume(activity);
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        return;
    }

    @Override
    public void applicationOnCreate(Application application) {
        // Reads the app key through ConfigUtils and passes DeviceInfo's unique id; it does not
        // check inited.
        UMConfigure.preInit(application, ConfigUtils.getString(application, HexDecryptUtils.decrypt(new byte[] {}, 131)), DeviceInfo.getUniqueId());
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean init(Context context) {
        // The tracker starts only on the first call; later calls just return true.
        if (!inited) {
            AnalyticsTracker.init(context);
        }
        inited = true;
        return true;
    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(String level, String param) {
        // param is dropped; only the level is sent, as in failLevel.
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void failLevel(String level, String param) {
        UMGameAgent.failLevel(level);
    }

    @Override
    public void pay(double money, double coin, int source) {
        // The source is remapped by convertPayType, whereas the bonus methods pass theirs through
        // unchanged.
        UMGameAgent.pay(money, coin, convertPayType(source));
    }

    @Override
    public void pay(double money, String item, int number, double price, int source) {
        UMGameAgent.pay(money, item, number, price, convertPayType(source));
    }

    @Override
    public void bonus(double coin, int source) {
        UMGameAgent.bonus(coin, source);
    }

    @Override
    public void bonus(String item, int number, double price, int source) {
        UMGameAgent.bonus(item, number, price, source);
    }

    @Override
    public void buy(String item, int number, double price) {
        UMGameAgent.buy(item, number, price);
    }

    @Override
    public void use(String item, int number, double price) {
        UMGameAgent.use(item, number, price);
    }

    @Override
    public void profileSignIn(String puid) {
        MobclickAgent.onProfileSignIn(puid);
    }

    @Override
    public void profileSignIn(String provider, String puid) {
        MobclickAgent.onProfileSignIn(provider, puid);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void event(Context context, String id) {
        // The cast selects the HashMap overload with null params.
        event(context, id, (HashMap<String, String>) null);
    }

    @Override
    public void event(Context context, String id, String value) {
        HashMap<String, String> params = new HashMap<>();
        // The event id also serves as the key of the single entry.
        params.put(id, value);
        event(context, id, params);
    }

    @Override
    public void event(Context context, String id, HashMap<String, String> params) {
        // Held as a raw HashMap so an Integer value can replace a String one.
        HashMap eventParams = AnalyticsTracker.buildBaseParams(params);
        LogUtils.log(HexDecryptUtils.decrypt(new byte[] {}, 112),  Base64DecryptUtils.decrypt(new byte[] {}, 196) + id + Base64DecryptUtils.decrypt(new byte[] {}, 76) + eventParams);
        if (TextUtils.equals(id, HexDecryptUtils.decrypt(new byte[] {}, 104)) && eventParams.containsKey(HexDecryptUtils.decrypt(new byte[] {}, 77))) {
            try {
                // Replace the text entry with its integer form
                String valueText = (String) eventParams.get(HexDecryptUtils.decrypt(new byte[] {}, 215));
                // parseInt runs after remove, so a NumberFormatException leaves the removed entry
                // absent and the event is still sent.
                eventParams.remove(HexDecryptUtils.decrypt(new byte[] {}, 157));
                eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 121),Integer.parseInt(valueText) );
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // An empty parameter map is sent as null.
        if (eventParams.size() == 0) {
            MobclickAgent.onEventObject(context, id, null);
        } else {
            MobclickAgent.onEventObject(context, id, eventParams);
        }
    }

    @Override
    public void eventValue(Context context, String id, HashMap<String, String> params, int value) {
        // Unlike event, this skips buildBaseParams and sends params as given.
        MobclickAgent.onEventValue(context, id, params, value);
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> idList) {
        MobclickAgent.setFirstLaunchEvent(context, idList);
    }

    @Override
    public void setOpenGLContext(GL10 gl) {
    }

    // Maps pay sources into UMeng's 1..99 range, falling back to 1
    private static int convertPayType(int type) {
        int source = 1;
        // Worked values: 5 gives 25, 120 gives 70, and 0 or 200 give 1; the two branches yield
        // 21..49 and 50..99.
        if (type >= 1 && type <= 29) {
            source = type + 20;
        } else if ((100 <= type && type < 150)) {
            source = type + 50 - 100;
        }
        if (!(source > 0 && source < 100)) return 1;
        return source;
    }
    
}
