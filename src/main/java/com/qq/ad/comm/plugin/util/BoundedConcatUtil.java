/*
 * Appends a second string to a first as a named parameter only when their combined length fits a
 * limit read from SDK settings. When it does not fit, the overflow is logged and reported, and the
 * first string is returned unchanged. The two concat methods behave the same way but use their own
 * settings key, parameter name, log text and report code.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.ReportManager;

public class BoundedConcatUtil {

    /**
     * The result is whatever StringOps.matchesParam reports for the input and two arguments
     * decoded at run time.
     */
    public static boolean isValidInput(String input) {
        return StringOps
                .matchesParam(input, HexDecryptUtils.decrypt(new byte[]{}, 39), Base64DecryptUtils.decrypt(new byte[]{}, 152));
    }

    public static String concatWithinLimit(String originStr, String appendPkg) {
        // If either string is null or empty, originStr is returned as is, so null stays null.
        if (!TextUtils.isEmpty(originStr) && !TextUtils.isEmpty(appendPkg)) {
            // 2000 is passed as the fallback value for a limit that comes from a settings key
            // decoded at run time.
            int maxLength = SdkContext.getInstance().getSettings().getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 193), 2000);
            // Only the two input lengths are compared. With a limit of 2000, inputs of 1500 and
            // 500 characters pass, but 1500 and 501 do not.
            if (originStr.length() + appendPkg.length() <= maxLength) {
                originStr = StringOps.appendParam(originStr, HexDecryptUtils.decrypt(new byte[]{}, 228), appendPkg);
            } else {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 63),
                        HexDecryptUtils.decrypt(new byte[]{}, 136),
                        new Object[]{originStr, appendPkg});
                // Report code 100022 marks the overflow, and originStr falls through unchanged.
                ReportManager.report(100022, null);
            }
        }
        return originStr;
    }

    /**
     * This matches concatWithinLimit but reads its own settings key and reports 100162, so the two
     * limits can be tuned separately.
     */
    public static String concatWithinLimitAlt(String originStr, String appendPkg) {
        if (!TextUtils.isEmpty(originStr) && !TextUtils.isEmpty(appendPkg)) {
            int maxLength = SdkContext.getInstance().getSettings().getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 212), 2000);
            if (originStr.length() + appendPkg.length() <= maxLength) {
                originStr = StringOps.appendParam(originStr, HexDecryptUtils.decrypt(new byte[]{}, 10), appendPkg);
            } else {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 171),
                        HexDecryptUtils.decrypt(new byte[]{}, 40),
                        new Object[]{originStr, appendPkg});
                ReportManager.report(100162, null);
            }
        }
        return originStr;
    }
}
