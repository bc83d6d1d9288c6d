// Stand-in for the MiMo ad SDK's client of the on-device MSA disk-cache service
// (com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService): there is no such service here,
// so backup and restore report failure (-1).
package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

public class MsaDiskLruCacheProxyService {
    public MsaDiskLruCacheProxyService(Context context) {
    }

    /** Backs an entry up to the shared cache; 0 = ok. */
    public int a(String key) {
        return -1;
    }

    /** Restores an entry from the shared cache; 0 = ok. */
    public int b(String key) {
        return -1;
    }
}
