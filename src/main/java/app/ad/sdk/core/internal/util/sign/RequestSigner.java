/*
 * Builds a canonical text from the host, the path and the parameters sorted by name, then returns
 * its HMAC-SHA256 under the token as lowercase hex. Any failure while hashing gives "" instead of
 * an exception.
 */
package app.ad.sdk.core.internal.util.sign;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import adsdk.core.base.common.shared.net.http.NameValuePair;

/**
 * Signs an API call: HMAC-SHA256, keyed by the token, over the host, the path and the parameters
 * sorted by name ("name=value" joined by '&'), as lowercase hex.
 */
public final class RequestSigner {

    private RequestSigner() {
    }

    public static String sign(String host, String path, List<NameValuePair> params, String token) {
        StringBuilder data = new StringBuilder();
        // A null host or path counts as empty, so the text always opens with two lines; for
        // example host "h" and path "/p" give "h\n/p\n".
        data.append(host == null ? "" : host).append('\n').append(path == null ? "" : path).append('\n');
        List<NameValuePair> sorted = new ArrayList<>();
        if (params != null) {
            sorted.addAll(params);
        }
        // Only a copy is sorted, so the caller's list keeps its order; pairs with equal names stay
        // in input order because this sort is stable.
        Collections.sort(sorted, new Comparator<NameValuePair>() {
            @Override
            public int compare(NameValuePair a, NameValuePair b) {
                return a.getName().compareTo(b.getName());
            }
        });
        for (int i = 0; i < sorted.size(); i++) {
            // '&' goes only between pairs, so a=1 and b=2 give "a=1&b=2"; with no parameters the
            // text ends after the path line.
            if (i > 0) {
                data.append('&');
            }
            data.append(sorted.get(i).getName()).append('=').append(sorted.get(i).getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(token.getBytes("UTF-8"), "HmacSHA256"));
            byte[] digest = mac.doFinal(data.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff drops the byte's sign, so each byte prints as exactly two hex
                // digits, 64 characters for the 32-byte digest.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
