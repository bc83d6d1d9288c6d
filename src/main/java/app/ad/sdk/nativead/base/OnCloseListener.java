package app.ad.sdk.nativead.base;

/**
 * Hears a native ad view close.
 */
public interface OnCloseListener {
    void onClose();
}
