package app.device.sign;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class SimOperatorDetector {

    // Returns 1, 2 or 3 for a recognised operator prefix, 0 otherwise.
    public static int getSimType(Context context) {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 132));
        String iNumeric = telephonyManager.getSimOperator();
        if (iNumeric != null) {

            if (iNumeric.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 131)) ||
                    iNumeric.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 32)) ||
                    iNumeric.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 179))) {
                return 1;
            } else if (iNumeric.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 209)) ||
                    iNumeric.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 229)) ||
                    iNumeric.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 32))) {
                return 2;
            } else if (iNumeric.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 182)) ||
                    iNumeric.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 73)) ||
                    iNumeric.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 187))) {
                return 3;
            }
        } else {
            // Fall back to the first six characters of the SIM serial number
            String iccId = telephonyManager.getSimSerialNumber();
            if (iccId != null && iccId.trim().length() > 6) {
                String SIM_ICCID_LEFT = iccId.trim().substring(0, 6);

                if (SIM_ICCID_LEFT.equals(HexDecryptUtils.decrypt(new byte[]{}, 27))) {
                    return 1;
                } else if (SIM_ICCID_LEFT.equals(HexDecryptUtils.decrypt(new byte[]{}, 240))) {
                    return 2;
                } else if (SIM_ICCID_LEFT.equals(Base64DecryptUtils.decrypt(new byte[]{}, 147))) {
                    return 3;
                }
            }
        }
        return 0;
    }
}
