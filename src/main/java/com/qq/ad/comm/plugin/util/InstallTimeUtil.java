/*
 * Reports first-install times of packages to the SDK's report endpoint. reportInstallTimes reads a
 * JSON object from SDK config whose values are package names. It looks up each install time and
 * stores it by JSON key in installTimes, which getInstallTimesJson exposes. It then hands the
 * pairs to scheduleReports, which sends one report per second. reportInstall builds and sends each
 * report; reportInstallWithTime looks up the time itself before calling it.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.ReportListener;
import com.qq.e.comm.plugin.core.SdkManager;
import com.qq.e.comm.plugin.device.DeviceIdentifier;
import com.qq.e.comm.plugin.report.ReportSender;
import com.qq.e.comm.util.GDTLogger;

import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallTimeUtil {
	public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 155);

	/**
	 * Concurrent map because scheduled report threads and other callers may touch it alongside the
	 * filling loop.
	 */
	public static final Map<String, Long> installTimes = new ConcurrentHashMap<>();
    /**
     * Returns 0 when the package is not installed. reportInstall then marks the report with the
     * other type value.
     */
    public static long getFirstInstallTime(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        long time = 0;
        try {
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            time = pi.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return time;
    }

	public static JSONObject getInstallTimesJson() {
        return new JSONObject(installTimes);
    }

	public static void reportInstallTimes(final Context context) {
		// The config value is parsed with its fallback string when no value is set. Malformed JSON
		// is logged and nothing is stored or scheduled.
		String json = SdkManager.getInstance().getProcessor().getString(HexDecryptUtils.decrypt(new byte[]{}, 146), HexDecryptUtils.decrypt(new byte[]{}, 19));
		try {
			JSONObject object = new JSONObject(json);
			Iterator<String> iterator = object.keys();
			final Stack<Pair<String, Long>> stack = new Stack<>();
			while (iterator.hasNext()) {
				final String key = iterator.next();
				final String pkgName = object.optString(key);
				long time = getFirstInstallTime(context, pkgName);
				GDTLogger.logWithTag(TAG, HexDecryptUtils.decrypt(new byte[]{}, 155), new Object[]{key, pkgName, time});
				installTimes.put(key, time);
				// A stack, so reports go out in reverse reading order: the last package read is
				// reported first.
				stack.push(new Pair<String, Long>(pkgName, time));
			}
			scheduleReports(context, stack);
		} catch (JSONException e) {
			GDTLogger.logException(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 182), e);
		}
	}

	public static void scheduleReports(final Context context,
			final Stack<Pair<String, Long>> stack) {
		if (stack == null || stack.empty()) {
			return;
		}
		// Each call makes its own single-thread scheduler. The first task runs at once, then one
		// runs every second. When the stack is empty, the task shuts the scheduler down. Example:
		// three packages send at 0, 1 and 2 seconds, and the scheduler shuts down at 3.
		final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

		scheduler.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				if (stack.empty()) {
					scheduler.shutdown();
				} else {
					Pair<String, Long> pair = stack.pop();
					String pkgName = pair.first;
					long time = pair.second;
					reportInstall(context, pkgName, time, null, null);
				}
			}
		}, 0, 1, TimeUnit.SECONDS);
	}

	public static void reportInstallWithTime(Context context, String pkgName, ReportListener listener, String objectId) {
        reportInstall(context, pkgName, getFirstInstallTime(context, pkgName), listener, objectId);
    }

    public static void reportInstall(Context context, String pkgName, long time, ReportListener listener, String objectId) {
        // A null context or an empty package name sends nothing.
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 222), Base64DecryptUtils.decrypt(new byte[]{}, 190));
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 170), DeviceIdentifier.IMEI.getValue(context));
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 241), pkgName);
            // Both timestamps are sent as decimal strings; a missing package sends "0" as its
            // install time.
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 215), "" + System.currentTimeMillis());
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 59), "" + time);
            String type = time > 0 ? Base64DecryptUtils.decrypt(new byte[]{}, 66) : HexDecryptUtils.decrypt(new byte[]{}, 99);
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 243), type);
            // Only JSONException is caught here; anything thrown by the device ID lookup or the
            // send passes to the caller.
            ReportSender.send(1006, params, listener, objectId);
        } catch (JSONException e) {
            GDTLogger.logException(TAG, HexDecryptUtils.decrypt(new byte[]{}, 105), e);
        }
    }

}
