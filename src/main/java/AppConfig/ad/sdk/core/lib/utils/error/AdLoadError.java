/*
 * Carries an ad load failure as an integer code and a message. The getter pairs return the same
 * two fields, and one constructor copies both from the SDK's error object.
 */
package AppConfig.ad.sdk.core.lib.utils.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

/**
 * Why an ad load failed: code and message.
 */
public class AdLoadError {
    public int code;
    public String message;

    /**
     * Reads the SDK error's ERROR_CODE and ERROR_MSG fields, so a null error throws
     * NullPointerException here.
     */
    public AdLoadError(MimoAdError error) {
        this(error.ERROR_CODE, error.ERROR_MSG);
    }

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
