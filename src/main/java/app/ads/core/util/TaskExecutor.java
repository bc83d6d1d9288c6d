/*
 * Builds a request signature. A prefix made of decrypted constants, appId and imeiHash comes
 * first. Then come the parameters, deduplicated by key, sorted, URL-encoded and joined, and
 * finally a separator and the timestamp. The whole string is passed to StringUtils2.sign.
 */
package app.ads.core.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.core.StringUtils2;
import adsdk.core.base.common.shared.net.http.NameValuePair;

public final class TaskExecutor {

    // 参数按 key 排序后拼接，再计算签名
    public static String sign(String appId,
                                 String imeiHash,
                                 List<NameValuePair> keyValueList,
                                 String timestamp) {

        StringBuilder signData = new StringBuilder();
        StringBuilder paramsStr = new StringBuilder();
        // When keyValueList is null, the prefix with appId and imeiHash is skipped, and only the
        // separator and timestamp are signed.
        if (keyValueList != null) {
            signData.append(HexDecryptUtils.decrypt(new byte[]{}, 196));
            signData.append(HexDecryptUtils.decrypt(new byte[]{}, 235));
            signData.append(appId);
            signData.append(HexDecryptUtils.decrypt(new byte[]{}, 217));
            signData.append(imeiHash);
            signData.append(HexDecryptUtils.decrypt(new byte[]{}, 178));


            Map<String, NameValuePair> map = new HashMap<String, NameValuePair>();
            List<String> keyList = new ArrayList<String>();
            for (NameValuePair entry : keyValueList) {
                // Drops null entries, empty keys and null values; an empty-string value is kept.
                if (entry == null || TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                    continue;
                }
                String key = entry.getKey();
                // keyList records each key once, while map.put keeps the last entry for a repeated
                // key, e.g. a=1 then a=2 signs a with 2.
                if (!map.containsKey(key)) {
                    keyList.add(key);
                }
                map.put(key, entry);
            }
            // Sorts by String.compareTo, so uppercase keys come before lowercase ones.
            Collections.sort(keyList);
            for (String key : keyList) {
                if (paramsStr.length() > 0) {
                    paramsStr.append(HexDecryptUtils.decrypt(new byte[]{}, 48));
                }
                // The one-argument URLEncoder.encode uses the platform default charset and turns
                // spaces into '+'.
                paramsStr.append(URLEncoder.encode(key));
                paramsStr.append(HexDecryptUtils.decrypt(new byte[]{}, 97));
                paramsStr.append(URLEncoder.encode(map.get(key).getValue()));
            }
        }
        // The timestamp part is appended even when the list is null or empty.
        paramsStr.append(HexDecryptUtils.decrypt(new byte[]{}, 88));
        paramsStr.append(timestamp);
        signData.append(paramsStr);


        return StringUtils2.sign(signData.toString());
    }
}
