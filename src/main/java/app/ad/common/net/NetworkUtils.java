package app.ad.common.net;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.network.NetState;

import app.ads.core.util.Placeholder;

/**
 * Network checks of the ad loader, over the ad SDK's network state.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** Whether any network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        return Placeholder.getNetState(context) != NetState.NONE;
    }

    /** Whether the current network is one the AdNetType mask allows. */
    public static boolean isNetworkType(Context context, int adNetTypeMask) {
        return Placeholder.isNetAllowed(context, adNetTypeMask);
    }
}
