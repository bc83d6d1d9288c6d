/*
 * Tests the image loader singleton. A URL mapped in its cache to a file on disk is decoded and
 * handed to the listener, and computeBitmapSampleSize turns an image size and a pixel budget into
 * a sample size. The first test writes a PNG into the cache directory itself and maps the URL to
 * that path. It then polls the main looper until the listener receives a bitmap.
 */
package app.imageloader.cache.loader.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The image loader with its disk cache. */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderTest {

    @Test
    public void imageLoaderJ35ServesFromDiskCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A 4 by 3 image, so a decoded width of 4 shows the file on disk was read.
        Bitmap image = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        Placeholder loader = Placeholder.getInstance();
        // Nothing in the test listens on port 1, so a bitmap can only come from the disk cache.
        String url = "http://127.0.0.1:1/a.png";
        // The digest's algorithm name is hidden, so the file name is "" and saving fails.
        loader.saveFile(context, url, png.toByteArray());
        assertFalse(loader.isCached(url));
        // An entry as saveFile records it is served from disk on the main thread.
        File file = new File(context.getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png.toByteArray());
        }
        // Maps the URL to the file's path in the loader's cache, as saveFile would have.
        loader.cache.put(url, file.getAbsolutePath());

        List<Bitmap> loaded = new ArrayList<>();
        loader.loadImage(context, url, new Placeholder.AdRendererListener() {
            public void onLoaded(String source, Bitmap bitmap) {
                loaded.add(bitmap);
            }

            public void onFailed(String source, String message) {
            }
        });
        // Up to 500 rounds of 10 ms, about 5 seconds, each running the main looper so a callback
        // posted there is delivered.
        for (int i = 0; i < 500 && loaded.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(loaded.get(0));
        assertEquals(4, loaded.get(0).getWidth());
        // A URL not cached fails on the hidden path separator before any request; nothing answers.
        loader.loadImage(context, "http://127.0.0.1:1/b.png", null);
        // No callback is left waiting for the uncached URL.
        assertTrue(loader.pendingCallbacks.isEmpty());
    }

    @Test
    public void sampleSizesRoundToPowersOfTwoThenEights() {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.outWidth = 1500;
        options.outHeight = 1500;
        // 1500 by 1500 is 2,250,000 pixels against a 65,536 budget. A sample of 8 divides the
        // pixel count by 64 to about 35,000, under the budget, where 4 would leave 140,625. For
        // 3000 by 3000, 8 leaves 140,625 and 16 leaves about 35,000.
        assertEquals(8, Placeholder.computeBitmapSampleSize(options, -1, 64 * 1024));
        options.outWidth = 3000;
        options.outHeight = 3000;
        assertEquals(16, Placeholder.computeBitmapSampleSize(options, -1, 64 * 1024));
        // A budget of -1 on both limits leaves the image at full size.
        assertEquals(1, Placeholder.computeBitmapSampleSize(options, -1, -1));
    }
}
