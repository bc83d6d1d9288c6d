/*
 * Single-method callback that TaskExecutor calls with each new mute state.
 */
package app.sdk.ad.ui.widget.tracking;

public interface MuteListener {
    void onMuteChanged(boolean z);
}
