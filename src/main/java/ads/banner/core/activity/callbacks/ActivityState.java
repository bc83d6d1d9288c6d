package ads.banner.core.activity.callbacks;

/**
 * The request code the game screen's activity results come under.
 */
public final class ActivityState {
    private static int requestCode;

    private ActivityState() {
    }

    public static void setRequestCode(int code) {
        requestCode = code;
    }
}
