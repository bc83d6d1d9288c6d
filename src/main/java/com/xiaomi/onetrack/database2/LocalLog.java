/*
 * Keeps a per-day local log of key/value records and hands cached records to an UploadCallback.
 * writeRecord appends each record as an encrypted, encoded JSON line to a file named from today's
 * date; readRecords reads back only today's file, and deleteLogs clears the directory. The
 * hasPending and sending flags gate uploadCached, so it starts at most one UploadTask at a time,
 * and UploadTask clears sending when done.
 */
package com.xiaomi.onetrack.database2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.UploadCallback;
import com.xiaomi.onetrack.config2.Codec;
import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.TaskExecutor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class LocalLog {

    //日志文件名格式，每天一个
    private static String fileNameFormat = HexDecryptUtils.decrypt(new byte[]{},245);
    /**
     * SimpleDateFormat is not thread-safe; every use here is inside a static synchronized method,
     * so calls to it are serialized on the class lock.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{},98));
    /**
     * Only read through isEnabled; writeLog and logAsync do not check it.
     */
    private static boolean enabled = false;
    private static final String tagPrefix = HexDecryptUtils.decrypt(new byte[]{},86);
    private static final String tagSuffix = HexDecryptUtils.decrypt(new byte[]{},109);
    public static final String keyTag = Base64DecryptUtils.decrypt(new byte[]{},43);
    public static final String valueTag = Base64DecryptUtils.decrypt(new byte[]{},73);

    public static final long LEVEL_VERBOSE = 0;//详细
    public static final long LEVEL_DEBUG = 1;//调试
    public static final long LEVEL_ERROR = 2;//错误

    /**
     * Starts true so the first upload attempt can run before the disk has been checked. deleteLogs
     * clears it; a successful write or a non-empty read sets it again.
     */
    private static volatile boolean hasPending = true;
    /**
     * True from the moment uploadCached queues an UploadTask until that task calls
     * setSending(false).
     */
    private static volatile boolean sending = false;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Runs on the caller's thread, file I/O included; logAsync queues the work on TaskExecutor
     * instead.
     */
    public static void writeLog(String key, String value) {
        writeRecord(key, value);
    }

    /**
     * Returns the value passed in, not the previous value.
     */
    public static boolean setSending(boolean sending) {
        LocalLog.sending = sending;
        return sending;
    }

    private static String getLogDir() {
        return AppContextHolder.getContext().getFilesDir().getAbsolutePath()
                + File.separator + Base64DecryptUtils.decrypt(new byte[]{},185);
    }

    public static void setEnabled(boolean logEnabled) {
        enabled = logEnabled;
    }


    public static boolean isFlagFileAbsent() {
        File loggingFile = new File(AppContextHolder.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{},245));
        return !loggingFile.exists();
    }

    /**
     * False while an upload is in flight; otherwise it reflects whether records may be waiting.
     */
    public static boolean canSend() {
        if (sending) {
            return false;
        } else {
            return hasPending;
        }
    }

    public static void logAsync(String key, String value) {
        TaskExecutor.execute(new LogTask(key, value));
    }

    /**
     * Synchronized so the canSend check and the setting of sending cannot interleave with another
     * call. With a null callback, or when the flag file exists, nothing is queued and sending
     * stays false.
     */
    public synchronized static void uploadCached(UploadCallback callback) {
        if (!canSend()) {
            return;
        }
        if (null != callback) {
            if (isFlagFileAbsent()) {
                sending = true;
                TaskExecutor.execute(new UploadTask(callback));
            }
        }
    }


    /**
     * On creates the first file and removes the second; off does the reverse. createNewFile leaves
     * an existing file untouched, the delete results are ignored, and an IOException is only
     * logged.
     */
    public static void switchFlagFile(boolean on) {
        File loggingFile = new File(AppContextHolder.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{},221));
        File loggingFileStop = new File(AppContextHolder.getContext().getFilesDir(), HexDecryptUtils.decrypt(new byte[]{},36));

        try {
            if (on) {
                loggingFile.createNewFile();
                if (loggingFileStop.exists()) {
                    loggingFileStop.delete();
                }
            } else {
                loggingFileStop.createNewFile();
                if (loggingFile.exists()) {
                    loggingFile.delete();
                }
            }
        } catch (IOException e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{},129), HexDecryptUtils.decrypt(new byte[]{},52) + on + Base64DecryptUtils.decrypt(new byte[]{},195), e);
        }
    }

    /**
     * With includeToday false, today's file is kept by a case-insensitive name match. hasPending
     * is cleared only when the directory is missing or has no entries left, subdirectories
     * included, so a kept file for today leaves it true.
     */
    public synchronized static void deleteLogs(boolean includeToday) {
        try {
            File logDir = new File(getLogDir());
            if (!logDir.exists() || !logDir.isDirectory()) {
                hasPending = false;
                return;
            }

            String todayFile = String.format(fileNameFormat, dateFormat.format(new Date()));
            File[] children = logDir.listFiles();
            for (int i = 0; i < children.length; ++i) {
                if (children[i].isFile()) {
                    if (!includeToday && children[i].getName().equalsIgnoreCase(todayFile)) {
                        continue;
                    }
                    children[i].delete();
                }
            }
            if (logDir.listFiles().length == 0) {
                hasPending = false;
            }


        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 69), HexDecryptUtils.decrypt(new byte[]{}, 162) + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Each call opens the file in append mode, writes one line and closes the file. Two calls on
     * the same day go to one file; after midnight the next call starts a new file.
     */
    private synchronized static void writeRecord(String key, String value) {
        String dateText = dateFormat.format(new Date());
        String todayFile = String.format(fileNameFormat, dateText);
        File logFile = new File(getLogDir(), todayFile);
        try {
            //创建日志文件，如果不存在
            if (!logFile.exists()) {
                // The parent directory is created first when missing, because createNewFile needs
                // it to exist.
                if (!logFile.getParentFile().exists()) {
                    new File(logFile.getParentFile().getAbsolutePath()).mkdirs();
                    logFile.createNewFile();
                } else {
                    logFile.createNewFile();
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(HexDecryptUtils.decrypt(new byte[]{},20), key);
            jsonObject.put(Base64DecryptUtils.decrypt(new byte[]{},12), value);
            // readRecords reverses this per line, first Codec.decode and then
            // EventDatabase.decrypt.
            byte[] encrypt = EventDatabase.encrypt(jsonObject.toString());

            FileWriter fileWriter = new FileWriter(logFile, true);
            BufferedWriter bw = null;
            try {
                bw = new BufferedWriter(fileWriter);
                bw.write(Codec.encode(encrypt));
                bw.newLine();//写入一行
                // Set only after the line is written without an exception.
                hasPending = true;//有可发送日志
            } catch (Exception e) {
                Logger.error(HexDecryptUtils.decrypt(new byte[]{},210), HexDecryptUtils.decrypt(new byte[]{},139) + e.toString());
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(bw);
                IoUtils.closeQuietly(fileWriter);
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{},210), HexDecryptUtils.decrypt(new byte[]{},139) + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns null when today's file does not exist, otherwise the parsed records; older days'
     * files are never read. An undecodable or unparsable line ends the reading there but keeps the
     * records parsed so far.
     */
    public synchronized static List<JSONObject> readRecords() {
        String dateText = dateFormat.format(new Date());
        String todayFile = String.format(fileNameFormat, dateText);
        File logFile = new File(getLogDir(), todayFile);
        if (!logFile.exists()) {
            return null;
        }
        List<JSONObject> records = new ArrayList<>();
        FileReader fr = null;
        BufferedReader br = null;
        try {

            fr = new FileReader(logFile);
            br = new BufferedReader(fr);
            String line = null;
            while ((line = br.readLine()) != null) {
                String decryptText = EventDatabase.decrypt(Codec.decode(line));
                records.add(new JSONObject(decryptText));
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{},171), Base64DecryptUtils.decrypt(new byte[]{},184) + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(br);
            IoUtils.closeQuietly(fr);
        }

        // Keeps only the last 100 records: with 250 records, indices 150 to 249 remain. The result
        // is a view backed by the original list.
        if (records.size() > 100) {
            records = records.subList(records.size() - 100, records.size());
        }
        if (records.size() > 0) {
            hasPending = true;
        }
        return records;
    }

}
