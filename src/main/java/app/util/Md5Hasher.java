package app.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;

public final class Md5Hasher {

    /**
     * 十六进制字符表
     */
    public static final String[] HEX_DIGITS = new String[]{
            Base64DecryptUtils.decrypt(new byte[]{}, 4),
            Base64DecryptUtils.decrypt(new byte[]{}, 211),
            HexDecryptUtils.decrypt(new byte[]{}, 214),
            HexDecryptUtils.decrypt(new byte[]{}, 1),
            HexDecryptUtils.decrypt(new byte[]{}, 102),
            HexDecryptUtils.decrypt(new byte[]{}, 230),
            HexDecryptUtils.decrypt(new byte[]{}, 38),
            HexDecryptUtils.decrypt(new byte[]{}, 61),
            Base64DecryptUtils.decrypt(new byte[]{}, 63),
            Base64DecryptUtils.decrypt(new byte[]{}, 80),
            HexDecryptUtils.decrypt(new byte[]{}, 245),
            Base64DecryptUtils.decrypt(new byte[]{}, 63),
            Base64DecryptUtils.decrypt(new byte[]{}, 56),
            HexDecryptUtils.decrypt(new byte[]{}, 22),
            Base64DecryptUtils.decrypt(new byte[]{}, 121),
            Base64DecryptUtils.decrypt(new byte[]{}, 155)
    };

    /**
     * 转换字节数组为16进制字串
     *
     * @param b 字节数组
     */
    public static String bytesToHex(byte[] b) {
        StringBuffer resultSb = new StringBuffer();

        for (int i = 0; i < b.length; ++i) {
            resultSb.append(byteToHex(b[i]));
        }

        return resultSb.toString();
    }

    /**
     * 计算字符串的摘要并以16进制字串返回，失败时返回空串
     *
     * @param str
     */
    public static String hash(String str) {
        try {
            byte[] digest = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{57, 98, 71, 69, 10}, 184)).digest(str.getBytes());
            StringBuilder builder = new StringBuilder();
            int length = digest.length;

            for (int i = 0; i < length; ++i) {
                byte b = digest[i];
                builder.append(Integer.toHexString(255 & b | -256).substring(6));
            }

            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String encode(String origin) {
        Object resultString = null;

        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 167));
            resultString = bytesToHex(md.digest(((String) resultString).getBytes()));
        } catch (Exception e) {
            ;
        }

        return (String) resultString;
    }

    /**
     * 转换byte到16进制
     *
     * @param b 要转换的byte
     * @return 16进制格式
     */
    public static String byteToHex(byte b) {
        int n = b;
        if (b < 0) {
            n = b + 256;
        }

        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    /**
     * 转换16进制字串为字节数组，无法解析时返回空数组
     *
     * @param hex 16进制字串
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; ++i) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return new byte[0];
            }
            out[i] = (byte) (hi * 16 + lo);
        }
        return out;
    }
}
