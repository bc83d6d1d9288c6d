/*
 * Routes ad work to one of six agent slots according to the ad type string from
 * AdController.getAdType(). Each routing method maps the type to a small index with a hashCode
 * switch confirmed by equals. A second switch then picks the slot and the call to make, and an
 * unrecognised type ends in tracker.fail. loadAD may defer dispatch on ThreadHelper, either while
 * baseInitAgent still reports changed as false or for the configured delay. The application and
 * lifecycle hooks are empty defaults for subclasses to override.
 */
package app.ad.sdk.splash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.common.core.util.Logger2;
import app.ad.common.util.tools.ThreadHelper;
import app.ad.splash.ActivityProvider;
import app.ad.splash.AdController;
import app.ad.splash.ConfigStore;
import app.render.tree.node.visit.TreeVisitor;
import app.render.tree.node.visit.BaseNode;
import app.render.tree.node.visit.NodeState;
import app.render.tree.node.visit.FullTreeVisitor;
import app.render.tree.node.visit.PathVisitor;
import app.render.tree.node.visit.LeafVisitor;
import app.render.tree.node.visit.TreeView;
import app.ad.sdk.nativead.NativeAd;

public abstract class AdAgentBase {
    /**
     * Set from getLogTag() while AdAgentBase is still being constructed, so an override runs
     * before the subclass's own field initializers. An override should return a constant rather
     * than read subclass fields.
     */
    public String TAG = getLogTag();
    /**
     * The six agent slots are public and may be left null. Every method here checks a slot for
     * null before using it, skipping the call rather than reporting failure.
     */
    public TreeView baseSplashAgent;
    public LeafVisitor baseRewardVideoAgent;
    public FullTreeVisitor baseIntersitialAgent;
    public TreeVisitor baseBannerAgent;
    public NodeState baseInitAgent;
    public PathVisitor baseMsgAgent;

    public abstract String getName();

    public void applicationOnCreate(Application application) {

    }

    public void applicationAttachBaseContext(Application application, Context base) {

    }

    public abstract void checkAD(final AdController tracker);

