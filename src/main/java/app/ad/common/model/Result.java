package app.ad.common.model;

/**
 * A load result handed to the caller instead of ads, carrying a message.
 */
public class Result {
    public String data;

    public void setData(String data) {
        this.data = data;
    }
}
