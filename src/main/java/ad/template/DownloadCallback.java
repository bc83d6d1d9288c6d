/*
 * Keeps interstitial ads keyed by controller id and tears one down when asked.
 */
package ad.template;

import android.util.SparseArray;

import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import app.ad.splash.AdController;

public class DownloadCallback {
    public SparseArray<MMInterstitialAd> interstitialAds = new SparseArray<>();

    public boolean isSupported(String... keys) {
        return true;
    }

    public void destroyAd(AdController controller) {
        // The entry is removed before onDestroy runs. Any exception from the lookup or the
        // teardown is swallowed, so callers never see a failure.
        try {
            int id = controller.getId();
            MMInterstitialAd ad = interstitialAds.get(id);
            interstitialAds.remove(id);
            ad.onDestroy();
        } catch (Exception e) {
        }
    }
}
