/*
 * Declares, as abstract methods with no state of its own, what an analytics backend must handle.
 * This covers application and activity lifecycle hooks, setup (debug mode, init, OpenGL context)
 * and game events: levels, player level, payments, bonuses, item buys and uses, player sign-in and
 * sign-off, page starts and ends, and custom events. A subclass gives the behaviour of each one.
 */
package app.core.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * One analytics service (e.g. Umeng) that {@link com.x.analytics.AnalyticsHub} hands the app's
 * events to.
 */
public abstract class AnalyticsAdapter {
    public abstract void applicationAttachBaseContext(Application application);

    public abstract void applicationOnCreate(Application application);

    public abstract void onCreate(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void setDebugMode(boolean isDebug);

    /** Starts the service; true once it is started. */
    public abstract boolean init(Context context);

    public abstract void setOpenGLContext(GL10 gl);

    public abstract void setPlayerLevel(int level);

    public abstract void startLevel(String level);

    public abstract void finishLevel(String level, String param);

    public abstract void failLevel(String level, String param);

    /**
     * This pay carries the money paid and the coin amount it gives. The overload below carries the
     * money with an item, count and unit price instead. Both end with the same int source, passed
     * through as given.
     */
    public abstract void pay(double money, double coin, int source);

    public abstract void pay(double money, String item, int number, double price, int source);

    /**
     * bonus mirrors pay without money: either a coin amount, or an item with count and unit price,
     * each with a source.
     */
    public abstract void bonus(double coin, int source);

    public abstract void bonus(String item, int number, double price, int source);

    public abstract void buy(String item, int number, double price);

    public abstract void use(String item, int number, double price);

    public abstract void profileSignIn(String puid);

    /**
     * This overload puts a provider before the account id. profileSignOff takes no id, so it ends
     * whichever sign-in is current.
     */
    public abstract void profileSignIn(String provider, String puid);

    public abstract void profileSignOff();

    public abstract void onPageStart(String pageName);

    public abstract void onPageEnd(String pageName);

    public abstract void event(Context context, String id);

    public abstract void event(Context context, String id, String value);

    /**
     * The event overloads differ only in payload: none, a single value, or a map of parameters.
     * eventValue adds an int value to such a map.
     */
    public abstract void event(Context context, String id, HashMap<String, String> params);

    public abstract void eventValue(Context context, String id, HashMap<String, String> params, int value);

    public abstract void setFirstLaunchEvent(Context context, List<String> idList);
}
