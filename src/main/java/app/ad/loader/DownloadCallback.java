/*
 * Builds an AppContextHolder from a decrypted string, choosing between two decrypt calls by
 * whether AppContext reports itself enabled.
 */
package app.ad.loader;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;

public class DownloadCallback {

    public static AppContextHolder create(){
        // The branches differ only in the integer passed to decrypt, and each call returns a new
        // holder.
        if (AppContext.isEnabled()){
            return new AppContextHolder(Base64DecryptUtils.decrypt(new byte[]{}, 45));
        } else {
            return new AppContextHolder(Base64DecryptUtils.decrypt(new byte[]{}, 199));
        }
    }

}
