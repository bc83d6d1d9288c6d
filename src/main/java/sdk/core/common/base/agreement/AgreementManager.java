package sdk.core.common.base.agreement;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import ads.banner.cache.store.page.Logger2;
import sdk.core.common.base.config.TaskExecutor;

/**
 * The game's agreements: the user agreement (first), the privacy policy (second) and an optional
 * third one, each a web page opened in the in-app browser, and the agreement code from the SDK config
 * that decides how the consent screen treats a refusal (-1 = not set).
 */
public class AgreementManager {
    private static final String TAG = "AgreementManager";
    private static final AgreementManager instance = new AgreementManager();

    /** The pages of the first, second and third agreement; set from the SDK config. */
    public final String[] urls = {"", "", ""};
    public int agreementCode = -1;
    private Context context;

    public static AgreementManager getInstance() {
        return instance;
    }

    /** The context the agreement pages are opened from when the caller gives none. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public int getAgreementCode() {
        return agreementCode;
    }

    public void openFirstAgreement(Activity activity, int companyIndex) {
        open(activity, 0);
    }

    public void openSecondAgreement(Activity activity, int companyIndex) {
        open(activity, 1);
    }

    public void openThirdAgreement(Activity activity, int companyIndex) {
        open(activity, 2);
    }

    public void showUserAgreement() {
        open(context, 0);
    }

    public void showPrivacyPolicy() {
        open(context, 1);
    }

    private void open(Context from, int index) {
        if (TextUtils.isEmpty(urls[index])) {
            Logger2.info(TAG, "no page for agreement " + index);
            return;
        }
        TaskExecutor.getInstance().openUrl(from, urls[index]);
    }
}
