/*
 * Checks DiskVideoCache.cleanUp on a folder of 25 files with rising modification times, one of
 * which is registered in CacheEntryType.entries as in use. cleanUp keeps the newest files plus the
 * registered one and deletes the rest.
 */
package com.bykv.vk.openvk.component.video.cache.loader.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bykv.vk.openvk.component.video.api.model.VideoCacheInfo;
import com.bykv.vk.openvk.component.video.cache.loader.CacheEntryType;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video disk cache. */
@RunWith(RobolectricTestRunner.class)
public class DiskVideoCacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cleanUpKeepsTheNewestAndTheActiveFiles() throws IOException {
        DiskVideoCache cache = new DiskVideoCache();
        cache.setRootDir(tmp.newFolder().getPath());
        File dir = new File(cache.getFirstDir());
        for (int i = 0; i < 25; i++) {
            File f = new File(dir, "v" + i);
            assertTrue(f.createNewFile());
            // Times rise by 10 s per file, so v24 is the newest and v0 the oldest.
            f.setLastModified(1_000_000_000L + i * 10_000L);
        }
        CacheEntryType.entries.put("k", new CacheEntryType(new VideoCacheInfo(dir.getPath(), "v0")));
        try {
            cache.cleanUp();
        } finally {
            // entries is static, so it is cleared in finally to keep the registration out of other
            // tests even if cleanUp throws.
            CacheEntryType.entries.clear();
        }
        // at most 20 files: the 18 newest (v7..v24) stay, and v0, which is being written
        assertEquals(19, dir.list().length);
        assertTrue(cache.exists(new VideoCacheInfo(dir.getPath(), "v0")));
        // v6 is the newest of the removed files, so it marks where the cut falls.
        assertFalse(cache.exists(new VideoCacheInfo(dir.getPath(), "v6")));
    }
}
