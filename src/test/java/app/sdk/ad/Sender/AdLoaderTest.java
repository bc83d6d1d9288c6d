package app.sdk.ad.Sender;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ad.splash.AdController;
import app.sdk.ad.core.AdManager;
import app.sdk.ad.core.NativeAd2;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @Test
    public void j39_nativeAdImageSizeGoesIntoParams() {
        AdController controller = new AdController();
        AdLoader.load(controller);
        assertEquals("no native ad is reported as an error", "error", controller.reports.get(0)[0]);

        NativeAd2 ad = new NativeAd2(controller);
        ad.setBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        AdManager.getInstance().nativeAds.put(controller, ad);
        AdLoader.load(controller);
        // width and height go under two hidden keys, both "" now: the height is what stays
        assertEquals("20", controller.getParams().get(""));
    }
}
