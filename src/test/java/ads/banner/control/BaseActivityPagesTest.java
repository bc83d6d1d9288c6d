package ads.banner.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.braratra.WebViewActivity2;
import com.melvodor.RealNameRegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.core.common.base.agreement.AgreementManager;
import sdk.core.common.base.config.TaskExecutor;

/** area7 J6 joins: the facade's real-name, agreement and web routes reach their screens. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityPagesTest {

    @After
    public void reset() {
        AgreementManager.getInstance().urls[0] = "";
        AgreementManager.getInstance().urls[1] = "";
    }

    @Test
    public void routesOpenTheRealNameAgreementAndWebScreens() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        BaseActivity facade = BaseActivity.getInstance();
        facade.initContext(game);

        facade.openAuth();
        assertEquals(RealNameRegisterActivity.class.getName(), next(game).getComponent().getClassName());

        facade.openInnerUrl("http://127.0.0.1:1/a");
        assertEquals("http://127.0.0.1:1/a", next(game).getStringExtra(TaskExecutor.EXTRA_URL));
        facade.openDialogWeb("http://127.0.0.1:1/b", "tips");
        Intent web = next(game);
        assertEquals(WebViewActivity2.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/b", web.getStringExtra(TaskExecutor.EXTRA_URL));

        AgreementManager.getInstance().urls[0] = "http://127.0.0.1:1/user";
        AgreementManager.getInstance().urls[1] = "http://127.0.0.1:1/privacy";
        facade.openUserAgreement();
        assertEquals("http://127.0.0.1:1/user", next(game).getStringExtra(TaskExecutor.EXTRA_URL));
        facade.openPrivacyPolicy();
        assertEquals("http://127.0.0.1:1/privacy", next(game).getStringExtra(TaskExecutor.EXTRA_URL));
    }

    private static Intent next(Activity game) {
        return shadowOf(game).getNextStartedActivity();
    }
}
