/*
 * Sends events and payments through StatsFacade and checks what reaches MobclickAgent and
 * UMGameAgent, whose static calls lists record each call. The lists are cleared after the first
 * purchase, so only the three later calls are compared.
 */
package com.milevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stats facade, through SdkBridge to the event channel. */
@RunWith(RobolectricTestRunner.class)
public class StatsFacadeTest {

    @Test
    public void eventsAndPaymentsReachTheChannel() {
        HashMap<String, String> map = new HashMap<>();
        map.put("stage", "4");
        StatsFacade.trackPurchase(1, 10, 1); // the first call starts the channel, which starts Umeng
        MobclickAgent.calls.clear();
        UMGameAgent.calls.clear();
        StatsFacade.trackEvent("win", map);
        StatsFacade.trackPayment(6, "gem", 2, 3, 1);
        StatsFacade.trackPurchase(6, 60, 1);
        assertTrue(MobclickAgent.calls.get(0).startsWith("onEventObject[win, "));
        assertTrue(MobclickAgent.calls.get(0).contains("stage=4"));
        // Amounts arrive as doubles, so 6 reads 6.0 and 60 reads 60.0, while the remaining integer
        // arguments stay integers.
        assertEquals(Arrays.asList("pay[6.0, gem, 2, 3.0, 1]", "pay[6.0, 60.0, 1]"), UMGameAgent.calls);
    }

    @Test
    public void anEventWithItsValueReachesTheChannel() {
        StatsFacade.trackEventValue("level", "5");
        // This test does not clear the calls lists, so it checks that the call is present rather
        // than where it sits.
        assertTrue(MobclickAgent.calls.contains("onEvent[level, 5]"));
    }
}
