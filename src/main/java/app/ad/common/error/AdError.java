package app.ad.common.error;

/**
 * Why an ad request failed: a code (the server's or the HTTP status) and a message.
 */
public class AdError {
    public int code = -1;
    public String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
