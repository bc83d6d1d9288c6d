/*
 * Encrypts and decrypts strings with an asymmetric key pair kept in a platform KeyStore, and
 * creates the pair on first use. Each public entry point loads the store and calls ensureKeyEntry
 * to generate the pair when its alias is absent. It then either encrypts with the certificate's
 * public key into Base64 text or decrypts Base64 text with the private key. Key creation picks a
 * path by API level: none below API 18, KeyPairGeneratorSpec for API 18 to 22, and a reflective
 * builder from API 23 on. Both entry points are static synchronized, so they share the class lock
 * and cannot generate a missing pair twice at once.
 */
package com.xiaomi.onetrack.config2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class KeyStoreHelper {
    /**
     * Set from emptyText(); CryptoUtil.sortedDigest appends it to its input before sorting.
     */
    public static final String EMPTY_TEXT = emptyText();
    private static final String base64Text = Base64DecryptUtils.decrypt(new byte[]{}, 223);
    private static final String hexText = HexDecryptUtils.decrypt(new byte[]{}, 53);
    private static final String extraBase64Text = Base64DecryptUtils.decrypt(new byte[]{}, 217);
    private static final String extraHexText = HexDecryptUtils.decrypt(new byte[]{}, 132);

    /**
     * KeyStore加密
     *
     * @param context Context
     * @param text    待加密文本
     * @return 加密结果
     * @throws Exception 异常信息
     */

    public static synchronized String encryptWithKeyStore(Context context, String text) throws Exception {
        Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 164));
        KeyStore keyStore = KeyStore.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 67));
        // load(null) initialises the store without an input stream, and it must run before
        // containsAlias, getCertificate or getKey.
        keyStore.load(null);
        ensureKeyEntry(context, keyStore);
        Certificate certificate = keyStore.getCertificate(Base64DecryptUtils.decrypt(new byte[]{}, 130));
        String encryptionString = null;
        // If no certificate is found, for example when ensureKeyEntry created nothing, the method
        // returns null instead of throwing.
        if (certificate != null) {
            PublicKey publicKey = certificate.getPublicKey();
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] bytes = text.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 160));
            byte[] vals = cipher.doFinal(bytes);
            // Base64.DEFAULT inserts line breaks into long output; decryptWithKeyStore decodes
            // with the same flag.
            encryptionString = Base64.encodeToString(vals, Base64.DEFAULT);
        }
        return encryptionString;
    }

    /**
     * KeyStore解密
     *
     * @param context Context
     * @param text    密文
     * @return 解密结果
     */

    public static synchronized String decryptWithKeyStore(Context context, String text) throws Exception {
        // Unlike the encrypt path there is no null check here. Invalid Base64, a failed cast, or
        // an error from init or doFinal all reach the caller through the throws clause.
        Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 7));
        KeyStore keyStore = KeyStore.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 22));
        keyStore.load(null);
        ensureKeyEntry(context, keyStore);
        // getKey is called with a null password; the cast fails with ClassCastException if the
        // stored key is not a PrivateKey.
        PrivateKey privateKey = (PrivateKey) keyStore.getKey(Base64DecryptUtils.decrypt(new byte[]{}, 229), null);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        String result = null;
        byte[] vals = Base64.decode(text, Base64.DEFAULT);
        byte[] bytes = cipher.doFinal(vals);
        // Decodes with a named charset, the counterpart of the named-charset getBytes in
        // encryptWithKeyStore.
        result = new String(bytes, HexDecryptUtils.decrypt(new byte[]{}, 140));
        return result;
    }

    /**
     * Decodes a zero-length byte array with a named charset; if the charset lookup throws, the
     * error is logged and the initial "" is kept.
     */
    private static String emptyText() {
        byte[] bytes = new byte[]{};
        String emptyText = "";
        try {
            emptyText = new String(bytes, Base64DecryptUtils.decrypt(new byte[]{}, 42));
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 34), e.getMessage());
        }
        return emptyText;
    }

    /**
     * Creates a key pair only when the alias is missing. Below API 18 it returns without one, so
     * later lookups find nothing. Any Throwable, including LinkageError from the reflective path,
     * is logged and swallowed, so the callers carry on and meet the missing key themselves.
     */
    private static void ensureKeyEntry(Context context, KeyStore keyStore) {

        try {
            if (!keyStore.containsAlias(Base64DecryptUtils.decrypt(new byte[]{}, 68))) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    return;
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    createKeyPairLegacy(context);
                } else {
                    createKeyPairReflective();
                }
            }
        } catch (Throwable e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 145), e);
        }
    }

    //Android 4.3至6.0
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static void createKeyPairLegacy(Context context) throws KeyStoreException, NoSuchProviderException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException {

        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        // The validity ends one calendar year after the start time, both taken from the device
        // clock at creation.
        end.add(Calendar.YEAR, 1);

        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(HexDecryptUtils.decrypt(new byte[]{}, 209))
                .setSubject(new X500Principal(Base64DecryptUtils.decrypt(new byte[]{}, 30)))
                .setSerialNumber(BigInteger.valueOf(1337))
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();

        KeyPairGenerator generator = KeyPairGenerator.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 91),
                Base64DecryptUtils.decrypt(new byte[]{}, 88));
        generator.initialize(spec);
        generator.generateKeyPair();
    }

    //Android 6.0+
    private static void createKeyPairReflective() throws ClassNotFoundException, NoSuchFieldException,
            IllegalAccessException, InvocationTargetException, InstantiationException,
            NoSuchMethodException, InvalidAlgorithmParameterException,
            NoSuchProviderException, NoSuchAlgorithmException, LinkageError {
        // Builds a parameter spec through reflection. It loads a builder class by name and
        // constructs it with an alias string and an int made by ORing two static int constants
        // from a second class. It then calls two setters that take String[] values read from that
        // class's static fields, and finally the no-argument build method. Any missing class,
        // field or method surfaces as one of the declared exceptions.
        Class builderSpecClazz = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 18));
        if (builderSpecClazz != null) {
            Constructor builderCtr = builderSpecClazz.getConstructor(String.class, Integer.TYPE);
            Class<?> constantsClazz = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 141));
            Field field = constantsClazz.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 18));
            // getInt(null) reads a static field; the two values are combined with | as bit flags.
            int firstFlag = field.getInt(null);
            Field field2 = constantsClazz.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 239));
            int secondFlag = field2.getInt(null);
            Object builderSpec = builderCtr.newInstance(Base64DecryptUtils.decrypt(new byte[]{}, 120), firstFlag | secondFlag);

            builderSpecClazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 226), String[].class).invoke(builderSpec, new Object[]{new String[]{(String) constantsClazz.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 194)).get(null), (String) constantsClazz.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 124)).get(null)}});
            builderSpecClazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 242), String[].class).invoke(builderSpec, new Object[]{new String[]{(String) constantsClazz.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 20)).get(null)}});
            Object obSpec = builderSpecClazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 120)).invoke(builderSpec);

            // The generator comes from a static factory on another class, called with two strings,
            // and is initialised with the built spec through a reflective call. The pair from
            // generateKeyPair is not kept, since callers read it back from the KeyStore by alias.
            Class generatorClazz = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 60));
            if (generatorClazz != null) {

                Method parameterMethod = generatorClazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 195), String.class, String.class);
                KeyPairGenerator generator = (KeyPairGenerator) parameterMethod.invoke(null, Base64DecryptUtils.decrypt(new byte[]{}, 2),
                        Base64DecryptUtils.decrypt(new byte[]{}, 222));

                Method initMethod = generatorClazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 30), AlgorithmParameterSpec.class);
                initMethod.invoke(generator, obSpec);

                generator.generateKeyPair();
            }
        }
    }
}
