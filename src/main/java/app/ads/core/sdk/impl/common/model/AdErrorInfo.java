/*
 * Holds an error code and message for failWith to pass to the listener, either the defaults of -1
 * and an empty message or values copied from a MimoAdError.
 */
package app.ads.core.sdk.impl.common.model;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class AdErrorInfo {
    public int errorCode = -1;
    public String errorMsg = "";

    public AdErrorInfo() {
    }

    public AdErrorInfo(MimoAdError error) {
        errorCode = error.ERROR_CODE;
        errorMsg = error.ERROR_MSG;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }}
