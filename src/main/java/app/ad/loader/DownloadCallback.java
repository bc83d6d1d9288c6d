package app.ad.loader;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.ad.common.AppContext;

public class DownloadCallback {

    public static AppContextHolder create(){
        if (AppContext.isEnabled()){
            return new AppContextHolder(Base64DecryptUtils.decrypt(new byte[]{}, 45));
        } else {
            return new AppContextHolder(Base64DecryptUtils.decrypt(new byte[]{}, 199));
        }
    }

}
