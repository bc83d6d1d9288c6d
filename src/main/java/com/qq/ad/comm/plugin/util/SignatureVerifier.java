/*
 * Checks a signature against an expected value using one public key built from an embedded Base64
 * string. The shared instance parses the key once. verify decrypts the given signature with that
 * key, trims the text and compares it with the expected string. verifyEncoded first turns its
 * input into the expected value through Md5Utils.stringMd5, and a key that failed to load makes
 * every check return false.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.util.GDTLogger;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 校验
 *
 */
public class SignatureVerifier {

  public static final byte[] EMPTY_BYTES = {};
  public PublicKey publicKey;
  /**
   * False when key parsing failed in the constructor, in which case publicKey stays null.
   */
  public final boolean keyAvailable;

  public static final class InstanceHolder {

    /**
     * Created on the first getInstance call, when the holder class is initialized.
     */
    public static final SignatureVerifier instance = new SignatureVerifier();
  }

  public static SignatureVerifier getInstance() {
    return InstanceHolder.instance;
  }

  public SignatureVerifier() {
    boolean available = false;
    try {
      publicKey = parsePublicKey(Base64DecryptUtils.decrypt(new byte[]{}, 94));
      available = true;
    } catch (Throwable ex) {
    }
    keyAvailable = available;
  }

  /**
   * 使用公钥解密signature
   */
  private String decryptWithPublicKey(String signature) {
    if (publicKey != null) {
      // Decoding runs before the try, so malformed Base64 throws out of this method instead of
      // returning null.
      byte[] signatureByte = Base64.decode(signature, Base64.DEFAULT);
      byte[] decryptInfo = null;
      try {
        //使用公钥解密签名
        Cipher cipher = Cipher.getInstance(new String(EMPTY_BYTES, HexDecryptUtils.decrypt(new byte[]{}, 35)));
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        decryptInfo = cipher.doFinal(signatureByte);
  
        return new String(decryptInfo, HexDecryptUtils.decrypt(new byte[]{}, 22)).trim();
      } catch (Throwable e) {
        // Cipher setup or decryption failures are only logged and the method returns null, which
        // never equals a non-empty expected value.
        GDTLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 200));
      }
    }
    return null;
  }

  /**
   * 解析公钥
   */
  private PublicKey parsePublicKey(String publicKeyStr) throws Exception {
    try {
      byte[] publicKeyBase64 = Base64.decode(publicKeyStr, Base64.DEFAULT);
      X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBase64);
      KeyFactory keyFactory = KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 96));
      // Only these three exception types are rewrapped as a plain Exception; others propagate
      // unchanged, and the constructor catches both kinds.
      return keyFactory.generatePublic(keySpec);
    } catch (NoSuchAlgorithmException e) {
      throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 162));
    } catch (InvalidKeySpecException e) {
      throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 150));
    } catch (NullPointerException e) {
      throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 105));
    }
  }

  /**
   * 验证
   */
  public boolean verify(String signatureEnc, String signature2) {
    // A null or empty expected value fails at once, before any decryption.
    if (TextUtils.isEmpty(signature2)) {
      return false;
    }
    if (!keyAvailable) {
      return false;
    }
    String signatureReal = decryptWithPublicKey(signatureEnc);
    // A null decryption result makes equals return false.
    boolean result = signature2.equals(signatureReal);
    GDTLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 19) + result + HexDecryptUtils.decrypt(new byte[]{}, 209) + signature2
        + HexDecryptUtils.decrypt(new byte[]{}, 170) + signatureReal);
    return result;
  }

  public boolean verifyEncoded(String signatureEnc, String signEncoded) {
    return verify(signatureEnc, Md5Utils.stringMd5(signEncoded));

  }
}
