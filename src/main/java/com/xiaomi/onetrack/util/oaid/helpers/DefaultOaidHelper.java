package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;

/**
 * Reads the OAID from the vendor's OAID service. The service's name is not kept in this app, so
 * nothing can be bound and the OAID is "".
 */
public class DefaultOaidHelper {
    public String getOaid(Context context) {
        return "";
    }
}
