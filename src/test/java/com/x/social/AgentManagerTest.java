/*
 * Tests that AgentManager routes login, result and request calls to the registered agent whose
 * getAgentType matches. The agent list is the singleton's own list, reached through getAgents, so
 * each test clears it before and after use to keep agents from leaking into other tests. TestAgent
 * reports type 2, runs the ready callback at once and answers login with a snapshot holding openid
 * u1.
 */
package com.x.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.gp.sg.SocialAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.stats.hook.ServiceCallback;
import app.stats.hook.StatsSnapshot;

/** The social login and share agent manager. */
@RunWith(RobolectricTestRunner.class)
public class AgentManagerTest {

    /** An agent of type 2 whose login succeeds. */
    public static class TestAgent extends SocialAgent {
        /**
         * Runs onReady synchronously, so the test never has to wait for initialization.
         */
        public void initialize(Context context, Runnable onReady) {
            onReady.run();
        }

        public int getAgentType() {
            return 2;
        }

        public boolean isSupportSocialAgent() {
            return true;
        }

        /**
         * Answers on the calling thread, so the result is already recorded when login returns.
         */
        public void login(ServiceCallback callback) {
            callback.onResult(getLoginResult());
        }

        /**
         * Snapshot id 0 and openid "u1" are the values the test checks.
         */
        public StatsSnapshot getLoginResult() {
            HashMap<String, String> values = new HashMap<>();
            values.put("openid", "u1");
            return new StatsSnapshot(0, values);
        }

        public void share(HashMap<String, String> params, ServiceCallback callback) {
        }
    }

    @Test
    public void routesRequestsToTheAgentOfTheirType() {
        AgentManager manager = AgentManager.getInstance();
        manager.init();
        List<SocialAgent> agents = AgentManager.getAgents(manager);
        // Clearing the list means no agent of type 2 is present at first.
        agents.clear();
        final List<StatsSnapshot> results = new ArrayList<>();
        ServiceCallback callback = results::add;

        assertFalse(manager.isSupportSocialAgent(2));
        // With no agent of type 2, login still calls back, with null, which is the first recorded
        // result.
        manager.login(2, callback);
        agents.add(new TestAgent());
        assertTrue(manager.isSupportSocialAgent(2));
        manager.login(2, callback);
        assertNull(results.get(0));
        assertEquals(0, results.get(1).getSnapshotId());
        // these threw NullPointerException where a result exists
        assertEquals("u1", manager.getLoginResult(2).get("openid"));
        manager.setResultCallback(callback);
        // These two overloads take no callback and report to the one set by setResultCallback,
        // which brings the total to four results.
        manager.login(2);
        manager.login(2, 1);
        assertEquals(4, results.size());
        agents.clear();
    }

    @Test
    public void askPeopleForSomethingReachesTheGivenAgentWithTheRequestType() {
        AgentManager manager = AgentManager.getInstance();
        manager.init();
        List<SocialAgent> agents = AgentManager.getAgents(manager);
        agents.clear();
        final List<Integer> askedTypes = new ArrayList<>();
        // Overrides the request call to capture the type it receives; the callback is ignored.
        agents.add(new TestAgent() {
            public void askPeopleForSomething(int type, String[] openIds, String appId, String msg, ServiceCallback callback) {
                askedTypes.add(type);
            }
        });
        // 2 selects the agent, and the last argument, 5, is the request type that must reach it.
        manager.askPeopleForSomething(2, new String[]{"u2"}, "app1", "hello", 5);
        agents.clear();
        assertEquals(List.of(5), askedTypes);
    }
}
