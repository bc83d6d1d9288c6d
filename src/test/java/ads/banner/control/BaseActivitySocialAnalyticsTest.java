package ads.banner.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.x.social.AgentManager;
import com.x.social.AgentManagerTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game facade's social-login and analytics members reach AgentManager and AnalyticsHub. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivitySocialAnalyticsTest {

    @Test
    public void socialAndAnalyticsCallsReachTheirParts() {
        MobclickAgent.calls.clear();
        UMGameAgent.calls.clear();
        BaseActivity facade = BaseActivity.getInstance();
        facade.initContext(Robolectric.buildActivity(Activity.class).setup().get());
        List<String> answers = new ArrayList<>();
        List<Object> agents = AgentManager.getAgents(AgentManager.getInstance());
        agents.clear();
        assertFalse(facade.isSupportSocialAgent(2));
        facade.login(2, (ok, data) -> answers.add(ok + data));
        agents.add(new AgentManagerTest.TestAgent());
        facade.login(2, (ok, data) -> answers.add(ok + data));
        agents.clear();
        assertEquals("false{}", answers.get(0));
        assertEquals("true{\"openid\":\"u1\"}", answers.get(1));

        facade.profileSignIn("u1", "wx");
        facade.startLevel("3");
        facade.TJCustomEvent("open");
        assertTrue(MobclickAgent.calls.contains("onProfileSignIn[wx, u1]"));
        assertTrue(MobclickAgent.calls.get(MobclickAgent.calls.size() - 1).startsWith("onEventObject[open, "));
        assertEquals("startLevel[3]", UMGameAgent.calls.get(UMGameAgent.calls.size() - 1));
    }
}
