/*
 * Serves identifier values from a provider on a dedicated worker thread and blocks callers until
 * an answer arrives. getInstance must run first: it creates the singleton, the HandlerThread and
 * its handler, the provider, and the enabled flag. requestValue posts a message through
 * sendRequest and waits on lock. The worker queries the provider, writes the answer into the
 * static result, and notifies lock. The caller then moves result into cachedOuid or clears it.
 * Content observers can be registered per query type so that changes under the watched URIs can be
 * followed.
 */
package app.sdk.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.core.content.provider.Placeholder;
import app.sdk.core.content.provider.UriObserver;

public class TaskExecutor {

    public static Context context;
    public static volatile TaskExecutor instance;
    public static volatile Placeholder provider;
    public static boolean sdkEnabled;
    public static UriObserver ouidObserver;
    public static UriObserver typeOneObserver;
    public static UriObserver typeTwoObserver;
    public static String cachedOuid;
    /**
     * Hand-off slot between the worker and requestValue. It is written on the worker by
     * storeResult and cleared by the waiting caller.
     */
    public static String result;
    public static HandlerThread workerThread;
    public static Handler workerHandler;
    /**
     * requestValue holds this monitor while it posts. The worker's synchronized block therefore
     * cannot notify until the caller has released the monitor inside wait, so the notify is not
     * missed.
     */
    public static Object lock = new Object();

    static {
        Base64DecryptUtils.decrypt(new byte[]{}, 97);
        Base64DecryptUtils.decrypt(new byte[]{}, 181);
        HexDecryptUtils.decrypt(new byte[]{}, 11);
        HexDecryptUtils.decrypt(new byte[]{}, 133);
        Base64DecryptUtils.decrypt(new byte[]{}, 84);
        HexDecryptUtils.decrypt(new byte[]{}, 59);
        Base64DecryptUtils.decrypt(new byte[]{}, 66);
        Base64DecryptUtils.decrypt(new byte[]{}, 103);
    }

