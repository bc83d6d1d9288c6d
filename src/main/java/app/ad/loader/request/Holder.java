package app.ad.loader.request;

import app.ad.loader.Placeholder;

/**
 * One load request: where to ask, the request kind and who receives the ads or the result.
 */
public class Holder {
    public String url;
    public String pn;
    public Placeholder sink;

    public Holder(String url, String pn, Placeholder sink) {
        this.url = url;
        this.pn = pn;
        this.sink = sink;
    }
}