    /**
     * Hands tracker.getRequest() to the chosen agent through setIndex. Thirteen type strings are
     * recognised, and adtype must be non-null because hashCode is called on it directly.
     */
    public void clearTimeOutAd(final AdController tracker) {
        Logger2.d(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 177) + tracker.getAdType());
        String adtype = tracker.getAdType();
        // ad type is matched by hash first, then by the decrypted name
        int index;
        switch (adtype.hashCode()) {
            case -2143881299:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 111)) ? 0 : -1;
                break;
            case -1733298371:
                index = adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 87)) ? 1 : -1;
                break;
            case -1396342996:
                index = adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 0)) ? 2 : -1;
                break;
            case -985760068:
                index = adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 27)) ? 3 : -1;
                break;
            case -895866265:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 85)) ? 4 : -1;
                break;
            case 108417:
                index = adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 166)) ? 5 : -1;
                break;
            case 3091780:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 132)) ? 6 : -1;
                break;
            case 3226745:
                index = adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 57)) ? 7 : -1;
                break;
            case 112202875:
                index = adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 229)) ? 8 : -1;
                break;
            case 115328330:
                index = adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 82)) ? 9 : -1;
                break;
            case 433879839:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 239)) ? 10 : -1;
                break;
            case 797318756:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 52)) ? 11 : -1;
                break;
            case 2027751386:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 20)) ? 12 : -1;
                break;
            default:
                index = -1;
                break;
        }
        BaseNode agent;
        // Index -1 covers both an unknown hash and a hash hit whose equals check failed, and both
        // reach tracker.fail and return early.
        switch (index) {
            case 0:
            case 1:
            case 5:
            case 6:
            case 7:
            case 11:
            case 12:
                // Indexes 0, 1, 5, 6, 7, 11 and 12 share baseMsgAgent, and index 9 also lands
                // there through its own case, so eight types go to that slot.
                agent = baseMsgAgent;
                break;
            case 2:
                agent = baseBannerAgent;
                break;
            case 3:
            case 10:
                agent = baseIntersitialAgent;
                break;
            case 4:
                agent = baseSplashAgent;
                break;
            case 8:
                agent = baseRewardVideoAgent;
                break;
            case 9:
                agent = baseMsgAgent;
                break;
            default:
                tracker.fail("", HexDecryptUtils.decrypt(new byte[]{}, 151));
                return;
        }
        // A recognised type whose slot is null is dropped with no fail call, unlike an unknown
        // type.
        if (agent == null) {
            return;
        }
        agent.setIndex(tracker.getRequest());
    }

    /**
     * The default reports success; only overrides change the result.
     */
    public boolean init(Activity act) {
        return true;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /**
     * The default returns false; only overrides change the result.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Copies baseInitAgent into the splash agent's tracker field before formatRow receives the
     * four identifiers, so the assignment happens even when baseInitAgent is null. Without a
     * splash agent it only logs a warning.
     */
    public void openSplash(String slotId, String appid, String appkey, String appSecret) {
        if (baseSplashAgent != null) {
            baseSplashAgent.tracker = baseInitAgent;
            baseSplashAgent.formatRow(slotId, appid, appkey, appSecret);
        } else {
            Logger2.w(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 82));
        }
    }

    // ad request dispatcher
    public void loadAD(final AdController tracker) {
        Logger2.d(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 80) + tracker.getAdType());
        // Read once and captured by the delayed lambda, so the dispatch path uses the type as it
        // was when loadAD was called. The retry path calls loadAD again and reads it afresh.
        final String adtype = tracker.getAdType();

        // True while an init agent exists whose changed flag is still false. In that state the
        // request is re-posted every 2000 ms, and each pass re-enters loadAD so both checks run
        // again.
        final boolean isRequestSdk = baseInitAgent != null && !baseInitAgent.changed;
        // Any nonzero value, negative included, counts as a delay.
        boolean isDelay = delayLoadAdTime != 0;

        if (isRequestSdk || isDelay) {
            Logger2.d(TAG, tracker.getRequestInfo() + HexDecryptUtils.decrypt(new byte[]{}, 53) + tracker.getAdType());

            // Example: with no pending init and delayLoadAdTime = 3, dispatch runs after 3 * 1000
            // = 3000. With init pending and a delay set, the 2000 retry comes first, and the delay
            // applies on the later pass once changed is true. The product is int arithmetic, so
            // the delay must be at most 2147483.
            ThreadHelper.postDelayed(() -> { if (isRequestSdk) loadAD(tracker); else dispatch(adtype, tracker); }, isRequestSdk ? 2000 : delayLoadAdTime * 1000);

            return;
        }
        dispatch(adtype, tracker);
    }

    /**
     * The default has no native ad and returns null, so callers must handle null.
     */
    public NativeAd getNativeAd(AdController tracker) {
        return null;
    }

    /**
     * Read only by loadAD, which multiplies it by 1000 for the posted delay. The default 0 means
     * dispatch at once unless init is pending.
     */
    private int delayLoadAdTime = 0;

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    public void setDelayLoadAdTime(int time) {
        delayLoadAdTime = time;
    }

    public void loadAndShowAD(AdController tracker) {
    }

    /**
     * Six types are recognised. Only the banner and splash calls also receive the container.
     */
    public void openAD(final AdController tracker, ActivityProvider container) {
        Logger2.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 147) + tracker.getAdType());
        String adtype = tracker.getAdType();
        int index;
        switch (adtype.hashCode()) {
            case -1643404568:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 190)) ? 0 : -1;
                break;
            case -1396342996:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 219)) ? 1 : -1;
                break;
            case -985760068:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 128)) ? 2 : -1;
                break;
            case -895866265:
                index = adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 81)) ? 3 : -1;
                break;
            case 112202875:
                index = adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 33)) ? 4 : -1;
                break;
            case 433879839:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 163)) ? 5 : -1;
                break;
            default:
                index = -1;
                break;
        }

        switch (index) {
            // Index 0 is accepted without any agent call and without a fail call.
            case 0:
                // nothing to open for this type
                break;
            case 1:
                if (baseBannerAgent != null) baseBannerAgent.visitBranch(tracker, container);
                break;
            case 2:
                // baseIntersitialAgent serves two types here: index 2 calls visitBranch and index
                // 5 calls visitEmpty.
                if (baseIntersitialAgent != null) baseIntersitialAgent.visitBranch(tracker);
                break;
            case 3:
                if (baseSplashAgent != null) baseSplashAgent.bindListener(tracker, container);
                break;
            case 4:
                if (baseRewardVideoAgent != null) baseRewardVideoAgent.visitBranch(tracker);
                break;
            case 5:
                if (baseIntersitialAgent != null) baseIntersitialAgent.visitEmpty(tracker);
                break;
            default:
                // Only an unrecognised type reaches fail; a known type with a null slot is skipped
                // without a report.
                tracker.fail("", HexDecryptUtils.decrypt(new byte[]{}, 7));
        }
    }

    /**
     * Five types are recognised, and an unrecognised one calls tracker.fail.
     */
    public void closeAD(final AdController tracker) {
        Logger2.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 150) + tracker.getAdType());
        String adtype = tracker.getAdType();
        int index;
        switch (adtype.hashCode()) {
            case -1396342996:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 162)) ? 0 : -1;
                break;
            case -985760068:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 177)) ? 1 : -1;
                break;
            case -895866265:
                index = adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 222)) ? 2 : -1;
                break;
            case 112202875:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 203)) ? 3 : -1;
                break;
            case 433879839:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 77)) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }

        switch (index) {
            case 0:
                if (baseBannerAgent != null) baseBannerAgent.visitRoot(tracker);
                break;
            case 1:
                if (baseIntersitialAgent != null) baseIntersitialAgent.visitRoot(tracker);
                break;
            case 2:
                // The splash case calls render() with no tracker, while every other case passes
                // the tracker to its agent.
                if (baseSplashAgent != null) {
                    baseSplashAgent.render();
                }
                break;
            case 3:
                if (baseRewardVideoAgent != null) baseRewardVideoAgent.visitRoot(tracker);
                break;
            case 4:
                // As in openAD, baseIntersitialAgent serves two types, with index 4 going to
                // visitText instead of visitRoot.
                if (baseIntersitialAgent != null) baseIntersitialAgent.visitText(tracker);
                break;
            default:
                tracker.fail("", Base64DecryptUtils.decrypt(new byte[]{}, 159));
        }

    }

    /**
     * Forwards the config to the init agent only while its changed flag is false, passing a
     * listener whose body is empty. Once changed is true, later calls do nothing.
     */
    public void loadAdSource(ConfigStore info) {
        if (baseInitAgent != null && !baseInitAgent.changed) {
            baseInitAgent.notifyChange(info, new NodeState.Listener() {
            });
        }
    }

    /**
     * Returns the simple name of the base class, not of the runtime subclass, so overrides are
     * needed for per-agent tags.
     */
    public String getLogTag() {
        return AdAgentBase.class.getSimpleName();
    }

    // routes a load request to the agent serving the ad type
    private void dispatch(String adtype, final AdController tracker) {
        int index;
        switch (adtype.hashCode()) {
            case -1643404568:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 232)) ? 0 : -1;
                break;
            case -1396342996:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 138)) ? 1 : -1;
                break;
            case -985760068:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 229)) ? 2 : -1;
                break;
            case -895866265:
                index = adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 51)) ? 3 : -1;
                break;
            case 108417:
                index = adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 59)) ? 4 : -1;
                break;
            case 3091780:
                index = adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 253)) ? 5 : -1;
                break;
            case 3226745:
                index = adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 104)) ? 6 : -1;
                break;
            case 112202875:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 222)) ? 7 : -1;
                break;
            case 115328330:
                index = adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 177)) ? 8 : -1;
                break;
            case 433879839:
                index = adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 126)) ? 9 : -1;
                break;
            case 797318756:
                index = adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 166)) ? 10 : -1;
                break;
            default:
                index = -1;
                break;
        }

        // Eleven types are recognised. baseMsgAgent takes six of them (indexes 0, 4, 5, 6, 8 and
        // 10) through different visit methods, with 6 and 10 sharing visitSegment.
        switch (index) {
            case 0:
                if (baseMsgAgent != null) baseMsgAgent.visitNode(tracker);
                break;
            case 1:
                if (baseBannerAgent != null) baseBannerAgent.visitLeaf(tracker);
                break;
            case 2:
                // baseIntersitialAgent serves indexes 2 and 9, using visitLeaf for one and
                // visitGroup for the other.
                if (baseIntersitialAgent != null) baseIntersitialAgent.visitLeaf(tracker);
                break;
            case 3:
                if (baseSplashAgent != null) baseSplashAgent.visitLeaf(tracker);
                break;
            case 4:
                if (baseMsgAgent != null) baseMsgAgent.visitJoin(tracker);
                break;
            case 5:
                if (baseMsgAgent != null) baseMsgAgent.visitPath(tracker);
                break;
            case 6:
            case 10:
                if (baseMsgAgent != null) baseMsgAgent.visitSegment(tracker);
                break;
            case 7:
                if (baseRewardVideoAgent != null) baseRewardVideoAgent.visitLeaf(tracker);
                break;
            case 8:
                if (baseMsgAgent != null) baseMsgAgent.visitEdge(tracker);
                break;
            case 9:
                if (baseIntersitialAgent != null) baseIntersitialAgent.visitGroup(tracker);
                break;
            default:
                // Reached for index -1 only; a null slot for a known type leaves its case without
                // any report.
                tracker.fail("", HexDecryptUtils.decrypt(new byte[]{}, 105));
        }
    }

}
