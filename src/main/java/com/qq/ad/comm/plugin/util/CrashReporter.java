/*
 * Records uncaught exceptions to a file in the app cache directory, and sends any saved trace as
 * an event the next time the handler is installed. scheduleCrashCheck is the entry point. When a
 * stored integer setting is nonzero, it stamps lastCrashTime and later installs a default
 * uncaught-exception handler that chains to the previous one. Installing the handler also uploads
 * and deletes a log left by an earlier run. A crash within three seconds of lastCrashTime adds one
 * to a counter in shared preferences.
 */
package com.qq.ad.comm.plugin.util;

import android.content.SharedPreferences;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.manager.GDTADManager;
import com.qq.e.comm.plugin.stat.EventReporter;
import com.qq.e.comm.plugin.stat.ReportParams;
import com.qq.e.comm.plugin.stat.StatContext;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

public class CrashReporter {
    /**
     * Wall-clock milliseconds set by scheduleCrashCheck; while it stays 0, the three-second window
     * in saveCrashLog never matches.
     */
    public static long lastCrashTime;

    public static void initCrashHandler() {
        installUncaughtHandler();
    }

    public static void handleThrowable(Throwable throwable) {
        saveCrashLog(throwable);
    }

    public static File getCrashLogFile() {
        File crashLogDir = new File(GDTADManager.getInstance().getAppContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[]{}, 145));
        // Returns null when the directory is missing and cannot be created, so every caller
        // null-checks the result.
        if (!crashLogDir.exists() && !crashLogDir.mkdirs()) {
            return null;
        } else {
            return new File(crashLogDir, Base64DecryptUtils.decrypt(new byte[]{}, 253));
        }
    }

    public static void saveCrashLog(Throwable t) {
        File crashLogFile = getCrashLogFile();
        if (crashLogFile != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            String expData = sw.toString();
            // Only a non-empty trace that contains a fixed marker text is written, but the crash
            // counter below is checked either way.
            if (!TextUtils.isEmpty(expData) && expData.contains(HexDecryptUtils.decrypt(new byte[]{}, 211))) {
                FileUtil.writeStringToFile(crashLogFile, expData);
            }

            // 启动后 3s 之内发生 crash，累加计数
            if (System.currentTimeMillis() - lastCrashTime <= 3000L) {
                incrementCrashCount();
            }
        }
    }

    public static void scheduleCrashCheck() {
        // Nothing is installed unless the stored setting is nonzero; 0 is also the fallback when
        // the setting is absent.
        if (GDTADManager.getInstance().getSM().getInteger(HexDecryptUtils.decrypt(new byte[]{}, 207), 0) != 0) {
            lastCrashTime = System.currentTimeMillis();
            // 延时1s，初始化 crash 处理器
            ThreadUtil.scheduledExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(1000L);
                    initCrashHandler();
                }
            }, 1000L, TimeUnit.MILLISECONDS);
        }
    }

    public static void installUncaughtHandler() {
        // 保存原有的默认处理器，处理完后交还给它
        final Thread.UncaughtExceptionHandler preHander = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                CrashReporter.handleThrowable(throwable);
                // Passing on to the previous handler keeps the normal crash behaviour; without
                // one, the process is killed here so it does not run on after an uncaught
                // exception.
                if(preHander != null){
                    preHander.uncaughtException(thread, throwable);
                }else{
                    Process.killProcess(Process.myPid());
                    System.exit(1);
                }
            }
        });
        // A log saved by an earlier run is sent only after the new handler is in place.
        reportSavedCrash();
    }

    public static void reportSavedCrash() {
        File crashLog = getCrashLogFile();
        if (crashLog != null && crashLog.exists()) {
            String expData = FileUtil.readFileToString(crashLog);
            // The file is deleted before the report is built, not after it is sent.
            crashLog.delete();
            if (!TextUtils.isEmpty(expData)) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 30) + expData);
                ReportParams reportParam = new ReportParams();
                reportParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 223), expData);
                EventReporter.reportNow(9120017, new StatContext(), 0, reportParam);
            }
        }
    }

    public static void incrementCrashCount() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 73));
        // The count defaults to 0 and is saved with commit, which writes synchronously, since the
        // process may die right after this call.
        SharedPreferences sharedPreferences = GDTADManager.getInstance().getAppContext().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 72), 0);
        int crashCount = sharedPreferences.getInt(HexDecryptUtils.decrypt(new byte[]{}, 219), 0);
        sharedPreferences.edit().putInt(HexDecryptUtils.decrypt(new byte[]{}, 153), crashCount + 1).commit();
    }
}
