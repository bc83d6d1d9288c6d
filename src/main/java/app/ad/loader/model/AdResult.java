package app.ad.loader.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad server's answer: a code and message, the ads and their extra settings.
 */
public class AdResult {
    public int code;
    public String message;
    public JSONArray adArray;
    public JSONObject extra;

    /** Parses the server's JSON: code, message, adInfos, extra. */
    public static AdResult parse(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        AdResult result = new AdResult();
        result.code = json.optInt("code", -1);
        result.message = json.optString("message");
        result.adArray = json.optJSONArray("adInfos");
        result.extra = json.optJSONObject("extra");
        return result;
    }

    /** A success code with at least one ad. */
    public boolean isValid() {
        return code == 0 && adArray != null && adArray.length() > 0;
    }

    public JSONArray getAdArray() {
        return adArray;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
