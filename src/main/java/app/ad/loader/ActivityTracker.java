package app.ad.loader;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import AppConfig.app.ads.sdk.common.core.Logger3;
import app.ads.core.StringUtils2;

import com.jakewharton.disklrucache.DiskLruCache;

public class ActivityTracker extends Tracker {

    public DiskLruCache context;
    public ConcurrentHashMap<String, DiskLruCache.Editor> tracker = new ConcurrentHashMap<>();

    public static ActivityTracker create(String path, long count) {
        try {
            ActivityTracker c = new ActivityTracker();
            c.context = DiskLruCache.open(new File(path), 1, 1, count);
            return c;
        } catch (Exception e) {
            Logger3.logError(Base64DecryptUtils.decrypt(new byte[]{}, 210), Base64DecryptUtils.decrypt(new byte[]{}, 124), e);
            return null;
        }
    }

    @Override
    public String cacheKey(String key) {
        return toKey(key) + Base64DecryptUtils.decrypt(new byte[]{}, 132);
    }

    @Override
    public boolean release(String key, boolean resolve) {
        DiskLruCache.Editor context = tracker.get(key);
        tracker.remove(key);
        if (context != null) {
            try {
                // Either keep or discard what was written for this key
                if (resolve) {
                    context.commit();
                } else {
                    context.abort();
                }
                if (this.context == null) return false;
                this.context.flush();
            } catch (Exception e) {
                Logger3.logError(Base64DecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 237), e);
                return false;
            }
        }
        return true;
    }

    @Override
    public String open(String key) {
        try {
            if (context == null) return null;
            DiskLruCache.Editor tracker = context.edit(toKey(key));
            if (tracker != null && this.tracker.putIfAbsent(key, tracker) == null) {
                return tracker.getString(0);
            }
        } catch (Exception e) {
            Logger3.logError(HexDecryptUtils.decrypt(new byte[]{}, 180), HexDecryptUtils.decrypt(new byte[]{}, 4), e);
        }
        return null;
    }

    @Override
    public String read(String key) {
        String result = null;
        try {
            if (context == null) return null;
            DiskLruCache.Snapshot response = context.get(toKey(key));
            if (response != null) {
                result = response.getString(0);
                response.close();
                context.flush();
            }
        } catch (Exception e) {
            Logger3.logError(HexDecryptUtils.decrypt(new byte[]{}, 159), HexDecryptUtils.decrypt(new byte[]{}, 48), e);
        }
        return result;
    }

    // Maps a caller key to the key used in the on-disk store
    public final String toKey(String next) {
        return StringUtils2.hashKey(next);
    }
}
