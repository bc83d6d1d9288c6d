package platform.ui.base;

import android.app.Activity;

/**
 * Base of the SDK's own screens.
 */
public abstract class BaseActivity extends Activity {
}
