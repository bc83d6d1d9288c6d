package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SNTP clock against a local NTP server on 127.0.0.1:123. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    /** Answers one request with the given first byte and a clock one hour ahead. */
    private static Thread serve(DatagramSocket server, byte first) {
        Thread t = new Thread(() -> {
            try {
                byte[] buf = new byte[48];
                DatagramPacket req = new DatagramPacket(buf, buf.length);
                server.receive(req);
                ActivityTracker codec = new ActivityTracker();
                long serverNow = System.currentTimeMillis() + 3_600_000L;
                byte[] reply = new byte[48];
                reply[0] = first;
                reply[1] = 1;
                System.arraycopy(buf, 40, reply, 24, 8);
                codec.writeTimestamp(reply, 32, serverNow);
                codec.writeTimestamp(reply, 40, serverNow);
                server.send(new DatagramPacket(reply, 48, req.getSocketAddress()));
            } catch (Exception ignored) {
            }
        });
        t.start();
        return t;
    }

    @Test
    public void sntpRequestCorrectsTheClock() throws Exception {
        // the clock asks port 123, as SNTP does; CI runs as root, so the test's server can bind it
        DatagramSocket server = new DatagramSocket(123, InetAddress.getByName("127.0.0.1"));
        try {
            ActivityTracker clock = new ActivityTracker();
            Thread t = serve(server, (byte) 0x24); // leap 0, version 4, mode 4 (server)
            assertTrue(clock.requestTime("127.0.0.1", 3000));
            t.join();
            assertEquals(3_600_000L, clock.getOffset(), 2_000L);
            assertEquals(System.currentTimeMillis() + 3_600_000L, clock.getCorrectedTime(), 5_000L);

            t = serve(server, (byte) 0x23); // mode 3 (client) is not a valid reply
            assertFalse(new ActivityTracker().requestTime("127.0.0.1", 3000));
            t.join();
        } finally {
            server.close();
        }
    }

    @Test
    public void timestampsRoundTrip() {
        byte[] buf = new byte[8];
        ActivityTracker codec = new ActivityTracker();
        codec.writeTimestamp(buf, 0, 1_700_000_000_000L);
        assertEquals(1_700_000_000_000L, codec.readTimestamp(buf, 0), 1L);
        codec.writeTimestamp(buf, 0, 0);
        assertEquals(0L, codec.readTimestamp(buf, 0));
    }
}