    /**
     * Builds the singleton. On the first call that finds provider null, it also starts the worker,
     * creates the provider and sets sdkEnabled. sendRequest and getProvider depend on this having
     * run.
     */
    public static TaskExecutor getInstance(Context context) {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                TaskExecutor.context = context.getApplicationContext();
                instance = new TaskExecutor();
            }
        }
        if (provider == null) {
            synchronized (TaskExecutor.class) {
                TaskExecutor.context = context.getApplicationContext();
                // The worker is started before the provider is created, so workerHandler exists
                // before any request can be sent.
                startWorker();
                provider = new Placeholder(TaskExecutor.context);
                checkSdkStatus();
            }
        }
        return instance;
    }

    public static void checkSdkStatus() {
        // sdkEnabled is true only when the reflective lookup returns exactly the expected string.
        // If the lookup fails, the default passed in decides the outcome.
        sdkEnabled = Base64DecryptUtils.decrypt(new byte[]{}, 90)
                .equals(reflectiveLookup(HexDecryptUtils.decrypt(new byte[]{}, 66),
                        Base64DecryptUtils.decrypt(new byte[]{}, 200)));
    }

    public static void startWorker() {
        workerThread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 109));
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only code 11, the one sendRequest sets, is answered. Any other message is logged
                // without a notify, so a waiting caller runs out its two-second wait.
                if (msg.what == 11) {
                    int type = msg.getData().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 208));
                    // For types 0 and 4 the name was never put in the Bundle, so getString yields
                    // null here.
                    String name = msg.getData().getString(HexDecryptUtils.decrypt(new byte[]{}, 140));
                    String value = getProvider().queryValue(type, name);
                    storeResult(value);
                    synchronized (getLock()) {
                        getLock().notify();
                    }
                } else {
                    Log.e(HexDecryptUtils.decrypt(new byte[]{}, 105),
                            Base64DecryptUtils.decrypt(new byte[]{}, 139));
                }
            }
        };
    }

    // Looks the key up through a reflectively invoked static method; falls back to defaultValue on failure.
    public static String reflectiveLookup(String key, String defaultValue) {
        try {
            try {
                Class cls = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 136));
                // The invoked method receives key and a fixed second argument. defaultValue is
                // never passed to it; it is returned only on failure.
                return (String) cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 247), String.class,
                        String.class)
                        .invoke(cls, key, HexDecryptUtils.decrypt(new byte[]{}, 134));
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        } catch (Throwable e) {
        }
        return defaultValue;
    }

    public static void registerObserver(Context context, int type, String packageName) {
        // Type 0 watches one fixed URI together with its descendants. Types 1 and 2 watch a base
        // URI with packageName appended, without descendants. Any other type registers nothing.
        switch (type) {
            case 0:
                ouidObserver = new UriObserver(instance, 0, null);
                context.getContentResolver().registerContentObserver(
                        Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 94)), true, ouidObserver);
                break;
            case 1:
                typeOneObserver = new UriObserver(instance, 1, packageName);
                context.getContentResolver().registerContentObserver(
                        Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 16) + packageName), false, typeOneObserver);
                break;
            case 2:
                typeTwoObserver = new UriObserver(instance, 2, packageName);
                context.getContentResolver().registerContentObserver(
                        Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 175) + packageName), false, typeTwoObserver);
                break;
        }
    }

    public static Placeholder getProvider() {
        return provider;
    }

    public static Object getLock() {
        return lock;
    }

    public static String storeResult(String value) {
        result = value;
        return result;
    }

    public boolean isSdkEnabled() {
        return sdkEnabled;
    }

    /** The vendor ID service's version (query type 4), or null when the service is off. */
    public String getVersion() {
        if (!isSdkEnabled()) {
            return null;
        }
        return getProvider().queryValue(4, null);
    }

    /**
     * Returns the cached OUID when one is present. Otherwise it blocks in requestValue for up to
     * two seconds, registers the OUID observer on the first miss, and returns what requestValue
     * cached. That value is null after a timeout or after a null answer from the provider.
     */
    public String getOuid() {
        if (!isSdkEnabled()) {
            return null;
        }
        if (cachedOuid != null) {
            return cachedOuid;
        }
        requestValue(0, null);
        if (ouidObserver == null) {
            registerObserver(context, 0, null);
        }
        return cachedOuid;
    }

    // Posts the request to the worker thread and waits up to two seconds for its result.
    public void requestValue(int type, String packageName) {
        synchronized (lock) {
            sendRequest(type, packageName);
            long uptimeMillis = SystemClock.uptimeMillis();
            try {
                lock.wait(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Elapsed time, not a flag, decides success. For example, a wait that ends after 40 ms
            // is taken as answered and reads result, while one of 2000 ms or more logs a timeout
            // and leaves result as it is.
            long diff = SystemClock.uptimeMillis() - uptimeMillis;
            if (diff < 2000) {
                switch (type) {
                    case 0:
                        // The answer moves into cachedOuid, and the slot is cleared so that the
                        // next request starts from null.
                        cachedOuid = result;
                        result = null;
                        break;
                    case 1:
                        // Answers for types 1 and 2 are only checked for null and then dropped. A
                        // null answer is logged.
                        if (result != null) {
                            result = null;
                        } else {
                            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 196),
                                    HexDecryptUtils.decrypt(new byte[]{}, 103));
                        }
                        break;
                    case 2:
                        if (result != null) {
                            result = null;
                        } else {
                            Log.e(HexDecryptUtils.decrypt(new byte[]{}, 144),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 98));
                        }
                        result = null;
                        break;
                    case 4:
                        // The type 4 answer is discarded here; getVersion reads the version
                        // directly from the provider instead.
                        result = null;
                        break;
                }
            } else {
                //wait time out, nothing to do
                Log.d(HexDecryptUtils.decrypt(new byte[]{}, 72),
                        Base64DecryptUtils.decrypt(new byte[]{}, 37));
            }
        }
    }

    public final void sendRequest(int type, String packageName) {
        Message message = workerHandler.obtainMessage();
        message.what = 11;
        Bundle data = new Bundle();
        data.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 77), type);
        // type is always packed, and packageName only for types 1 and 2, which are the types whose
        // observer URIs include a package name.
        if (type == 1 || type == 2) {
            data.putString(HexDecryptUtils.decrypt(new byte[]{}, 199), packageName);
        }
        message.setData(data);
        workerHandler.sendMessage(message);
    }

}
