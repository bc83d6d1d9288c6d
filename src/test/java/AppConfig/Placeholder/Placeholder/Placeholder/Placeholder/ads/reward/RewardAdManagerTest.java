package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.ads.reward;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.reward.template.Placeholder;

/** The reward registry keeps listeners and last frames per ad and drops the oldest frames. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerTest {
    @Test
    public void keepsListenersAndDropsOldestFrames() {
        RewardAdManager manager = RewardAdManager.getInstance();
        RewardVideoAd.RewardVideoInteractionListener listener = new RewardVideoAd.RewardVideoInteractionListener() { };
        manager.setInteractionListener(1L, listener);
        assertSame(listener, manager.getInteractionListener(1L));
        for (long id = 100; id < 120; id++) {
            manager.cacheLastFrame(id, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }
        assertNull(Placeholder.getInstance().getBitmap(100L));
        assertNotNull(Placeholder.getInstance().getBitmap(119L));
        manager.removeAd(1L);
        assertNull(manager.getInteractionListener(1L));
    }
}
