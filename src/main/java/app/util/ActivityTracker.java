/*
 * Sends one SNTP request over UDP and works out how far the local clock is from the server's.
 * requestTime builds a 48-byte client packet, stamps its transmit time with writeTimestamp, sends
 * it to port 123 and reads the reply back into the same buffer. It then decodes the header and
 * timestamps through readTimestamp and readUint32 and checks them with validate. Only after that
 * does it store the offset, the corrected wall time and the elapsedRealtime reading at receipt in
 * the three public fields, which the getters return and which stay 0 until a request succeeds.
 */
package app.util;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.banner.cache.store.page.Logger2;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * SNTP client.
 */
public class ActivityTracker {
  /**
   * elapsedRealtime reading taken when the reply arrived, so a caller can advance correctedTime by
   * the ticks elapsed since.
   */
  public long monotonicTime;
  /**
   * Unix milliseconds at receipt as corrected by the server: local wall time at receipt plus
   * offset.
   */
  public long correctedTime;
  /**
   * Milliseconds to add to the local clock to match the server.
   */
  public long offset;

  /**
   * Rejects a reply whose leap indicator is 3 (clock unsynchronized in NTP), whose mode is neither
   * server (4) nor broadcast (5), whose stratum is outside 1..15, or whose transmit timestamp was
   * never set (0).
   */
  public static void validate(byte leapIndicator, byte mode, int stratum, long transmit)
      throws InvalidServerReplyException {
    if (leapIndicator == 3) {
      throw new InvalidServerReplyException(HexDecryptUtils.decrypt(new byte[] {}, 30));
    } else if (mode != 4 && mode != 5) {
      throw new InvalidServerReplyException(Base64DecryptUtils.decrypt(new byte[] {}, 148) + mode);
    } else if (stratum == 0 || stratum > 15) {
      throw new InvalidServerReplyException(HexDecryptUtils.decrypt(new byte[] {}, 36) + stratum);
    } else if (transmit == 0) {
      throw new InvalidServerReplyException(Base64DecryptUtils.decrypt(new byte[] {}, 157));
    }
  }

  /** Reads an NTP timestamp and converts it to Unix milliseconds. */
  public final long readTimestamp(byte[] buffer, int offset) {
    long seconds = readUint32(buffer, offset);
    long fraction = readUint32(buffer, offset + 4);
    if (seconds == 0 && fraction == 0) {
      return 0;
    }
    // NTP counts seconds from 1900, and 2208988800 is the gap to 1970; the fraction is in units of
    // 2^-32 s, so 0x80000000 adds 500 ms.
    return 1000 * (seconds - 2208988800L) + (1000 * fraction) / 0x100000000L;
  }

  /**
   * Reads four bytes big-endian as an unsigned value; the long result keeps values of 2^31 and
   * above positive.
   */
  public final long readUint32(byte[] buffer, int offset) {
    int b0 = buffer[offset];
    int b1 = buffer[offset + 1];
    int b2 = buffer[offset + 2];
    int b3 = buffer[offset + 3];
    // Because + binds tighter than &, the mask is 0xFF, which turns a negative byte such as -1
    // into 255.
    b0 = (b0 & 0x80) == 0x80 ? b0 & 0x7F + 0x80 : b0;
    b1 = (b1 & 0x80) == 0x80 ? b1 & 0x7F + 0x80 : b1;
    b2 = (b2 & 0x80) == 0x80 ? b2 & 0x7F + 0x80 : b2;
    b3 = (b3 & 0x80) == 0x80 ? b3 & 0x7F + 0x80 : b3;
    long int32 = ((long) b0 << 24) + ((long) b1 << 16) + ((long) b2 << 8) + b3;
    return int32;
  }

