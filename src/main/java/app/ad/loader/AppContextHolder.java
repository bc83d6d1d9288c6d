package app.ad.loader;

/**
 * The ad server endpoint the loader sends its requests to.
 */
public class AppContextHolder {
    public final String url;

    public AppContextHolder(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
