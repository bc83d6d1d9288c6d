/*
 * Turns ad configuration into display values. getColor looks up an ad's color in a JSON array
 * string from the SDK config helper and falls back to a default color. parseAdDetail builds an
 * AdDetail from an ad's JSON, or returns null when the title or url is missing, and hasValidInfo
 * checks that same pair on an ad's existing detail.
 */
package com.qq.ad.comm.plugin.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AdDetail;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigUtil {

    public static int getColor(AdData adData) {
        // The default color is returned unchanged when adData is null, when no entry has a
        // non-empty value for the key, or when parsing fails before any match.
        int color = Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 24));
        if (adData != null) {
            String config = SdkContext.getInstance().getConfigHelper()
                    .getString(HexDecryptUtils.decrypt(new byte[]{}, 120));
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 4) + config;
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 253), message);
            // An empty or missing config is replaced by a built-in fallback string, so the array
            // is always parsed from something.
            if (TextUtils.isEmpty(config)) {
                config = Base64DecryptUtils.decrypt(new byte[]{}, 23);
            }

            // Ads of type 25 use a fixed key, all others their own color key
            String colorKey;
            if (adData.getType() != 25) {
                colorKey = adData.getColorKey();
            } else {
                colorKey = Base64DecryptUtils.decrypt(new byte[]{}, 201);
            }

            try {
                // Every element of the array is checked, and a later match overwrites an earlier
                // one, so [{k:"#FF0000"},{k:"#00FF00"}] gives green. An invalid JSON string, a
                // non-object element or a bad color string throws, which ends the loop but keeps
                // any color already set.
                JSONArray array = new JSONArray(config);
                int length = array.length();

                for (int i = 0; i < length; i++) {
                    String value = array.getJSONObject(i).optString(colorKey);
                    if (!TextUtils.isEmpty(value)) {
                        color = Color.parseColor(value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return color;
    }

    public static AdDetail parseAdDetail(JSONObject json) {
        AdDetail detail = new AdDetail();
        detail.title = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 228));
        detail.url = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 97));
        // Title and url are both required. Without them the method returns null, and callers must
        // handle that.
        if (!TextUtils.isEmpty(detail.title) && !TextUtils.isEmpty(detail.url)) {
            JSONArray tags = json.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 93));
            // A missing or empty tags array leaves detail.tags unassigned by this method.
            // Otherwise its length matches the JSON array.
            if (tags != null && tags.length() > 0) {
                detail.tags = new String[tags.length()];
                int length = tags.length();

                for (int i = 0; i < length; i++) {
                    detail.tags[i] = tags.optString(i);
                }
            }

            detail.desc = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 29));
            detail.icon = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 71));
            detail.label = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 159));
            // The label default applies only when the JSON gives no label or an empty one.
            if (TextUtils.isEmpty(detail.label)) {
                // Default label depends on whether the ad is a download ad
                detail.label = AdJsonParser.isDownloadAd(json)
                        ? Base64DecryptUtils.decrypt(new byte[]{}, 149)
                        : HexDecryptUtils.decrypt(new byte[]{}, 25);
            }

            String message = HexDecryptUtils.decrypt(new byte[]{}, 197) + detail.toString();
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 170), message);
        } else {
            detail = null;
        }

        return detail;
    }

    public static boolean hasValidInfo(AdData adData) {
        // Applies the same title-and-url rule that parseAdDetail uses when it decides whether to
        // build a detail.
        return adData != null && adData.getDetail() != null
                && !TextUtils.isEmpty(adData.getDetail().title)
                && !TextUtils.isEmpty(adData.getDetail().url);
    }
}
