/*
 * Sends HTTP requests through HttpURLConnection with fixed connect and read timeouts, and returns
 * response bodies as strings, or null when the request fails. postBytes writes a raw byte body
 * along with several identifying headers. The get and postForm overloads all go through request,
 * which calls buildQueryString to encode a parameter map either into the URL or into a form body.
 * When signing is requested, buildQueryString appends one more pair whose value comes from
 * signParams, a hex digest over the sorted parameters. isUrlReachable separately probes a URL and
 * follows redirects itself.
 */
package com.xiaomi.onetrack.network;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.config2.DigestUtil;
import com.xiaomi.onetrack.config2.ConfigManager;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpClient {
    /**
     * Caps the redirects that isUrlReachable follows: the first request plus up to three
     * redirected ones, so it makes at most four requests before giving up and reporting reachable.
     */
    private static final int MAX_REDIRECTS = 3;
    /**
     * Both timeouts are applied to every connection this class opens, so a silent host can cost 10
     * s to connect and 15 s per blocking read.
     */
    public static final int CONNECT_TIMEOUT = 10000; // ms
    public static final int READ_TIMEOUT = 15000; // ms
    private static String TAG = HexDecryptUtils.decrypt(new byte[]{}, 129);
    private static final String KEY_205 = Base64DecryptUtils.decrypt(new byte[]{}, 205);
    private static final String KEY_123 = HexDecryptUtils.decrypt(new byte[]{}, 123);
    private static final String KEY_171 = HexDecryptUtils.decrypt(new byte[]{}, 171);
    private static final String KEY_115 = Base64DecryptUtils.decrypt(new byte[]{}, 115);
    private static final String KEY_53 = HexDecryptUtils.decrypt(new byte[]{}, 53);
    private static final String KEY_151 = Base64DecryptUtils.decrypt(new byte[]{}, 151);
    public static final String KEY_201 = Base64DecryptUtils.decrypt(new byte[]{}, 201);
    public static final String KEY_86 = Base64DecryptUtils.decrypt(new byte[]{}, 86);
    public static final String KEY_197 = Base64DecryptUtils.decrypt(new byte[]{}, 197);
    public static final String KEY_112 = Base64DecryptUtils.decrypt(new byte[]{}, 112);
    public static final String KEY_241 = HexDecryptUtils.decrypt(new byte[]{}, 241);

    /**
     * The private constructor keeps this static-only helper from being instantiated.
     */
    private HttpClient() {
    }

    /**
     * Sends data as the whole request body and returns the response as text. IOExceptions from
     * connecting, writing or reading are caught and logged, so callers get null instead. data must
     * be non-null, because its length is read in the log call before the try.
     */
    public static String postBytes(String url, byte[] data) throws IOException {
        Logger.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 95) + url + HexDecryptUtils.decrypt(new byte[]{}, 15) + data.length);
        HttpURLConnection conn = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            URL targetUrl = new URL(url);
            conn = (HttpURLConnection) targetUrl.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 17));
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 113), Base64DecryptUtils.decrypt(new byte[]{}, 184));
            // The second element of the config values array is sent as a header and logged, so
            // getConfigValues must return at least two entries or this line throws.
            String UUID = ConfigManager.getInstance().getConfigValues()[1];
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 105), UUID);
            // Request timestamp in epoch milliseconds, taken while the headers are built rather
            // than when the body is sent.
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 18), Long.toString(System.currentTimeMillis()));
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 164), NetworkUtils.getNetworkType(AppContextHolder.getContext()).toString());
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 109), AppContextHolder.getAppInfo());
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 146));
            Logger.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 100) + UUID);

            // The body must be written before the response code is read, because getResponseCode
            // sends the request, and after that the output stream can no longer be obtained.
            out = conn.getOutputStream();
            out.write(data, 0, data.length);
            out.flush();

            // A status of 400 or above makes the following getInputStream throw, so error
            // responses end in the catch and return null rather than an error body.
            final int responseCode = conn.getResponseCode();
            in = conn.getInputStream();
            byte[] raw = IoUtils.readAllBytes(in);
            Logger.debug(TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 133), url, responseCode));
            return new String(raw, Base64DecryptUtils.decrypt(new byte[]{}, 210));
        } catch (IOException ex) {
            Logger.error(TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 0), url, ex.getMessage()));
        } finally {
            // Cleanup runs in reverse order of acquisition and also runs after the early return,
            // so the streams are closed whether the call succeeds or fails.
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            IoUtils.disconnect(conn);
        }
        return null;
    }

    public static String postForm(String url, Map<String, String> params) throws IOException {
        // Convenience overload that always asks for the signature pair.
        return postForm(url, params, true);
    }

    public static String postForm(String url, Map<String, String> params, boolean encrypt) throws IOException {
        // Delegates to request with a decoded method token, and that token decides which branch of
        // request runs.
        return request(HexDecryptUtils.decrypt(new byte[]{}, 15), url, params, encrypt);
    }

    /**
     * 验证URL 是否能成功建立HTTP连接，如果出现重定向，则最多跟随3次重定向，超过后返回true。
     * URL为空时返回true；响应码为5xx或请求出现异常时返回false，其他情况返回true。
     *
     * @param targetUrl 待检测URL
     * @return URL是否可正常请求。
     */
    public static boolean isUrlReachable(String targetUrl) {
        if (TextUtils.isEmpty(targetUrl)) {
            Logger.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 156));
            return true;
        }
        HttpURLConnection conn = null;
        int redirectCount = 0;
        int responseCode = 0;
        String url = targetUrl;
        try {
            // Each pass issues one request, and the redirect counter is checked before a redirect
            // is followed. Trace: A answers 301, B 302, C 302, D 302. Passes two to four raise the
            // counter to 1, 2 and 3, and the fifth pass sees 3 and returns true without a fifth
            // request.
            while (true) {
                if (redirectCount >= MAX_REDIRECTS) {
                    Logger.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 49));
                    return true;
                }
                // responseCode starts at 0, so the first pass skips this block. On later passes
                // conn still refers to the previous connection, and its redirect header supplies
                // the next URL.
                if (responseCode / 100 == 3) {
                    redirectCount++;
                    url = conn.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 198));
                    Logger.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 42) + url);
                }
                conn = (HttpURLConnection) new URL(url).openConnection();
                // Automatic following is turned off so that every hop is counted here and capped
                // by MAX_REDIRECTS.
                conn.setInstanceFollowRedirects(false);
                conn.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 154));
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                responseCode = conn.getResponseCode();
                Logger.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 56) + url + Base64DecryptUtils.decrypt(new byte[]{}, 65) + responseCode);
                // Integer division groups codes by class: 503/100 is 5, so any 5xx means
                // unreachable, while 2xx and 4xx both count as reachable.
                if (responseCode / 100 == 5) {
                    return false;
                }
                if (responseCode / 100 != 3) {
                    return true;
                }
            }
        } catch (ProtocolException pe) {
            // A ProtocolException whose message contains a particular decoded text is treated as
            // reachable. Any other ProtocolException falls through to return false without being
            // logged.
            if (!TextUtils.isEmpty(pe.getMessage()) && pe.getMessage().contains(HexDecryptUtils.decrypt(new byte[]{}, 252))) {
                Logger.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 203));
                return true;
            }
        } catch (Exception ex) {
            Logger.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 60) + ex.getMessage());
        } finally {
            try {
                // Errors from disconnecting are swallowed so they cannot replace the value already
                // returned.
                IoUtils.disconnect(conn);
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public static String get(String url) throws IOException {
        // No parameters and no signature, so the URL is requested exactly as given.
        return get(url, null, false);
    }

    public static String get(String url, Map<String, String> params) throws IOException {
        // Signs the parameters by default.
        return get(url, params, true);
    }

    public static String get(String url, Map<String, String> params, boolean encrypt) throws IOException {
        return request(HexDecryptUtils.decrypt(new byte[]{}, 215), url, params, encrypt);
    }

    /**
     * Shared worker for the get and postForm overloads. Any exception, including a malformed URL
     * or an error status, is logged and turns into a null result, so the IOException the callers
     * declare never escapes from here.
     */
    private static String request(String method, String url, Map<String, String> params, boolean encrypt) {
        OutputStream out = null;
        InputStream in = null;

        HttpURLConnection conn = null;
        String requestUrl = url;
        String formedParams = null;
        String responseStr = null;
        try {
            // A null map means no query string and no signature. An empty map still yields the
            // signature pair when encrypt is true.
            if (params != null) {
                formedParams = buildQueryString(params, encrypt);
            }

            // In this branch the encoded parameters are joined onto the URL after a decoded
            // separator. The log line below still shows the original url without them.
            if (HexDecryptUtils.decrypt(new byte[]{}, 172).equals(method) && formedParams != null) {
                requestUrl = url + Base64DecryptUtils.decrypt(new byte[]{}, 168) + formedParams;
            }
            HttpURLConnection innerConn;
            innerConn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn = innerConn;

            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            // The first method constant only sets the request method. The second also needs
            // parameters, and then writes them as the body with a content header. If params is
            // null for that method, no body is written and no request method is set.
            if (HexDecryptUtils.decrypt(new byte[]{}, 68).equals(method)) {
                conn.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 188));
            } else if (Base64DecryptUtils.decrypt(new byte[]{}, 242).equals(method) && formedParams != null) {
                conn.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 246));
                conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 72), HexDecryptUtils.decrypt(new byte[]{}, 69));
                conn.setDoOutput(true);
                byte[] entity = formedParams.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 181));
                OutputStream innerOut = conn.getOutputStream();
                out = innerOut;
                innerOut.write(entity, 0, entity.length);
                innerOut.flush();
            }
            // As in postBytes, a status of 400 or above makes getInputStream throw, so only
            // successful bodies are returned.
            final int responseCode = conn.getResponseCode();
            InputStream innerIn = conn.getInputStream();
            in = innerIn;
            byte[] raw = IoUtils.readAllBytes(in);
            Logger.debug(TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 252), url, responseCode));
            responseStr = new String(raw, HexDecryptUtils.decrypt(new byte[]{}, 57));
        } catch (Exception ex) {
            Logger.error(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 215), ex);
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            IoUtils.disconnect(conn);
        }
        return responseStr;
    }

    /**
     * Appends key, separator and value for each entry, with key and value URL-encoded in a decoded
     * charset, and skips entries whose key is null or empty. A separator goes in only when the
     * builder already holds text, so a skipped leading entry leaves no stray separator. An
     * UnsupportedEncodingException is logged and the partly built string is returned.
     */
    private static String buildQueryString(Map<String, String> params, boolean encrypt) {
        StringBuilder paramBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
        try {
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                if (paramBuilder.length() > 0) {
                    paramBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 226));
                }
                paramBuilder.append(URLEncoder.encode(entry.getKey(), Base64DecryptUtils.decrypt(new byte[]{}, 233)));
                paramBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 87));
                // A null value is replaced by a decoded default before encoding, because
                // URLEncoder.encode does not accept null.
                String value = entry.getValue() == null ? HexDecryptUtils.decrypt(new byte[]{}, 120) : entry.getValue();
                paramBuilder.append(URLEncoder.encode(value, Base64DecryptUtils.decrypt(new byte[]{}, 152)));
            }
            if (encrypt) {
                // The signature is computed from the raw map values, not the encoded ones, and it
                // comes after all of the map's own pairs.
                String sign = signParams(params);
                if (paramBuilder.length() > 0) {
                    paramBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 61));
                }
                paramBuilder.append(URLEncoder.encode(Base64DecryptUtils.decrypt(new byte[]{}, 8), HexDecryptUtils.decrypt(new byte[]{}, 238)));
                paramBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 78));
                paramBuilder.append(URLEncoder.encode(sign, HexDecryptUtils.decrypt(new byte[]{}, 13)));
            }
        } catch (UnsupportedEncodingException ex) {
            Logger.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 58));
        }
        return paramBuilder.toString();
    }

    /**
     * Sorts the keys in natural String order, skips empty ones, joins each key directly with its
     * value, appends a decoded constant and returns the hex digest of the result. Example: {b=2,
     * a=1} hashes a1b2 followed by that constant. A null value contributes the text null, and a
     * null map hashes the constant alone.
     */
    public static String signParams(Map<String, String> params) {
        StringBuilder signBuilder = new StringBuilder();

        if (params != null) {
            List<String> paramList = new ArrayList<>(params.keySet());
            Collections.sort(paramList);
            for (String key : paramList) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                signBuilder.append(key).append(params.get(key));
            }
        }
        signBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 160));

        return DigestUtil.digestStringHex(signBuilder.toString());
    }

}
