/*
 * Hashes bytes or text with MessageDigest and formats the result as a lowercase string, and trim
 * is only another name for md5(String). Any failure yields an empty string rather than an
 * exception.
 */
package AppConfig.app.ads.sdk.common.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * MD5 工具
 */
public final class StringUtils2 {

  static {
    HexDecryptUtils.decrypt(new byte[]{-56}, 248);
    HexDecryptUtils.decrypt(new byte[]{72}, 121);
    Base64DecryptUtils.decrypt(new byte[]{}, 185);
    HexDecryptUtils.decrypt(new byte[]{0}, 51);
    Base64DecryptUtils.decrypt(new byte[]{}, 66);
    HexDecryptUtils.decrypt(new byte[]{19}, 38);
    HexDecryptUtils.decrypt(new byte[]{-48}, 230);
    Base64DecryptUtils.decrypt(new byte[]{}, 32);
    HexDecryptUtils.decrypt(new byte[]{-89}, 159);
    HexDecryptUtils.decrypt(new byte[]{-31}, 216);
    HexDecryptUtils.decrypt(new byte[]{-5}, 154);
    Base64DecryptUtils.decrypt(new byte[]{}, 229);
    Base64DecryptUtils.decrypt(new byte[]{}, 46);
    Base64DecryptUtils.decrypt(new byte[]{}, 214);
    HexDecryptUtils.decrypt(new byte[]{19}, 118);
    HexDecryptUtils.decrypt(new byte[]{-41}, 177);
  }


  /**
   * md5加密
   */
  public static String md5(final byte[] bytes) {
    String md5 = "";
    try {
      MessageDigest digest = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 148));
      digest.update(bytes);
      // Signum 1 makes the digest read as a non-negative number, so the formatted value carries no
      // minus sign.
      BigInteger bi = new BigInteger(1, digest.digest());
      md5 = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 43), bi);
    } catch (Exception e) {
      // falls back to an empty result
    }

    // Lowercasing applies to the formatted hash, and the empty fallback is returned unchanged.
    return md5.toLowerCase();
  }

  public static String md5(String text) {
    if (text == null) {
      // Null is hashed as empty text, so md5(null) equals md5(""), and getBytes uses the platform
      // default charset.
      text = "";
    }
    return md5(text.getBytes());
  }

  /**
   * A file name for the text (its md5).
   */
  public static String trim(String text) {
    // Returns the hash of the whole text, and no whitespace is removed.
    return md5(text);
  }
}
