package app.ad.sdk.core.internal.loader.request;

/**
 * A parsed API answer: whether the server reports success, its code, and whether it carries content.
 */
public interface BaseActivity {

    boolean isSuccess();

    int getCode();

    boolean hasContent();
}
