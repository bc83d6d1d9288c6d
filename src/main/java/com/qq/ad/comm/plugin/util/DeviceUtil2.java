/*
 * Collects device and process state for the SDK. This covers free external storage, whether the
 * app is in the foreground, screen and keyguard state, battery charging, screen size, network
 * operator and carrier category, local IPv4 address, memory, and a low-end-device verdict. Members
 * are static and mostly independent. isAppForeground chains isAppOnTop, then one of two file-based
 * checks, then isAppRunningStub. isLowEnd reads SDK settings and calls getAvailMemoryMb. Service
 * names, paths, extra keys and markers are strings returned by the decrypt helpers at each call.
 * The only shared state is the lowEnd cache.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yaq.gdtadv;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.encoding.EncodingConstants;

public class DeviceUtil2 {
    /**
     * Cache for isLowEnd: null until the first call, then fixed, since isLowEnd recomputes only
     * while it is null.
     */
    public static Boolean lowEnd;

    /**
     * Returns 0 when the storage state differs from the decoded mounted string, the directory is
     * null or absent, or anything is thrown.
     */
    public static long getAvailableExternalStorageSize() {
        String EXTERNAL_STORAGE_MOUNTED = Base64DecryptUtils.decrypt(new byte[]{}, 41);
        try {
            if (EXTERNAL_STORAGE_MOUNTED.equals(Environment.getExternalStorageState())) {
                File ext = Environment.getExternalStorageDirectory();
                if (ext != null && ext.exists()) {
                    StatFs fs = new StatFs(ext.getPath());
                    int blockSize = fs.getBlockSize();
                    long availBlocks = (long) fs.getAvailableBlocks();
                    // blockSize is widened to long before multiplying so the product cannot
                    // overflow int; for example, 4096-byte blocks times 1,000,000 available blocks
                    // gives 4,096,000,000, which is past int's maximum.
                    return availBlocks * ((long) blockSize);
                }
            }
        } catch (Throwable e) {
        }
        return 0;
    }

    /**
     * Reads the whole file in the SDK's default charset and joins lines with a decoded separator.
     * An empty file yields "", and lines "a" and "b" yield "a", separator, "b".
     */
    public static String readFile(String filePath) throws IOException {
        BufferedReader bufferedReader = null;
        String content;
        try {
            StringBuilder result = new StringBuilder();
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), EncodingConstants.DEFAULT_CHARSET));
            String line = bufferedReader.readLine();
            String separator = "";
            while (line != null) {
                result.append(separator);
                result.append(line);
                // The separator starts empty and is set only after the first line is appended, so
                // it appears between lines and never before the first.
                separator = Base64DecryptUtils.decrypt(new byte[]{}, 164);
                line = bufferedReader.readLine();
            }
            content = result.toString();
        } catch (Throwable e) {
            // On any failure the reader is closed if it was opened, and the original Throwable is
            // rethrown; on success it is closed after the loop.
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            throw e;
        }
        bufferedReader.close();
        return content;
    }

    /**
     * Reads a per-process file whose path is a decoded format filled with pid, then logs it. Empty
     * content throws IOException so isAppForeground falls back.
     */
    public static boolean isProcessNormal(int pid) throws IOException {
        boolean normal = true;
        String str = readFile(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 83), new Object[]{Integer.valueOf(pid)}));
        Logger.debugWithTag(Base64DecryptUtils.decrypt(new byte[]{}, 150), HexDecryptUtils.decrypt(new byte[]{}, 1), new Object[]{str});
        if (TextUtils.isEmpty(str)) {
            throw new IOException(HexDecryptUtils.decrypt(new byte[]{}, 24));
        }
        // The process counts as normal unless its file text contains either of two decoded
        // markers.
        if (str.contains(Base64DecryptUtils.decrypt(new byte[]{}, 116)) || str.contains(HexDecryptUtils.decrypt(new byte[]{}, 45))) {
            normal = false;
        }
        return normal;
    }

    // Tries the running-task check first, then falls back to reading process files under /proc.
    public static boolean isAppForeground(Context context) {
        try {
            return isAppOnTop(context);
        } catch (SecurityException e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 190), new Object[0]);
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
        // Reached only when isAppOnTop threw; a false from isAppOnTop returns at once with no
        // fallback.
        int pid = android.os.Process.myPid();
        // Whether this decoded path exists picks isProcessNormal or checkConfigFlag. An
        // IOException from either ends at isAppRunningStub.
        if (new File(Base64DecryptUtils.decrypt(new byte[]{}, 104)).exists()) {
            try {
                return isProcessNormal(pid);
            } catch (IOException e) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 92), new Object[0]);
            }
        } else {
            try {
                return checkConfigFlag(pid);
            } catch (IOException e) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 90), new Object[0]);
            }
        }
        return isAppRunningStub(context);
    }

    /**
     * True only when the top activity of the most recent task belongs to this app's package. A
     * null context or an empty task list throws IllegalStateException, which isAppForeground
     * catches as a generic Exception. A SecurityException from getRunningTasks is left for
     * isAppForeground to handle.
     */
    public static boolean isAppOnTop(Context context) throws IllegalStateException {
        if (context == null) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 12));
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 102));
        String bundleName = context.getPackageName();
        // getRunningTasks(1) asks for just the most recent task, which is all the index-0 check
        // below needs.
        List<ActivityManager.RunningTaskInfo> runInfo = activityManager.getRunningTasks(1);
        if (runInfo == null || runInfo.isEmpty()) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 80));
        }
        ComponentName topActivity = runInfo.get(0).topActivity;
        if (topActivity == null || !bundleName.equals(topActivity.getPackageName())) {
            return false;
        }
        return true;
    }

    /**
     * Last fallback of isAppForeground. It returns false for every input, so when both earlier
     * checks fail the app is reported as not in the foreground.
     */
    public static boolean isAppRunningStub(Context context) {
        return false;
    }

    /**
     * Reads a per-process file whose path is formatted from pid, splits it on a decoded delimiter,
     * and returns true only when field 40 parses to 0. A non-numeric field throws
     * NumberFormatException, which isAppForeground's IOException catch does not handle.
     */
    public static boolean checkConfigFlag(int pid) throws IOException {
        boolean serviceEnabled = true;
        String data = readFile(String.format(HexDecryptUtils.decrypt(new byte[]{}, 43), new Object[]{Integer.valueOf(pid)}));
        Logger.debugWithTag(HexDecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 185), new Object[]{data});
        if (TextUtils.isEmpty(data)) {
            throw new IOException(Base64DecryptUtils.decrypt(new byte[]{}, 102));
        }
        String[] args = data.split(Base64DecryptUtils.decrypt(new byte[]{}, 165));
        // Index 40 needs at least 41 fields; a file that splits into 40 fields (indexes 0 to 39)
        // throws IOException.
        if (args == null || args.length <= 40) {
            throw new IOException(Base64DecryptUtils.decrypt(new byte[]{}, 68));
        }
        if (Integer.parseInt(args[40]) != 0) {
            serviceEnabled = false;
        }
        return serviceEnabled;
    }

    /**
     * False for a null context or a missing KeyguardManager; otherwise it reports whether input is
     * restricted by the keyguard.
     */
    public static boolean isKeyguardLocked(Context context) {
        if (context != null) {
            KeyguardManager manager = (KeyguardManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 255));
            if (manager != null) {
                return manager.inKeyguardRestrictedInputMode();
            }
        }
        return false;
    }

    public static boolean isScreenOff(Context context) {
        boolean screenOff = false;
        if (context == null) {
            return false;
        }
        // On API 20 and above, the screen counts as off only when every display reports state 1
        // (Display.STATE_OFF). With two displays and one off, offCount is 1, not 2, so the result
        // is false. A null array, an empty array or an exception also gives false. Below API 20,
        // PowerManager.isScreenOn decides.
        if (Build.VERSION.SDK_INT >= 20) {
            DisplayManager dm = (DisplayManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 11));
            if (dm != null) {
                Display[] displays;
                try {
                    displays = dm.getDisplays();
                } catch (Exception e) {
                    displays = null;
                }
                if (displays != null && displays.length > 0) {
                    int offCount = 0;
                    for (Display display : displays) {
                        if (display != null && display.getState() == 1) {
                            offCount++;
                        }
                    }
                    if (offCount == displays.length) {
                        return true;
                    }
                }
            }
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 115));
        if (pm != null) {
            if (!pm.isScreenOn()) {
                screenOff = true;
            }
        }
        return screenOff;
    }

    public static Intent getBatteryStatusIntent(Context context) {
        Intent batteryStatus = null;
        if (context != null) {
            try {
                // Registering a null receiver returns the last sticky broadcast matching the
                // filter without leaving a registration behind, so nothing needs unregistering.
                // The result is null for a null context or on failure.
                batteryStatus = context.registerReceiver(null, new IntentFilter(HexDecryptUtils.decrypt(new byte[]{}, 243)));
            } catch (Exception e) {
            }
        }
        return batteryStatus;
    }

    public static boolean isPluggedIn(Intent intent) {
        int pluggedState;
        if (intent != null) {
            // A missing extra defaults to -1, which is not 1 or 2, so a null or incomplete intent
            // reports not plugged.
            pluggedState = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 116), -1);
            if (pluggedState == 2 || pluggedState == 1) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBatteryChargingOrFull(Intent intent) {
        if (intent != null) {
            // Only status values 2 and 5 count; a missing extra gives -1 and therefore false.
            int status = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 44), -1);
            if (status == 2 || status == 5) {
                return true;
            }
        }
        return false;
    }

    public static Pair<Integer, Integer> getScreenSize() {
        // Needs SdkContext to hold an app context; the window service comes from it, not from a
        // caller's context.
        Display display = ((WindowManager) SdkContext.getInstance().getAppContext().getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 149))).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics (API 17+) includes system decoration areas; older devices fall back to
        // getMetrics.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(dm);
        } else {
            display.getMetrics(dm);
        }
        // The pair is ordered height first, then width.
        return new Pair<>(Integer.valueOf(dm.heightPixels), Integer.valueOf(dm.widthPixels));
    }

    @SuppressLint({"MissingPermission"})
    public static String getDeviceId() {
        // Delegates to gdtadv.getobjresult with id 265 and argument 1, and casts the result to
        // String.
        return (String) gdtadv.getobjresult(265, new Object[]{Integer.valueOf(1)});
    }

    public static String intToIp(int ipAddress) {
        // Emits the lowest byte first. For example, 0x0A00A8C0 gives 192, 168, 0, 10, joined by
        // decoded separators. The & 255 mask removes sign extension from >> on the top byte.
        return new StringBuilder().append(ipAddress & 255).append(HexDecryptUtils.decrypt(new byte[]{}, 19)).append((ipAddress >> 8) & 255).append(HexDecryptUtils.decrypt(new byte[]{}, 142)).append((ipAddress >> 16) & 255).append(Base64DecryptUtils.decrypt(new byte[]{}, 89)).append((ipAddress >> 24) & 255).toString();
    }

    public static String getNetworkOperator(Context context) {
        // Any exception, including one from a null context, is logged and gives "". A missing
        // TelephonyManager also gives "".
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 229));
            if (manager != null) {
                return manager.getNetworkOperator();
            }
            return "";
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 133), e);
            return "";
        }
    }

    public static int getCarrierType(Context context) {
        String carrier = getNetworkOperator(context);
        if (!TextUtils.isEmpty(carrier)) {
            // Operator codes map to category 1 (four decoded codes), 2 (two codes) or 3 (two
            // codes). An empty operator or any other code yields 0.
            if (carrier.equals(Base64DecryptUtils.decrypt(new byte[]{}, 155)) || carrier.equals(HexDecryptUtils.decrypt(new byte[]{}, 236)) || carrier.equals(Base64DecryptUtils.decrypt(new byte[]{}, 154)) || carrier.equals(Base64DecryptUtils.decrypt(new byte[]{}, 62))) {
                return 1;
            }
            if (carrier.equals(Base64DecryptUtils.decrypt(new byte[]{}, 119)) || carrier.equals(HexDecryptUtils.decrypt(new byte[]{}, 124))) {
                return 2;
            }
            if (carrier.equals(HexDecryptUtils.decrypt(new byte[]{}, 128)) || carrier.equals(HexDecryptUtils.decrypt(new byte[]{}, 179))) {
                return 3;
            }
        }
        return 0;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order. If none is found
     * or a SocketException occurs, it returns a decoded default string.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en != null && en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !(inetAddress instanceof Inet6Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Logger.debug(new StringBuilder().append(HexDecryptUtils.decrypt(new byte[]{}, 45)).append(ex.toString()).toString(), new Object[0]);
        }
        return HexDecryptUtils.decrypt(new byte[]{}, 9);
    }

    // Total memory on API 16+, available memory below that, in MB.
    public static int getAvailMemoryMb(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 128));
        long availMem = 0;
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            availMem = Build.VERSION.SDK_INT >= 16 ? memoryInfo.totalMem : memoryInfo.availMem;
        }
        // Bytes are divided by 1024 twice with truncation; for example, 3,000,000,000 bytes
        // becomes 2929687, then 2861 MB. A null context fails earlier, at getSystemService.
        return (int) ((availMem / 1024) / 1024);
    }

    // Result is cached after the first call; thresholds come from the SDK settings.
    public static boolean isLowEnd() {
        if (lowEnd == null) {
            // Set to false before parsing so that a JSONException leaves a cached false rather
            // than null.
            lowEnd = Boolean.valueOf(false);
            String config = SdkContext.getInstance().getSettings().getString(HexDecryptUtils.decrypt(new byte[]{}, 216), Base64DecryptUtils.decrypt(new byte[]{}, 102));
            try {
                JSONObject json = new JSONObject(config);
                // The key for the SDK-level threshold is decoded from this fixed byte table.
                byte[] toBytes = new byte[10];
                toBytes[0] = (byte) -79;
                toBytes[1] = (byte) -63;
                toBytes[2] = (byte) -88;
                toBytes[3] = (byte) -2;
                toBytes[4] = (byte) -101;
                toBytes[5] = (byte) -23;
                toBytes[6] = (byte) -102;
                toBytes[7] = (byte) -13;
                toBytes[8] = (byte) -100;
                toBytes[9] = (byte) -14;
                int sdk = json.optInt(HexDecryptUtils.decrypt(toBytes, 208));
                // The device is low-end when its API level is at or below the configured value, or
                // its memory is below the configured MB. optInt returns 0 for a missing key, and
                // neither test can pass against 0, so missing keys never flag a device.
                if (Build.VERSION.SDK_INT <= sdk) {
                    lowEnd = Boolean.valueOf(true);
                } else if (getAvailMemoryMb(SdkContext.getInstance().getAppContext()) < json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 22))) {
                    lowEnd = Boolean.valueOf(true);
                }
            } catch (JSONException e) {
            }
        }
        return lowEnd.booleanValue();
    }

    // Compares the class name at the bottom of the main thread's stack.
    public static boolean isCalledFromMainThread() {
        boolean matches = false;
        StackTraceElement[] stackTraceElements = Looper.getMainLooper().getThread().getStackTrace();
        if (stackTraceElements == null || stackTraceElements.length <= 0) {
            return false;
        }
        // The last element is the outermost frame of the main thread's stack. The result is true
        // only when its class name equals a decoded name, whichever thread makes the call.
        StackTraceElement stackTraceElement = stackTraceElements[stackTraceElements.length - 1];
        if (stackTraceElement == null) {
            return false;
        }
        if (HexDecryptUtils.decrypt(new byte[]{}, 143).equals(stackTraceElement.getClassName())) {
            matches = true;
        }
        return matches;
    }
}
