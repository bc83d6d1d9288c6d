package app.device.sign;

import static org.junit.Assert.assertThrows;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.StringUtils2;

/** The payment prompt and the promo dialog. */
@RunWith(RobolectricTestRunner.class)
public class PromptDialogTest {

    @Test
    public void dialogsJ26J27LookUpLayoutsByHiddenNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringUtils2.init(activity);
        // Both find their layouts by name with getIdentifier; the names are hidden (""), so the
        // id is 0 and inflating it fails (or the prefs it reads first, shared by key "", fail).
        assertThrows(RuntimeException.class, () -> new PromptDialog(activity, 600, "gold"));
        assertThrows(RuntimeException.class, () -> new PromoDialog(activity));
    }
}
