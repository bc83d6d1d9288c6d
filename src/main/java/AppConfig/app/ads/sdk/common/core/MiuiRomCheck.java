/*
 * Computes device and build flags once, when the class loads, from system properties and Build
 * fields. Extending Build gives direct access to Build's static fields. The flags are final, so
 * later property changes are not seen.
 */
package AppConfig.app.ads.sdk.common.core;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AppConfig.app.ads.sdk.common.core.system.SystemPropertyUtils;

/**
 * Checks on the build and on system properties
 */
public class MiuiRomCheck extends Build {
    /**
     * An empty-string default is passed for each property, and a match on either property's suffix
     * sets the flag.
     */
    public static final boolean isGlobal = SystemPropertyUtils.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 128), "")
            .endsWith(HexDecryptUtils.decrypt(new byte[]{}, 210))
            || SystemPropertyUtils.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 244), "")
            .endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 158));
    /**
     * INCREMENTAL must be non-empty before the pattern match is attempted.
     */
    public static final boolean isMiuiVersion = !TextUtils.isEmpty(Build.VERSION.INCREMENTAL)
            && Build.VERSION.INCREMENTAL.matches(HexDecryptUtils.decrypt(new byte[]{}, 72));
    /**
     * Calling equals on the constant tolerates a null Build.TYPE, and the flag also requires
     * isMiuiVersion to be false.
     */
    public static final boolean isUserBuild = HexDecryptUtils.decrypt(new byte[]{}, 218).equals(Build.TYPE) && !isMiuiVersion;

    public static final boolean debugVersion = SystemPropertyUtils.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 53), "")
            .contains(HexDecryptUtils.decrypt(new byte[]{}, 178));

    static {
        // both results are unused
        String devMark = SystemPropertyUtils.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 12));
        Base64DecryptUtils.decrypt(new byte[]{}, 152).equals(devMark);
        hasMiuiSignature();
    }

    public static boolean hasMiuiSignature() {
        return SystemPropertyUtils.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 245)).contains(Base64DecryptUtils.decrypt(new byte[]{}, 248));
    }
}
