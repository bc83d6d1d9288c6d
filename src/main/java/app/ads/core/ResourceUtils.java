/*
 * Looks up resource ids by name at run time in the app's own package, with each numbered getter
 * fixing a different resource type string. It also reads a styleable int array from the package's
 * generated resource class by reflection. Every lookup uses the context held by AppContext.
 */
package app.ads.core;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;

public class ResourceUtils {


    public static int getResourceId(String resPath, String strId) {
        Context appContext = AppContext.getContext();
        // getIdentifier returns 0 when no resource of that name and type exists, so callers must
        // treat 0 as not found.
        return appContext.getResources().getIdentifier(strId, resPath, appContext.getPackageName());
    }

    public static int getFirstResId(String strId) {
        return getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 241), strId);
    }


    public static int getSecondResId(String strId) {
        return getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 18), strId);
    }

    public static int getThirdResId(String str) {
        return getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 169), str);
    }

    public static int getFourthResId(String str) {
        return getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 130), str);
    }

    public static int getFifthResId(String str) {
        return getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 181), str);
    }

    public static int getSixthResId(String str) {
        return getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 72), str);
    }

    public static int getSeventhResId(String str) {
        return getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 9), str);
    }

    public static int getEighthResId(String str) {
        return getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 111), str);
    }

    public static int[] getStyleableArray(Context context, String str) {
        try {
            // The class to inspect is named by the package name followed by this suffix.
            String rClassSuffix = HexDecryptUtils.decrypt(new byte[]{}, 21);
            // Create a Class object from the fully qualified class name
            Class<?> rClass = Class.forName(context.getPackageName() + rClassSuffix);
            // Only public fields are scanned; the first whose name equals str exactly is read as a
            // static field, hence the null receiver.
            for (Field field : rClass.getFields()) {
                if (TextUtils.equals(field.getName(), str)) {
                    return (int[]) field.get(null);
                }
            }
        } catch (Throwable e) {
        }
        // An empty array rather than null, so callers can iterate without a null check.
        return new int[0];
    }

    // Resource id of a template resource by name, looked up under the first type
    public static int resolveId(String name) {
        return getFirstResId(name);
    }

}
