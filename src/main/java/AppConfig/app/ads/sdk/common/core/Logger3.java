/*
 * Routes SDK log messages to android.util.Log behind a single static level threshold. Each entry
 * point compares level to its own constant and builds a tag from a shared prefix, the caller's
 * tag, the optional downloadReceiver and adInfo fields, and the current thread. Plain messages are
 * then split into chunks, while calls with a throwable get a stack trace appended and are logged
 * in one call. The many alias methods only forward to the core d, i, w and e methods. Because
 * level, adInfo and downloadReceiver are static, setting them affects every later call on any
 * thread.
 */
package AppConfig.app.ads.sdk.common.core;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 日志工具类
 */
public class Logger3 {
    /**
     * The gates test level >= constant, so a higher level lets more through, and 1000 exceeds
     * every constant, so it passes all gates.
     */
    private static final int LEVEL_ALL = 1000;
    private static final int LEVEL_DEBUG = 3;
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_WARN = 1;
    private static final int LEVEL_ERROR = 0;
    private static final int LEVEL_VERBOSE = 4;
    /**
     * The most characters printChunked passes to a single Log call.
     */
    private static final int CHUNK_SIZE = 3000;
    /**
     * Volatile, so a value set on one thread is seen by buildTag on another, and when non-empty it
     * is inserted into every tag.
     */
    public static volatile String adInfo;
    /**
     * Captured once at class load and compared in buildTag to label logs from the main thread.
     */
    public static long mainThreadId = Looper.getMainLooper().getThread().getId();
    public static String prefix = Base64DecryptUtils.decrypt(new byte[]{}, 150);
    /**
     * By default errors and warnings are logged, and info and debug messages are dropped until
     * setDebug(true) is called.
     */
    public static int level = LEVEL_WARN;
    /**
     * When non-empty, buildTag appends it to every tag before the adInfo section.
     */
    public static String downloadReceiver;

