/*
 * Checks a 15- or 18-character identity number and returns a message string rather than a boolean,
 * so callers must compare the returned text to tell success from each failure. validateIdCard
 * turns the input into a 17-character body and runs its checks in order: format, birth date,
 * region code, then the weighted checksum. It stops at the first failure. isValidIdFormat,
 * isValidBirthDate and getRegionCodes are its helpers and keep no state between calls. Any
 * exception along the way is caught, and its text becomes the result.
 */
package app.idcard;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

/**
 * 身份证校验工具
 */
public class IdCardValidator {

    /**
     * 校验身份证号是否正确
     * 前两位为省级地区代码, 第7至14位为出生年月日, 最后一位为校验码
     *
     * @param vid 身份证号
     * @return 校验结果信息
     */
    public static String validateIdCard(String vid) {
        // 校验码表, 按加权和模11取值
        String[] vi = {
                Base64DecryptUtils.decrypt(new byte[]{}, 0x59),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x03),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x33),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xd3),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xa0),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x02),
                HexDecryptUtils.decrypt(new byte[]{}, 0x0e),
                HexDecryptUtils.decrypt(new byte[]{}, 0x6f),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x0a),
                HexDecryptUtils.decrypt(new byte[]{}, 0x64),
                HexDecryptUtils.decrypt(new byte[]{}, 0x8c)};
        // 前17位的加权因子
        String[] wi = {
                Base64DecryptUtils.decrypt(new byte[]{}, 0xa2),
                HexDecryptUtils.decrypt(new byte[]{}, 0xd3),
                HexDecryptUtils.decrypt(new byte[]{}, 0x74),
                HexDecryptUtils.decrypt(new byte[]{}, 0xd8),
                HexDecryptUtils.decrypt(new byte[]{}, 0x65),
                HexDecryptUtils.decrypt(new byte[]{}, 0xc7),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xe7),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xaa),
                HexDecryptUtils.decrypt(new byte[]{}, 0x7f),
                HexDecryptUtils.decrypt(new byte[]{}, 0x29),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x69),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x0f),
                HexDecryptUtils.decrypt(new byte[]{}, 0x87),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xbc),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x67),
                HexDecryptUtils.decrypt(new byte[]{}, 0x9c),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x5d)};
        // A null vid throws at the first length() call, and the catch returns that exception's
        // text instead of a failure message.
        try {
            if (((vid.length() != 15) && (vid.length() != 18)))
                return Base64DecryptUtils.decrypt(new byte[]{}, 0x98);
            // idcard17 keeps the first 17 characters of an 18-character number. The later loop
            // reads indices 0 to 16, so a shorter result makes charAt throw, and the catch handles
            // it.
            String idcard17 = "";
            if (vid.length() == 18) {
                idcard17 = vid.substring(0, 17);
            } else if (vid.length() == 15) {
                // For a 15-character number, a string is inserted after the first six characters,
                // followed by the remaining nine. The result must reach 17 characters so the year
                // lands at indices 6 to 10.
                idcard17 = vid.substring(0, 6) + Base64DecryptUtils.decrypt(new byte[]{}, 0x13) + vid.substring(6, 15);
            }

            // The whole 17-character body must match the pattern. Later parseInt calls still throw
            // on anything non-numeric that the pattern lets through.
            if (isValidIdFormat(idcard17) == false)
                return Base64DecryptUtils.decrypt(new byte[]{}, 0x67);

            //获取出生年月日
            String Year = idcard17.substring(6, 10);
            // The month is at indices 10 to 12 and the day at 12 to 14, both taken from the
            // normalised body, so 15- and 18-character inputs share the same offsets.
            String month = idcard17.substring(10, 12);
            String day = idcard17.substring(12, 14);

            // The date is rebuilt with separators for the pattern check. The string built for
            // df.parse uses separately produced separators, and each must stay in step with its
            // own pattern or format.
            if (isValidBirthDate(Year + Base64DecryptUtils.decrypt(new byte[]{}, 0x47) + month + Base64DecryptUtils.decrypt(new byte[]{}, 0xca) + day) == false)
                return Base64DecryptUtils.decrypt(new byte[]{}, 0x50);
            GregorianCalendar curDay = new GregorianCalendar();
            int iCurYear = curDay.get(GregorianCalendar.YEAR);
            int iYear = Integer.parseInt(Year);
            SimpleDateFormat df = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 0xfd));
            // The date is rejected if the year is more than 150 years before the current one or if
            // it lies after now. A gap of 151 years fails and 150 passes. A ParseException from
            // df.parse goes to the catch.
            if (((iCurYear - iYear) > 150) || (((curDay.getTime()).getTime() - df.parse(Year + HexDecryptUtils.decrypt(new byte[]{}, 0x77) + month + HexDecryptUtils.decrypt(new byte[]{}, 0xe6) + day).getTime()) < 0))
                return HexDecryptUtils.decrypt(new byte[]{}, 0xba);
            // Months outside 1 to 12 are rejected. The day check below only bounds the day to 1 to
            // 31, so these two checks alone do not tie the day to its month.
            if ((Integer.parseInt(month) > 12) || (Integer.parseInt(month) == 0))
                return HexDecryptUtils.decrypt(new byte[]{}, 0x83);
            if ((Integer.parseInt(day) > 31) || (Integer.parseInt(day) == 0))
                return Base64DecryptUtils.decrypt(new byte[]{}, 0x63);

            // The table is rebuilt on every call, and only the presence of the two-character
            // prefix as a key is tested. Its values are never read here.
            Hashtable regionCodes = getRegionCodes();
            if (regionCodes.get(idcard17.substring(0, 2)) == null)
                return HexDecryptUtils.decrypt(new byte[]{}, 0xc8);

            // The checksum sums each of the 17 digits times its weight from wi. A character such
            // as 'X' makes parseInt throw.
            int totalmulAiWi = 0;
            for (int i = 0; i < 17; i++) {
                totalmulAiWi = totalmulAiWi + Integer.parseInt(String.valueOf(idcard17.charAt(i))) * Integer.parseInt(wi[i]);
            }
            // The remainder is always 0 to 10, and it indexes the 11-entry vi table. For example,
            // a sum of 145 gives 145 % 11 = 2, which selects vi[2].
            int modValue = totalmulAiWi % 11;
            String strVerifyCode = vi[modValue];
            idcard17 += strVerifyCode;

            // Only 18-character input is compared with the computed code. equals is
            // case-sensitive, so the final character must match the vi entry exactly. For
            // 15-character input the code is appended but never checked.
            if (vid.length() == 18 && !idcard17.equals(vid))
                return Base64DecryptUtils.decrypt(new byte[]{}, 0x63);
        } catch (Exception e) {
            // The stack trace is printed, then the exception's toString is returned in place of a
            // fixed message.
            e.printStackTrace();
            return e.toString();
        }
        // Reached only when every check above passes.
        return HexDecryptUtils.decrypt(new byte[]{}, 0x04);
    }

    /**
     * 判断身份证格式是否正确
     */
    public static boolean isValidIdFormat(String idcard17) {
        // The pattern is compiled on each call. matches() requires the entire input to fit, not
        // just a prefix.
        Pattern pt = Pattern.compile(Base64DecryptUtils.decrypt(new byte[]{}, 0x02));
        if (pt.matcher(idcard17).matches())
            return true;

        return false;
    }

    /**
     * 地区编码
     */
    public static Hashtable getRegionCodes() {
        // Hashtable rejects null keys and values, so a put of null here would throw. A later put
        // with an equal key replaces the earlier value, and the key set alone decides the lookup.
        Hashtable h = new Hashtable();
        h.put(HexDecryptUtils.decrypt(new byte[]{}, 0xcc),
                HexDecryptUtils.decrypt(new byte[]{}, 0x6b));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xfc),
                HexDecryptUtils.decrypt(new byte[]{}, 0xa1));
        h.put(HexDecryptUtils.decrypt(new byte[]{}, 0x21),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x26));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x2d),
                HexDecryptUtils.decrypt(new byte[]{}, 0x3c));
        h.put(HexDecryptUtils.decrypt(new byte[]{}, 0xf8),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x28));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x24),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x81));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x84),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x37));
        h.put(HexDecryptUtils.decrypt(new byte[]{}, 0xc3),
                HexDecryptUtils.decrypt(new byte[]{}, 0x1c));
        h.put(HexDecryptUtils.decrypt(new byte[]{}, 0x8f),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xa9));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xf0),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x65));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x96),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x9d));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x5d),
                HexDecryptUtils.decrypt(new byte[]{}, 0x6e));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xd4),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x7d));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x8d),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xb9));
        h.put(HexDecryptUtils.decrypt(new byte[]{}, 0xbe),
                HexDecryptUtils.decrypt(new byte[]{}, 0x6c));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x8b),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x82));
        h.put(HexDecryptUtils.decrypt(new byte[]{}, 0x4a),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x0c));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x45),
                HexDecryptUtils.decrypt(new byte[]{}, 0x6a));
        h.put(HexDecryptUtils.decrypt(new byte[]{}, 0x52),
                HexDecryptUtils.decrypt(new byte[]{}, 0x25));
        h.put(HexDecryptUtils.decrypt(new byte[]{}, 0xb6),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xd6));
        h.put(HexDecryptUtils.decrypt(new byte[]{}, 0x4e),
                HexDecryptUtils.decrypt(new byte[]{}, 0x08));
        h.put(HexDecryptUtils.decrypt(new byte[]{}, 0x8f),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xce));
        h.put(HexDecryptUtils.decrypt(new byte[]{}, 0x92),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x07));
        h.put(HexDecryptUtils.decrypt(new byte[]{}, 0x0c),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x77));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xb7),
                HexDecryptUtils.decrypt(new byte[]{}, 0xcd));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x4d),
                HexDecryptUtils.decrypt(new byte[]{}, 0x26));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x04),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xb1));
        h.put(HexDecryptUtils.decrypt(new byte[]{}, 0x57),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xfd));
        h.put(HexDecryptUtils.decrypt(new byte[]{}, 0xf1),
                HexDecryptUtils.decrypt(new byte[]{}, 0x54));
        h.put(HexDecryptUtils.decrypt(new byte[]{}, 0x8b),
                HexDecryptUtils.decrypt(new byte[]{}, 0xe8));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x0a),
                HexDecryptUtils.decrypt(new byte[]{}, 0x7b));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x8b),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xaf));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x2d),
                HexDecryptUtils.decrypt(new byte[]{}, 0xb8));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xef),
                HexDecryptUtils.decrypt(new byte[]{}, 0x55));
        h.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xdc),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x45));
        // A new table is returned on each call, so changes a caller makes to it do not affect
        // later validations.
        return h;
    }

    //判断出生日期格式是否有效
    public static boolean isValidBirthDate(String birthday) {
        // The pattern is compiled on each call, and the whole birthday string must match. The
        // checks in validateIdCard for month 0 to 12, day 0 to 31 and future dates run separately
        // from this pattern.
        Pattern pt = Pattern.compile(Base64DecryptUtils.decrypt(new byte[]{}, 0x75));
        if (pt.matcher(birthday).matches())
            return true;

        return false;
    }
}
