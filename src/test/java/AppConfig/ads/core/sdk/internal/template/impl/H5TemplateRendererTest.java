/*
 * Tests AppContextHolder's show path for an H5 template ad inside a real activity. A first show
 * without h5Template must report render failure 3008 to the interaction listener. A second show,
 * with markup and a privacy URL, adds a WebTemplateView to the container. The test then builds the
 * page-side app.sdk.controller.web.TaskExecutor on that view's adListener and drives it through
 * privacy, click and close. Finally it checks the listener calls, the tracked analytics events,
 * the emptied container and the started privacy activity.
 */
package AppConfig.ads.core.sdk.internal.template.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.ad.template.web.WebTemplateView;

/** The H5 template renderer shows the template and answers the page's calls. */
@RunWith(RobolectricTestRunner.class)
public class H5TemplateRendererTest {
    @Test
    public void showsTemplateAndHandlesPrivacyClickAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // the tracker id is a hidden string ("")
        List<Action> tracked = Analytics.getInstance(null).getTracker("").tracked;
        // The tracker's list may already hold actions, so it is cleared before VIEW, CLICK and
        // CLOSE are counted.
        tracked.clear();
        final List<String> calls = new ArrayList<>();
        TemplateAd.TemplateAdInteractionListener listener = new TemplateAd.TemplateAdInteractionListener() {
            public void onAdShow() { calls.add("show"); }
            public void onAdClick() { calls.add("click"); }
            public void onAdDismissed() { calls.add("dismissed"); }
            public void onAdRenderFailed(int code, String msg) { calls.add("fail " + code); }
        };
        AppContextHolder renderer = new AppContextHolder();
        BaseAdInfo ad = new BaseAdInfo();
        ad.id = 10;
        renderer.show(ad, container, listener);
        // show reports on the main looper, so the looper is idled before calls is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[fail 3008]", calls.toString());

        calls.clear();
        ad.h5Template = "<html><body>ad</body></html>";
        ad.appPrivacy = "http://127.0.0.1/privacy";
        renderer.show(ad, container, listener);
        shadowOf(Looper.getMainLooper()).idle();
        WebTemplateView view = (WebTemplateView) container.getChildAt(0);
        app.sdk.controller.web.TaskExecutor page = new app.sdk.controller.web.TaskExecutor(view.adListener);
        // Privacy adds no listener call and no tracked event; its only effect is the
        // WebViewActivity start checked at the end.
        page.onPrivacy();
        page.onClick("TYPE_BUTTON");
        page.onClose();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[show, click, dismissed]", calls.toString());
        // Close must also remove the template view from the container.
        assertEquals(0, container.getChildCount());
        List<String> events = new ArrayList<>();
        for (Action action : tracked) {
            events.add(((AdAction) action).event);
        }
        assertEquals("[VIEW, CLICK, CLOSE]", events.toString());
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
    }
}
