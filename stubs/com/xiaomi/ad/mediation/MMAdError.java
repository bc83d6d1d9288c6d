// Stand-in for com.xiaomi.ad.mediation.MMAdError of the Xiaomi ad-mediation SDK: why a load or
// a show failed.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String externalErrorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
