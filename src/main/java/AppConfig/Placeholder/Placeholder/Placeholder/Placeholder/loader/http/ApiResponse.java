/*
 * Base for JSON API replies: the constructor parses the text, reads the common code, message and
 * type fields with defaults, then calls the subclass's parse.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.loader.http;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiResponse {
    public int code = -1;
    public String message;

    public int type = 0;

    /**
     * Invalid JSON throws JSONException. parse runs before subclass field initializers, so those
     * initializers overwrite values that parse sets.
     */
    public ApiResponse(String value) throws JSONException {
        JSONObject res = new JSONObject(value);
        code = res.optInt(HexDecryptUtils.decrypt(new byte[]{}, 118), -1);
        message = res.optString(Base64DecryptUtils.decrypt(new byte[]{}, 103), "");
        type = res.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 2), 0);
        parse(res);
    }

    public abstract void parse(JSONObject res);

    public abstract boolean isValid();

    public final int getType() {
        return type;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * True only when the code field was present and equal to 0.
     */
    public final boolean isOk() {
        return code == 0;
    }
}
