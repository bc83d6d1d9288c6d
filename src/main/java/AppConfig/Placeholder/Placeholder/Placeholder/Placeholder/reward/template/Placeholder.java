/*
 * Process-wide store, keyed by ad id, for reward video interaction listeners in a map and for ad
 * bitmaps in a bounded list. Only the first creation of the instance is guarded by a lock, and the
 * list and map are used without any locking.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.reward.template;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Placeholder {
    public List<AdRendererListener> bitmaps = new ArrayList<>();
    public HashMap<Long, RewardVideoAd.RewardVideoInteractionListener> listeners = new HashMap<>();

    public static Placeholder instance;

    public static Placeholder getInstance() {
        if (instance == null) {
            synchronized (Placeholder.class) {
                if (instance == null) {
                    instance = new Placeholder();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike the bitmaps, listener entries are never trimmed and stay until this is called.
     */
    public void removeListener(long adId) {
        listeners.remove(adId);
    }

    public void putListener(long adId, RewardVideoAd.RewardVideoInteractionListener listener) {
        listeners.put(adId, listener);
    }

    /**
     * 图片
     */
    public void putBitmap(long adId, Bitmap bitmap) {
        // Removing first keeps each id at most once, and a re-put id moves to the newest end,
        // where the trim keeps it.
        removeBitmap(adId);
        bitmaps.add(new AdRendererListener(adId, bitmap));

        // once 20 entries are cached, drop the oldest 10
        if (bitmaps.size() >= 20) {
            // When a put brings the size to 20, subList(10, 20) keeps indices 10 to 19, the newest
            // ten. A put therefore never leaves more than 19 entries.
            bitmaps = new ArrayList<>(bitmaps.subList(10, bitmaps.size()));
        }
    }

    public Bitmap getBitmap(long adId) {
        int index = indexOf(adId);
        // An unknown id returns null, as does an id that was stored with a null bitmap.
        if (index < 0) {
            return null;
        }
        AdRendererListener rendererListener = bitmaps.get(index);
        return rendererListener.bitmap;
    }

    /**
     * Linear scan that returns the first matching index, skipping null slots, or -1 when the id is
     * absent.
     */
    public final int indexOf(long adId) {
        int index = -1;

        for (int i = 0; i < bitmaps.size(); i++) {
            AdRendererListener rendererListener = bitmaps.get(i);
            if (rendererListener != null && rendererListener.id == adId) {
                index = i;
                break;
            }
        }

        return index;
    }

    public final void removeBitmap(long adId) {
        int index = indexOf(adId);
        if (index >= 0) {
            bitmaps.remove(index);
        }
    }

    public RewardVideoAd.RewardVideoInteractionListener getListener(long adId) {
        return listeners.get(adId);
    }

    /**
     * Non-static inner class, so each entry keeps a reference to the enclosing store.
     */
    public class AdRendererListener {
        public long id;
        public Bitmap bitmap;

        public AdRendererListener(long id, Bitmap bitmap) {
            this.id = id;
            this.bitmap = bitmap;
        }
    }

}