    /**
     * Appends the stack trace of the throwable, with IP addresses replaced, to the message.
     */
    public static String withStackTrace(String logMessage, Throwable throwable) {
        // Any IP address in the trace text is replaced by a constant string before logging.
        String stackTrace = Patterns.IP_ADDRESS.matcher(Log.getStackTraceString(throwable))
                .replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 248));
        // The throwable overloads call this, and it joins the message, a constant separator and
        // the redacted trace in that order.
        return logMessage + HexDecryptUtils.decrypt(new byte[]{}, 49) + stackTrace;
    }

    /**
     * Prints the message in pieces of at most CHUNK_SIZE characters at the given level.
     */
    public static void printChunked(String logTag, String logMsg, int logLevel) {
        if (TextUtils.isEmpty(logMsg)) {
            return;
        }
        // For example, 7000 characters gives chunkCount 2 and the chunks [0,3000), [3000,6000) and
        // [6000,7000).
        int chunkCount = logMsg.length() / CHUNK_SIZE;
        for (int j = 0; j <= chunkCount; j++) {
            int start = j * CHUNK_SIZE;
            int end = Math.min(logMsg.length(), (j + 1) * CHUNK_SIZE);
            // When the length is an exact multiple of the chunk size, such as 6000, the last pass
            // has start equal to end and is skipped, so no empty line is logged.
            if (start < end) {
                String chunk = logMsg.substring(start, end);
                // A logLevel that matches none of these cases prints nothing.
                switch (logLevel) {
                    case LEVEL_ERROR:
                        Log.e(logTag, chunk);
                        break;
                    case LEVEL_WARN:
                        Log.w(logTag, chunk);
                        break;
                    case LEVEL_INFO:
                        Log.i(logTag, chunk);
                        break;
                    case LEVEL_DEBUG:
                        Log.d(logTag, chunk);
                        break;
                    case LEVEL_VERBOSE:
                        Log.v(logTag, chunk);
                        break;
                }
            }
        }
    }

    /**
     * Builds the tag from the prefix, the given tag, the optional static fields and the current thread.
     */
    public static String buildTag(String logTag) {
        // Calls on the main thread get a fixed label, and other threads use their name, falling
        // back to the numeric thread id when the name is empty.
        String threadName = (mainThreadId == Thread.currentThread().getId())
                ? Base64DecryptUtils.decrypt(new byte[]{}, 199)
                : (TextUtils.isEmpty(Thread.currentThread().getName())
                        ? String.valueOf(Thread.currentThread().getId())
                        : Thread.currentThread().getName());
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 29));
        // A null tag, as passed by logFormat(String) and logInfo(String), is appended as the text
        // "null".
        builder.append(logTag);
        builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 144));
        // Each optional section is added only when its static field is non-empty, so the tag
        // changes with the current state.
        if (!TextUtils.isEmpty(Logger3.downloadReceiver)) {
            builder.append(Logger3.downloadReceiver);
            builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 33));
        }
        if (!TextUtils.isEmpty(Logger3.adInfo)) {
            builder.append(HexDecryptUtils.decrypt(new byte[]{}, 228));
            builder.append(Logger3.adInfo);
            builder.append(HexDecryptUtils.decrypt(new byte[]{}, 220));
            builder.append(HexDecryptUtils.decrypt(new byte[]{}, 46));
        }
        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 226));
        builder.append(threadName);
        builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 65));
        return builder.toString();
    }

    public static void w(String logTag, String logMsg) {
        if (Logger3.level >= LEVEL_WARN) {
            String builtTag = buildTag(logTag);
            // Plain messages are chunked, unlike the throwable overloads, which log the whole text
            // in one Log call.
            printChunked(builtTag, logMsg, LEVEL_WARN);
        }
    }

    public static void d(String logTag, String logMsg) {
        if (Logger3.level >= LEVEL_DEBUG) {
            String builtTag = buildTag(logTag);
            printChunked(builtTag, logMsg, LEVEL_DEBUG);
        }
    }

    public static void i(String logTag, String logMessage, Throwable throwable) {
        // The throwable overloads share this pattern: check the level, build the tag, then make
        // one Log call with the output of withStackTrace.
        if (Logger3.level >= LEVEL_INFO) {
            String builtTag = buildTag(logTag);
            Log.i(builtTag, withStackTrace(logMessage, throwable));
        }
    }

    public static void e(String logTag, String logMsg) {
        if (Logger3.level >= LEVEL_ERROR) {
            String builtTag = buildTag(logTag);
            printChunked(builtTag, logMsg, LEVEL_ERROR);
        }
    }

    public static void i(String logTag, String logMsg) {
        if (Logger3.level >= LEVEL_INFO) {
            String builtTag = buildTag(logTag);
            printChunked(builtTag, logMsg, LEVEL_INFO);
        }
    }

    public static void w(String logTag, String logMessage, Throwable throwable) {
        if (Logger3.level >= LEVEL_WARN) {
            String builtTag = buildTag(logTag);
            Log.w(builtTag, withStackTrace(logMessage, throwable));
        }
    }

    /**
     * Joins the non-null fragments and logs them at debug level.
     */
    public static void d(String logTag, Object... fragments) {
        // Null fragments are skipped, so ("a", null, 3) joins to "a3", and with no fragments the
        // joined text is empty and printChunked logs nothing.
        if (Logger3.level >= LEVEL_DEBUG && fragments != null) {
            StringBuilder sb = new StringBuilder();
            for (Object frag : fragments) {
                if (frag != null) {
                    sb.append(frag.toString());
                }
            }
            // Delegates to d(String, String), which checks the level again and chunks the joined
            // text.
            d(logTag, sb.toString());
        }
    }

    /**
     * Enables every level when debugging, otherwise only errors and warnings.
     */
    public static void setDebug(boolean debugEnabled) {
        Logger3.level = debugEnabled ? LEVEL_ALL : LEVEL_WARN;
    }

    public static void e(String logTag, String errorMsg, Throwable error) {
        if (Logger3.level >= LEVEL_ERROR) {
            String builtTag = buildTag(logTag);
            Log.e(builtTag, withStackTrace(errorMsg, error));
        }
    }

    public static void d(String logTag, String logMessage, Throwable throwable) {
        if (Logger3.level >= LEVEL_DEBUG) {
            String builtTag = buildTag(logTag);
            Log.d(builtTag, withStackTrace(logMessage, throwable));
        }
    }

    // Other names the ad SDK's files call the same levels by.

    public static void debug(String logTag, String logMsg) {
        d(logTag, logMsg);
    }

    public static void debug(String logTag, Object... fragments) {
        d(logTag, fragments);
    }

    public static void dFormat(String logTag, Object... fragments) {
        d(logTag, fragments);
    }

    public static void logDebug(String logTag, String logMsg) {
        d(logTag, logMsg);
    }

    public static void log(String logTag, String logMsg) {
        d(logTag, logMsg);
    }

    public static void log(String logTag, Object... fragments) {
        d(logTag, fragments);
    }

    public static void logFormat(String logMsg) {
        d(null, logMsg);
    }

    public static void reportEvent(String logTag, Object... fragments) {
        d(logTag, fragments);
    }

    /**
     * Logs at debug level through Log.d, not through Log.v.
     */
    public static void verbose(String logTag, String logMsg) {
        d(logTag, logMsg);
    }

    public static void info(String logTag, String logMsg) {
        i(logTag, logMsg);
    }

    public static void info(String logTag, Object... fragments) {
        // Joins fragments the same way as d(Object...) but is gated and logged at info level.
        if (Logger3.level >= LEVEL_INFO && fragments != null) {
            StringBuilder sb = new StringBuilder();
            for (Object frag : fragments) {
                if (frag != null) {
                    sb.append(frag.toString());
                }
            }
            i(logTag, sb.toString());
        }
    }

    public static void logInfo(String logMsg) {
        i(null, logMsg);
    }

    public static void logInfo(String logTag, String logMsg) {
        i(logTag, logMsg);
    }

    public static void warn(String logTag, String logMsg) {
        w(logTag, logMsg);
    }

    public static void logWarn(String logTag, String logMsg) {
        w(logTag, logMsg);
    }

    public static void logWarn(String logTag, String logMsg, Throwable throwable) {
        w(logTag, logMsg, throwable);
    }

    public static void error(String logTag, String logMsg) {
        e(logTag, logMsg);
    }

    public static void error(String logTag, String logMsg, Throwable throwable) {
        e(logTag, logMsg, throwable);
    }

    public static void logError(String logTag, String logMsg) {
        e(logTag, logMsg);
    }

    public static void logError(String logTag, String logMsg, Throwable throwable) {
        e(logTag, logMsg, throwable);
    }

    /**
     * Both exception aliases log at error level with the stack trace appended.
     */
    public static void logException(String logTag, String logMsg, Throwable throwable) {
        e(logTag, logMsg, throwable);
    }

    public static void exception(String logTag, String logMsg, Throwable throwable) {
        e(logTag, logMsg, throwable);
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        setDebug(debugEnabled);
    }

    public static void logVerbose(String logTag, String logMsg) {
        d(logTag, logMsg);
    }

    public static void logMessage(String logTag, String logMsg) {
        d(logTag, logMsg);
    }

    public static void logFormat(String logTag, Object... fragments) {
        d(logTag, fragments);
    }

    public static void debugFormat(String logTag, Object... fragments) {
        d(logTag, fragments);
    }
}
