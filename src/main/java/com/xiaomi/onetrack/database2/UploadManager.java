/*
 * Uploads stored events to a server in batches from a single shared instance. processBatch
 * repeatedly takes a batch of records from EventDatabase and sends it through uploadBatch, which
 * serializes, gzips, AES-encrypts and posts the batch. handleResponse then reads the reply code.
 * Records are deleted only after a reply counted as success, so a failed batch stays stored for a
 * later attempt. The constructor starts a background HandlerThread whose RetryHandler receives the
 * requests passed to dispatch.
 */
package com.xiaomi.onetrack.database2;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ConfigSync;
import com.xiaomi.onetrack.config2.Codec;
import com.xiaomi.onetrack.config2.ConfigManager;
import com.xiaomi.onetrack.config2.CryptoUtil;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadManager {
    private static final String CHARSET = null;
    private static final String THREAD_NAME = null;
    public static final String KEY_MESSAGE = null;
    public static final String KEY_DATA = null;
    public static final String KEY_CODE = null;
    private static final String TAG = null;
    /**
     * Set once by initThread during construction. dispatch checks it for null before forwarding.
     */
    private RetryHandler handler;

    public static UploadManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * start() must come before getLooper(), since a HandlerThread that is not yet running has no
     * looper to hand to the RetryHandler.
     */
    private void initThread() {
        HandlerThread handlerThread = new HandlerThread(HexDecryptUtils.decrypt(new byte[] {}, 242));
        handlerThread.start();
        this.handler = new RetryHandler(handlerThread.getLooper());
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, and the JVM runs that
     * initialization once, even with concurrent callers.
     */
    public static class InstanceHolder {
        private static final UploadManager INSTANCE = new UploadManager();

        private InstanceHolder() {}

        public static UploadManager getInstance() {
            return INSTANCE;
        }
    }

    private UploadManager() {
        initThread();
    }

    /**
     * Synchronized so calls reach the handler one at a time. If the handler is absent, the request
     * is logged and dropped rather than queued.
     */
    public synchronized void dispatch(int id, boolean force) {
        RetryHandler retryHandler = this.handler;
        if (retryHandler != null) {
            retryHandler.scheduleMessage(id, force);
        } else {
            Logger.error(Base64DecryptUtils.decrypt(new byte[] {}, 150), Base64DecryptUtils.decrypt(new byte[] {}, 156));
        }
    }

    /**
     * Returns true only for code 0. optInt yields 0 when the field is missing or not numeric, so
     * such a reply also counts as success. Code -3 asks ConfigManager for fresh config but still
     * returns false, so the batch is kept. Any other code, or unparsable JSON, also returns false.
     */
    private boolean handleResponse(String response) {
        boolean handled = false;
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt(Base64DecryptUtils.decrypt(new byte[] {}, 144));
            if (0 == code) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 97), HexDecryptUtils.decrypt(new byte[] {}, 22));
                // The whole reply object goes to ConfigSync, which handles it asynchronously.
                ConfigSync.handleConfigObjectAsync(json);
                handled = true;
            } else if (-3 == code) {
                Logger.error(HexDecryptUtils.decrypt(new byte[] {}, 89), Base64DecryptUtils.decrypt(new byte[] {}, 194));
                ConfigManager.getInstance().requestConfig();
            } else {
                Logger.error(HexDecryptUtils.decrypt(new byte[] {}, 36), Base64DecryptUtils.decrypt(new byte[] {}, 243) + code);
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[] {}, 131), Base64DecryptUtils.decrypt(new byte[] {}, 104), e);
        }
        return handled;
    }

    /**
     * Returns false as soon as an upload fails, leaving that batch and all later ones in the
     * database. Returns true when no batch remains, or after the batch flagged last is deleted.
     */
    public boolean processBatch(int processType) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 22), Base64DecryptUtils.decrypt(new byte[] {}, 244));
        // Upload batches until the last one has been sent.
        while (true) {
            EventQueryResult queryResult = EventDatabase.getInstance().queryRecords(processType);
            if (queryResult == null) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 216), HexDecryptUtils.decrypt(new byte[] {}, 253) + processType);
                return true;
            }
            JSONArray events = queryResult.events;
            ArrayList<Long> ids = queryResult.ids;
            boolean succeed = uploadBatch(events);
            Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 243), HexDecryptUtils.decrypt(new byte[] {}, 169) + succeed);
            if (!succeed) {
                return false;
            }
            // If nothing was deleted, the next query would return the same records and the loop
            // would upload them forever. Breaking here logs with a fresh Throwable for a stack
            // trace and ends the run.
            if (EventDatabase.getInstance().deleteRecords(ids) == 0) {
                break;
            } else if (queryResult.last) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 197), HexDecryptUtils.decrypt(new byte[] {}, 74) + processType);
                return true;
            }
        }
        Logger.error(Base64DecryptUtils.decrypt(new byte[] {}, 19), HexDecryptUtils.decrypt(new byte[] {}, 160), new Throwable());
        return true;
    }

    /**
     * Compression happens before encryption. A null from gzip or encrypt makes the later length
     * read throw, and the catch turns that into false, like any network or parse failure.
     */
    private boolean uploadBatch(JSONArray events) {
        boolean handled = false;
        try {
            String uploadURL = AppInfo.getInstance().getUploadUrl();
            String plainText = events.toString();
            Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 172), HexDecryptUtils.decrypt(new byte[] {}, 186) + plainText);
            byte[] compressedBody = gzip(plainText);
            byte[] encrypted = encrypt(compressedBody);
            Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 65), HexDecryptUtils.decrypt(new byte[] {}, 244) + plainText.length() + HexDecryptUtils.decrypt(new byte[] {}, 16) + encrypted.length);
            String response = HttpClient.postBytes(uploadURL, encrypted);
            Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 5), HexDecryptUtils.decrypt(new byte[] {}, 105) + response);
            // A null or empty reply leaves handled false, so the batch is kept.
            if (!TextUtils.isEmpty(response)) {
                handled = handleResponse(response);
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[] {}, 143), Base64DecryptUtils.decrypt(new byte[] {}, 99), e);
        }
        return handled;
    }

    /**
     * The buffer is presized to the uncompressed byte length. finish() writes the gzip trailer, so
     * it must run before toByteArray(). Returns null on any failure, and both streams are closed
     * in every case.
     */
    private static byte[] gzip(String plainText) {
        ByteArrayOutputStream bs = null;
        GZIPOutputStream gs = null;
        try {
            bs = new ByteArrayOutputStream(plainText.getBytes(Base64DecryptUtils.decrypt(new byte[] {}, 208)).length);
            gs = new GZIPOutputStream(bs);
            gs.write(plainText.getBytes(Base64DecryptUtils.decrypt(new byte[] {}, 232)));
            gs.finish();
            return bs.toByteArray();
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[] {}, 197), HexDecryptUtils.decrypt(new byte[] {}, 229) + e.toString());
            return null;
        } finally {
            IoUtils.closeQuietly(bs);
            IoUtils.closeQuietly(gs);
        }
    }

    /**
     * The key is the first config value, decoded by Codec and passed with the body to
     * CryptoUtil.encryptAes. A null body is logged and yields null.
     */
    private byte[] encrypt(byte[] gzippedBody) {
        if (gzippedBody != null) {
            String encodedKey = ConfigManager.getInstance().getConfigValues()[0];
            return CryptoUtil.encryptAes(gzippedBody, Codec.decode(encodedKey));
        }
        Logger.error(Base64DecryptUtils.decrypt(new byte[] {}, 135), Base64DecryptUtils.decrypt(new byte[] {}, 203));
        return null;
    }
}
