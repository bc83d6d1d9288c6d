package app.ad.sdk.core.internal.loader.request;

import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;

/**
 * Pair of context and token.
 */
@SuppressWarnings("unused")
public class AppContextHolder extends Pair<String, String> {
    /**
     * Instantiates a new pair.
     *
     * @param context the context
     * @param token   the token
     */
    public AppContextHolder(String context, String token) {
        super(context, token);
        if (context == null) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 88));
        }
        if (token == null) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 162));
        }
    }

    /**
     * Gets token.
     *
     * @return the token
     */
    public String getSecond() {
        return second;
    }

    /**
     * Gets context.
     *
     * @return the context
     */
    public String getFirst() {
        return first;
    }


}
