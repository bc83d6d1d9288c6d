package adsdk.lib.core.base.impl.server.request;

import adsdk.lib.core.base.impl.server.AdLoadCallback;

/**
 * A template ad request: count (id), slot, ad type (code) and callback.
 */
public class AdViewHolder {
    public int id;
    public String slot;
    public String code;
    public AdLoadCallback callback;
}
