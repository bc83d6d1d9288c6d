package ad.template.view;

import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.res.Resources;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video part of a template ad. */
@RunWith(RobolectricTestRunner.class)
public class TemplateVideoLayoutTest {

    @Test
    public void videoPartInflatesItsLayoutByItsHiddenName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity);
        // the layout's name is a hidden string (""), so its id is 0 and inflating it fails, as written
        assertThrows(Resources.NotFoundException.class, () -> new TemplateVideoLayout(activity));
    }
}
