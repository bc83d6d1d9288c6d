/*
 * Checks FileUtils string and byte writes and string reads in a JUnit temporary folder, which is
 * deleted after each test. Success gives true or the text read; each failing case here gives false
 * or null rather than throwing.
 */
package com.xiaomi.ad.common.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** File string I/O. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesAndReadsText() throws Exception {
        File file = tmp.newFile();
        assertTrue(FileUtils.writeString("hello", file));
        assertEquals("hello", FileUtils.readString(file));
    }

    @Test
    public void failuresGiveFalseOrNull() {
        // The parent directories do not exist, so writes into this path fail and a read finds
        // nothing.
        File missing = new File(tmp.getRoot(), "no/such/file");
        assertFalse(FileUtils.writeBytes(new byte[]{1}, missing));
        assertFalse(FileUtils.writeString(null, missing));
        assertNull(FileUtils.readString(missing));
        // A null file gives null rather than an exception.
        assertNull(FileUtils.readString(null));
    }
}