  /** Writes Unix milliseconds as an NTP timestamp; the last byte is random. */
  public final void writeTimestamp(byte[] buffer, int offset, long time) {
    // Zero writes an all-zero timestamp, which readTimestamp maps back to 0.
    if (time == 0) {
      Arrays.fill(buffer, offset, offset + 8, (byte) 0);
    } else {
      // For example, time 1500 gives secs 1, millis 500 and a fraction of 0x80000000.
      long secs = (long) (time / 1000);
      long millis = time - secs * 1000;
      secs += 2208988800L;
      buffer[offset++] = (byte) (secs >> 24);
      buffer[offset++] = (byte) (secs >> 16);
      buffer[offset++] = (byte) (secs >> 8);
      buffer[offset++] = (byte) (secs >> 0);
      long fraction = millis * 0x100000000L / 1000;
      buffer[offset++] = (byte) (fraction >> 24);
      buffer[offset++] = (byte) (fraction >> 16);
      buffer[offset++] = (byte) (fraction >> 8);
      // The lowest fraction byte, worth well under a millisecond, gets a random value instead of
      // the computed bits.
      buffer[offset++] = (byte) (Math.random() * 255D);
    }
  }

  public boolean requestTime(String ntpHost, int timeout) {
    DatagramSocket socket = null;
    try {
      InetAddress address = InetAddress.getByName(ntpHost);
      socket = new DatagramSocket();
      socket.setSoTimeout(timeout);
      // 48 bytes is the NTP header without extension fields.
      byte[] buffer = new byte[48];

      DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);

      // 0x1B sets leap indicator 0, version 3 and mode 3 (client).
      buffer[0] = 0x1B;
      long requestTicks = System.currentTimeMillis();
      // The wall clock supplies the timestamp sent out, and elapsedRealtime times the exchange so
      // that wall-clock changes don't skew it.
      long requestTime = SystemClock.elapsedRealtime();
      // The transmit field at byte 40; a server copies it into the originate field at byte 24.
      writeTimestamp(buffer, 40, requestTicks);

      socket.send(request);

      DatagramPacket response = new DatagramPacket(buffer, buffer.length);
      socket.receive(response);
      long responseTime = SystemClock.elapsedRealtime();
      // Derives wall time at receipt from elapsed ticks, so a clock change during the wait doesn't
      // distort it.
      long responseTicks = requestTicks + (responseTime - requestTime);

      byte leap = (byte) ((buffer[0] >> 6) & 0x3);
      byte mode = (byte) (buffer[0] & 0x7);
      int stratum = buffer[1] & 0xFF;
      long originate = readTimestamp(buffer, 24);
      long receive = readTimestamp(buffer, 32);
      long transmit = readTimestamp(buffer, 40);

      validate(leap, mode, stratum, transmit);

      // Round trip minus the server's own processing time.
      long roundTripTime = (responseTime - requestTime) - (transmit - receive);
      // ((T2-T1)+(T3-T4))/2; with T1=1000, T2=1600, T3=1602 and T4=1010 this gives (600+592)/2 =
      // 596.
      long clockOffset = ((receive - originate) + (transmit - responseTicks)) / 2;

      Logger2.log(ResourceCache.LOG_TAG, Base64DecryptUtils.decrypt(new byte[] {}, 229) + address.toString() + HexDecryptUtils.decrypt(new byte[] {}, 217) + roundTripTime);
      Logger2.log(ResourceCache.LOG_TAG, HexDecryptUtils.decrypt(new byte[] {}, 180) + roundTripTime + HexDecryptUtils.decrypt(new byte[] {}, 249) + Base64DecryptUtils.decrypt(new byte[] {}, 68) + clockOffset + Base64DecryptUtils.decrypt(new byte[] {}, 161));
      offset = clockOffset;
      correctedTime = responseTicks + clockOffset;
      monotonicTime = responseTime;
      return true;
    } catch (Exception ex) {
      Logger2.log(ResourceCache.LOG_TAG, HexDecryptUtils.decrypt(new byte[] {}, 249) + ntpHost + HexDecryptUtils.decrypt(new byte[] {}, 137) + ex.getMessage());
    } finally {
      if (socket != null) {
        socket.close();
      }
    }
    return false;
  }

  public long getMonotonicTime() {
    return monotonicTime;
  }

  public long getOffset() {
    return offset;
  }

  public static class InvalidServerReplyException extends Exception {
    public InvalidServerReplyException(String desc) {
      super(desc);
    }
  }

  public long getCorrectedTime() {
    return correctedTime;
  }
}
