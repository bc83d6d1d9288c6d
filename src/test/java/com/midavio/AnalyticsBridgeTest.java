/*
 * Calls three static AnalyticsBridge methods and checks, in order, what MobclickAgent and
 * UMGameAgent record in their static calls lists.
 */
package com.midavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The static analytics facade. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {

    @Test
    public void staticCallsReachUmengThroughTheHub() {
        MobclickAgent.calls.clear();
        UMGameAgent.calls.clear();
        AnalyticsBridge.trackProfileSignInWithProvider("u1", "wx");
        AnalyticsBridge.trackSimpleEvent("open");
        AnalyticsBridge.trackLevelFail("3", "timeout");
        // the provider goes first, as the adapter takes it
        assertEquals("onProfileSignIn[wx, u1]", MobclickAgent.calls.get(0));
        // Only the prefix is checked, because the event's map is printed after the name.
        assertTrue(MobclickAgent.calls.get(1).startsWith("onEventObject[open, "));
        assertEquals("failLevel[3]", UMGameAgent.calls.get(0));
    }
}
