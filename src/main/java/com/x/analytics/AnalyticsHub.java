/*
 * Forwards every analytics call to each adapter in a copy-on-write list, which the private
 * constructor seeds with one wrapper adapter. The lazily built singleton needs init from an
 * activity before lifecycle forwarding starts. init sends the adapters the application and the
 * given activity's create and resume calls directly, then registers callbacks that forward create,
 * resume, pause and destroy for activities. The event methods do not check inited, so they reach
 * the adapters before init as well.
 */
package com.x.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tz.j.AnalyticsWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.service.AnalyticsAdapter;

/**
 * Hands the app's analytics events to each analytics service (the Umeng adapter) and keeps them
 * told of the activities' lifecycle once started with {@link #init(Activity)}.
 */
public final class AnalyticsHub {
    private static AnalyticsHub instance;

    /**
     * Copy-on-write lets the lifecycle callbacks and the event methods iterate on different
     * threads without locking, each loop over a snapshot of the list.
     */
    private final List<AnalyticsAdapter> adapters = new CopyOnWriteArrayList<>();
    private boolean inited;

    private AnalyticsHub() {
        adapters.add(new AnalyticsWrapper());
    }

    /**
     * Synchronized so that concurrent first calls build only one hub.
     */
    public static synchronized AnalyticsHub getInstance() {
        if (instance == null) {
            instance = new AnalyticsHub();
        }
        return instance;
    }

    /** Starts the services once, from the first activity, and follows the activities from then on. */
    public synchronized void init(Activity activity) {
        // Only the first call does work; later activities are followed through the registered
        // callbacks instead.
        if (inited) {
            return;
        }
        inited = true;
        Application app = activity.getApplication();
        // For each adapter the order is application create, init, then the passed activity's
        // create and resume. This runs before the callbacks below are registered.
        for (AnalyticsAdapter a : adapters) {
            a.applicationOnCreate(app);
            a.init(app);
            a.onCreate(activity);
            a.onResume(activity);
        }
        // No reference to these callbacks is kept, so the hub cannot unregister them; they live as
        // long as the application.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                for (AnalyticsAdapter a : adapters) {
                    a.onCreate(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                for (AnalyticsAdapter a : adapters) {
                    a.onResume(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (AnalyticsAdapter a : adapters) {
                    a.onPause(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (AnalyticsAdapter a : adapters) {
                    a.onDestroy(activity);
                }
            }
        });
    }

    /**
     * Each forwarding method calls the adapters in list order with the arguments unchanged. An
     * exception from one adapter ends the loop and reaches the caller, so the adapters after it
     * miss that call.
     */
    public void use(String item, int number, double price) {
        for (AnalyticsAdapter a : adapters) {
            a.use(item, number, price);
        }
    }

    public void buy(String item, int number, double price) {
        for (AnalyticsAdapter a : adapters) {
            a.buy(item, number, price);
        }
    }

    /**
     * The bonus and pay overloads each go to the adapter's matching overload. One form carries
     * item, count and unit price; the other carries only a coin amount.
     */
    public void bonus(String item, int number, double price, int source) {
        for (AnalyticsAdapter a : adapters) {
            a.bonus(item, number, price, source);
        }
    }

    public void bonus(double coin, int source) {
        for (AnalyticsAdapter a : adapters) {
            a.bonus(coin, source);
        }
    }

    public void pay(double money, String item, int number, double price, int source) {
        for (AnalyticsAdapter a : adapters) {
            a.pay(money, item, number, price, source);
        }
    }

    public void pay(double money, double coin, int source) {
        for (AnalyticsAdapter a : adapters) {
            a.pay(money, coin, source);
        }
    }

    public void profileSignIn(String puid) {
        for (AnalyticsAdapter a : adapters) {
            a.profileSignIn(puid);
        }
    }

    public void profileSignIn(String provider, String puid) {
        for (AnalyticsAdapter a : adapters) {
            a.profileSignIn(provider, puid);
        }
    }

    public void profileSignOff() {
        for (AnalyticsAdapter a : adapters) {
            a.profileSignOff();
        }
    }

    public void startLevel(String level) {
        for (AnalyticsAdapter a : adapters) {
            a.startLevel(level);
        }
    }

    public void finishLevel(String level, String param) {
        for (AnalyticsAdapter a : adapters) {
            a.finishLevel(level, param);
        }
    }

    public void failLevel(String level, String param) {
        for (AnalyticsAdapter a : adapters) {
            a.failLevel(level, param);
        }
    }

    public void setPlayerLevel(int level) {
        for (AnalyticsAdapter a : adapters) {
            a.setPlayerLevel(level);
        }
    }

    public void onPageStart(String page) {
        for (AnalyticsAdapter a : adapters) {
            a.onPageStart(page);
        }
    }

    public void onPageEnd(String page) {
        for (AnalyticsAdapter a : adapters) {
            a.onPageEnd(page);
        }
    }

    /**
     * The event overloads and eventValue pass on the caller's context, not the application that
     * init saw.
     */
    public void event(Context context, String id) {
        for (AnalyticsAdapter a : adapters) {
            a.event(context, id);
        }
    }

    public void event(Context context, String id, String value) {
        for (AnalyticsAdapter a : adapters) {
            a.event(context, id, value);
        }
    }

    public void event(Context context, String id, HashMap<String, String> params) {
        for (AnalyticsAdapter a : adapters) {
            a.event(context, id, params);
        }
    }

    public void eventValue(Context context, String id, HashMap<String, String> params, int value) {
        for (AnalyticsAdapter a : adapters) {
            a.eventValue(context, id, params, value);
        }
    }

    /**
     * The hub keeps no record of this call, so it reaches the adapters whenever it is made, before
     * or after init.
     */
    public void setFirstLaunchEvent(Context context, List<String> ids) {
        for (AnalyticsAdapter a : adapters) {
            a.setFirstLaunchEvent(context, ids);
        }
    }
}
