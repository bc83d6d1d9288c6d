/*
 * Robolectric tests check that UnityGameActivity's account, real-name, analytics and social
 * methods reach the game server, the analytics agents and the social agent list, and that their
 * answers come back to Unity as messages. start() clears the recorded Unity messages and server
 * requests and empties the AgentManager's agent list, so each test decides whether the agent is
 * present; then it builds the screen. stop() empties the list again. The anonymous agent records
 * its login and share calls in asked and answers user info with nick "ann".
 */
package com.daldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.server.GameServer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;
import com.x.social.AgentManager;
import com.x.social.AgentManagerTest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.stats.hook.ServiceCallback;
import app.stats.hook.StatsSnapshot;

/** The game's account, real-name, analytics and social calls reach their parts and answer Unity. */
@RunWith(RobolectricTestRunner.class)
public class UnityGameActivityAccountTest {
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity game;
    /**
     * This is the list the AgentManager instance uses, since adding to it changes which agents the
     * game finds.
     */
    private List<Object> agents;
    /**
     * JUnit makes a new test-class instance for each test, so this list starts empty every time.
     */
    private final List<String> asked = new ArrayList<>();

    /** A type-2 agent that logs in, knows the player's name and records what it is asked. */
    private final AgentManagerTest.TestAgent agent = new AgentManagerTest.TestAgent() {
        @Override
        public void login(ServiceCallback callback) {
            asked.add("login");
            // Calling super keeps the base agent's login answer, which lets the game go on to ask
            // for user info.
            super.login(callback);
        }

        @Override
        public void updateUserInfo(ServiceCallback callback) {
            HashMap<String, String> info = new HashMap<>();
            info.put("nick", "ann");
            // Answers at once on the calling thread with code 0 and a one-entry map, which Unity
            // must receive as {"nick":"ann"}.
            callback.onResult(new StatsSnapshot(0, info));
        }

        @Override
        public void share(HashMap<String, String> params, ServiceCallback callback) {
            // Records the title only and never calls back, so a share sends Unity nothing here.
            asked.add("share " + params.get("title"));
        }
    };

    @Before
    public void start() {
        UnityPlayer.sentMessages.clear();
        GameServer.requests.clear();
        agents = AgentManager.getAgents(AgentManager.getInstance());
        agents.clear();
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        game = controller.get();
    }

    @After
    public void stop() {
        agents.clear();
        controller.pause().stop().destroy();
    }

    private String lastMessage() {
        // Idling first runs the posted sends; the payload at index 2 of the newest message is
        // returned, and an empty list throws.
        ShadowLooper.idleMainLooper();
        return UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1)[2];
    }

    @Test
    public void loginUserInfoAndCertificationAnswerUnity() {
        // no agent of the type: the login fails and no user info is asked
        game.loginAndGetUserInfo(2);
        // With no agent of type 2 the login fails and Unity gets an empty JSON object.
        assertEquals("{}", lastMessage());
        agents.add(agent);
        game.loginAndGetUserInfo(2);
        assertEquals("{\"nick\":\"ann\"}", lastMessage());

        // the ID-card check's tables are hidden strings, so any number goes to the server, which answers FAILED
        game.certification("Ann", "110101199003071234");
        assertEquals("certification[Ann, 110101199003071234]", GameServer.requests.get(0));
        // The whole reply must match: the server's FAILED code inside the JSON, with a 1 before it
        // and a 0 after it.
        assertEquals("1{\"code\":" + GameServer.FAILED + "}0", lastMessage());
    }

    @Test
    public void analyticsEventsReachTheAdapters() {
        MobclickAgent.calls.clear();
        UMGameAgent.calls.clear();
        game.TJProfileSignIn("u1", "wx");
        game.TJCustomEvent("open");
        game.startLevel("3");
        ShadowLooper.idleMainLooper();
        assertTrue(MobclickAgent.calls.contains("onProfileSignIn[wx, u1]"));
        // The custom event must be the last call recorded, logged as onEventObject with "open" as
        // its first argument.
        assertTrue(MobclickAgent.calls.get(MobclickAgent.calls.size() - 1).startsWith("onEventObject[open, "));
        assertTrue(UMGameAgent.calls.contains("startLevel[3]"));
    }

    @Test
    public void socialLoginAndShareReachTheAgentOfTheirType() {
        // With the list empty, type 2 must be unsupported until the agent is added.
        assertFalse(game.isSupportSocialAgent(2));
        agents.add(agent);
        assertTrue(game.isSupportSocialAgent(2));
        int sent = UnityPlayer.sentMessages.size();
        game.login(2);
        ShadowLooper.idleMainLooper();
        // The login must add exactly one message to Unity.
        assertEquals(sent + 1, UnityPlayer.sentMessages.size());
        // the share's agent-type key is a hidden string, so it reads ""
        game.share("{\"\":\"2\",\"title\":\"hi\"}");
        ShadowLooper.idleMainLooper();
        // The order shows that the login and then the share reached the same agent.
        assertEquals("[login, share hi]", asked.toString());
    }
}
