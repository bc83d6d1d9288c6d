/*
 * Writes Android log lines gated by the static level, where 0 means error and 4 means verbose; the
 * default of 1 passes error and exception calls but suppresses debug ones. Each call builds a log
 * tag from the global tag, a caller-supplied location and the current thread, with the main thread
 * given a fixed label. Long messages are split into pieces of at most 3000 characters. Exception
 * stack traces have IP-address-shaped text replaced before they are written.
 */
package sdk.launch;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.regex.Matcher;

public class Logger {

    public static String tag = HexDecryptUtils.decrypt(new byte[]{}, 163);

    /**
     * Compared with each call's threshold: errors and exceptions need at least 0, debug needs at
     * least 3. DESIRED_LOG_LEVEL_CONST is a compile-time constant, so it is already 1 here even
     * though it is declared further down.
     */
    public static int level = Logger.DESIRED_LOG_LEVEL_CONST;

    public static String formatMessage(String location) {
        // 是否在 main thread
        boolean isMainThread =
                mainThreadId == Thread.currentThread().getId();
        // formatted thread
        String formattedThread = isMainThread
                ? HexDecryptUtils.decrypt(new byte[]{}, 23)
                : (
                TextUtils.isEmpty(Thread.currentThread().getName())
                        ? String.valueOf(Thread.currentThread().getId())
                        : Thread.currentThread().getName()
        );
        String formattedCaller = null;

        // The result is used as the tag argument of the Log calls, joining tag, location and
        // thread with fixed separators.
        StringBuilder builder = new StringBuilder();
        builder.append(tag);
        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 231));
        builder.append(location);
        builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 124));
        if (!TextUtils.isEmpty(formattedCaller)) {
            builder.append(formattedCaller);
            builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 62));
        }
        if (!TextUtils.isEmpty(null)) {
            builder.append(HexDecryptUtils.decrypt(new byte[]{}, 243));
            builder.append(formattedCaller);
            builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 23));
            builder.append(HexDecryptUtils.decrypt(new byte[]{}, 96));
        }
        builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 127));
        builder.append(formattedThread);
        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 182));
        return builder.toString();
    }

    public static void logChunked(String tag, String msg, int level) {
        // A null or empty message writes nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // A 7000-character message yields chunks 0–3000, 3000–6000 and 6000–7000. When the length
        // is an exact multiple, such as 6000, the final iteration has start equal to end and is
        // skipped by the start < end test.
        int maxLogLength = 3000;
        for (int i = 0; i <= msg.length() / maxLogLength; i++) {
            int start = i * maxLogLength;
            int end = Math.min(msg.length(), (i + 1) * maxLogLength);
            if (start < end) {
                String chunk = msg.substring(start, end);
                // Levels outside 0 to 4 write nothing.
                switch (level) {
                    case 0:
                        Log.e(tag, chunk);
                        break;
                    case 1:
                        Log.w(tag, chunk);
                        break;
                    case 2:
                        Log.i(tag, chunk);
                        break;
                    case 3:
                        Log.d(tag, chunk);
                        break;
                    case 4:
                        Log.v(tag, chunk);
                        break;
                }
            }
        }
    }

    public static void logException(String location, String message, Throwable throwable) {
        if (level >= 0) {
            String formattedMsg = formatMessage(location);
            // Each Patterns.IP_ADDRESS match in the full stack trace is replaced with a fixed
            // string. The whole message then goes to Log.e in a single call without chunking.
            Matcher ipAddressMatcher = Patterns.IP_ADDRESS.matcher(Log.getStackTraceString(throwable));
            String exceptionStackTrace = ipAddressMatcher.replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 187));
            Log.e(formattedMsg, message + Base64DecryptUtils.decrypt(new byte[]{}, 189)
                    + exceptionStackTrace);
        }
    }

    public static void logDebug(String location, String message) {
        if (level >= 3) {
            logChunked(formatMessage(location), message, 3);
        }
    }

    public static void logDebugObjects(String location, Object... objects) {
        if (level >= 3) {
            StringBuilder stringBuilder = new StringBuilder();
            // Null arguments are skipped and the rest are joined with no separator, so callers
            // must pass their own separators.
            for (Object object : objects) {
                if (object != null) {
                    stringBuilder.append(object.toString());
                }
            }
            logDebug(location, stringBuilder.toString());
        }
    }

    public static void logError(String location, String message) {
        if (level >= 0) {
            logChunked(formatMessage(location), message, 0);
        }
    }

    /**
     * Read once at class load, from the main looper's thread.
     */
    public static long mainThreadId = Looper
            .getMainLooper()
            .getThread()
            .getId();

    /*
     * 日志级别
     * 0: error
     * 1: warning
     * 2: info
     * 3: debug
     * 4: verbose
     */
    private static final int DESIRED_LOG_LEVEL_CONST = 1;

    /** Debug-level message (the name the popup record calls it by). */
    public static void log(String location, String message) {
        // Passes the arguments on unchanged, so this call is subject to the debug threshold of 3.
        logDebug(location, message);
    }
}
