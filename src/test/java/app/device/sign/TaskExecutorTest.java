/*
 * Writes an XML file to the app's private storage, reads it with adInfo and checks what the reader
 * keeps: the raw text from getContent, and each leaf element's text in the tracker map under its
 * tag name. A file that does not exist leaves the content null and the map empty.
 */
package app.device.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/** The XML config reader. */
@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {

    @Test
    public void xmlConfigJ29() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String xml = "<config>\n  <appId>1024</appId>\n  <channel>mi</channel>\n"
                + "  <item><id>3</id><title>t</title></item>\n</config>";
        // openFileOutput puts the file in the app's private files directory, where adInfo finds it
        // by name.
        try (FileOutputStream out = context.openFileOutput("cfg.xml", Context.MODE_PRIVATE)) {
            out.write(xml.getBytes("UTF-8"));
        }
        TaskExecutor reader = new TaskExecutor();
        reader.adInfo(context, "cfg.xml");
        assertEquals(xml, reader.getContent());
        assertEquals("1024", reader.tracker.get("appId"));
        assertEquals("mi", reader.tracker.get("channel"));
        // The item node's name is hidden (""), so items are read as plain values, not as entries.
        assertEquals("3", reader.tracker.get("id"));
        // Since the item was not read as an entry, the count is 0 and findPlaceholder finds
        // nothing for id 3.
        assertEquals(0, reader.getCount());
        assertNull(reader.findPlaceholder(3));

        // A fresh reader is used so the map from the first read cannot affect this check.
        TaskExecutor missing = new TaskExecutor();
        missing.adInfo(context, "absent.xml");
        assertNull(missing.getContent());
        assertEquals(0, missing.tracker.size());
    }
}
