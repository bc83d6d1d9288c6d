package sdk.core.common.base.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Window;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.braratra.WebViewActivity2;

/**
 * The SDK screens' settings (orientation, agreement titles, age rating) and the way they open web pages.
 * The values are the SDK config's; until one is loaded they keep the defaults below.
 */
public class TaskExecutor {
    /** The extra the in-app browser reads its url from (the same hidden key the browser reads). */
    public static final String EXTRA_URL = HexDecryptUtils.decrypt(new byte[]{}, 39);
    private static final TaskExecutor instance = new TaskExecutor();

    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /** Which title rows the agreement screen shows; none means the default row. */
    public String[] titleTypes;
    /** The age rating shown on the agreement screen: 0 none, 1..3 one of the rating icons. */
    public int ageTipsFlag;
    /** Set when the game has a third agreement (e.g. a mini-program's). */
    public String smallCode = "";
    /** The page that explains the age rating. */
    public String ageTipsUrl = "";

    public static TaskExecutor getInstance() {
        return instance;
    }

    public int getOrientation() {
        return orientation;
    }

    /** Readies an SDK screen's window before its content is set. */
    public void prepareActivity(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public String[] getTitleTypes() {
        return titleTypes;
    }

    public int getAgeTipsFlag() {
        return ageTipsFlag;
    }

    public String getSmallCode() {
        return smallCode;
    }

    /** The age-rating page for this rating, or "" when there is none. */
    public String getAgeTipsUrl(Context context, int flag) {
        return flag > 0 ? ageTipsUrl : "";
    }

    /** Opens a page in the in-app browser. */
    public void openUrl(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity2.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
