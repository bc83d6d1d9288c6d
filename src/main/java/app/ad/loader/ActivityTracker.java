/*
 * Keeps string values in a size-bounded DiskLruCache, one value per entry, under hashed forms of
 * the caller's keys. Writes happen in two steps: open starts an edit and parks its editor in a map
 * keyed by the raw caller key, then release commits or aborts that editor and flushes. read
 * fetches a committed value through a snapshot. create returns null when the cache directory
 * cannot be opened.
 */
package app.ad.loader;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import AppConfig.app.ads.sdk.common.core.Logger3;
import app.ads.core.StringUtils2;

import com.jakewharton.disklrucache.DiskLruCache;

public class ActivityTracker extends Tracker {

    public DiskLruCache diskCache;
    public ConcurrentHashMap<String, DiskLruCache.Editor> editors = new ConcurrentHashMap<>();

    public static ActivityTracker create(String path, long count) {
        try {
            ActivityTracker c = new ActivityTracker();
            // Version 1 and one value per entry, so every read and write uses index 0; count is
            // the size limit passed to the cache.
            c.diskCache = DiskLruCache.open(new File(path), 1, 1, count);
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
        // The editor is dropped from the map before it is finished, so the key can be opened again
        // even if commit or abort throws.
        DiskLruCache.Editor editor = editors.get(key);
        editors.remove(key);
        if (editor != null) {
            try {
                // Either keep or discard what was written for this key
                if (resolve) {
                    editor.commit();
                } else {
                    editor.abort();
                }
                if (this.diskCache == null) return false;
                this.diskCache.flush();
            } catch (Exception e) {
                Logger3.logError(Base64DecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 237), e);
                return false;
            }
        }
        // Also true when no edit was pending for the key.
        return true;
    }

    @Override
    public String open(String key) {
        try {
            if (diskCache == null) return null;
            // The cache sees the hashed key, while the editors map holds the raw one, and release
            // must be called with that same raw key.
            DiskLruCache.Editor editor = diskCache.edit(toKey(key));
            // Only the first open of a key keeps its editor; a second open while one is held
            // returns null.
            if (editor != null && this.editors.putIfAbsent(key, editor) == null) {
                return editor.getString(0);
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
            if (diskCache == null) return null;
            DiskLruCache.Snapshot snapshot = diskCache.get(toKey(key));
            if (snapshot != null) {
                result = snapshot.getString(0);
                // The snapshot is closed right after the value is taken out of it.
                snapshot.close();
                diskCache.flush();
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
