/*
 * Holds an HTTP request as a URL, a method, headers and query parameters. The constructor splits
 * the URL into host and path once, and setUrl later changes only url, so host and path keep their
 * first parsed values. For GET, buildUrl appends the encoded parameters to the URL, while for POST
 * it returns the URL as is. The one- and two-letter methods only delegate to the named ones.
 */
package com.miui.zeus.mimo.sdk.server.http;

import java.util.ArrayList;
import java.util.List;

import adsdk.core.base.common.shared.net.http.NameValuePair;
import AppConfig.app.ads.sdk.common.core.Logger3;
import adsdk.core.base.common.shared.utils.query.QueryStringEncoder;

public class HttpRequest {
    public static final String TAG = "HttpRequest";
    public String host;
    public Method method = Method.GET;
    public List<NameValuePair> params = new ArrayList();
    public List<NameValuePair> headers = new ArrayList();
    public String path;
    public String url;

    public enum Method {
        POST,
        GET
    }

    public static HttpRequest create(String url) {
        // Returns null instead of throwing when construction fails, for example when a null url
        // makes indexOf throw, so callers must check the result.
        HttpRequest httpRequest = null;
        try {
            httpRequest = new HttpRequest(url);
        } catch (Exception e) {
            Logger3.e(TAG, "Exception when building http request for " + url, e);
        }
        return httpRequest;
    }

    public HttpRequest(String url) {
        this.url = url;
        int start = url.indexOf("://");
        // A url without "://" leaves host and path null.
        if (start >= 0) {
            // Host runs up to the first '/' (else to the query string or the end), path up to the query string
            String tmpUrl = this.url.substring(start + 3, this.url.length());
            int baseEnd = tmpUrl.indexOf("/");
            if (baseEnd < 0) {
                baseEnd = tmpUrl.contains("?") ? tmpUrl.indexOf("?") : tmpUrl.length();
            }
            this.host = tmpUrl.substring(0, baseEnd);
            this.path = tmpUrl.substring(baseEnd, tmpUrl.contains("?") ? tmpUrl.indexOf("?") : tmpUrl.length());
        }
    }

    public String buildUrl() {
        String urlParam = "";
        if (this.method == Method.GET) {
            urlParam = QueryStringEncoder.encode(this.params);
            String urlTmp = this.url;
            // A url with no '?' gets one, a url ending in '?' gets nothing, and any other url gets
            // '&', so the parameters join an existing query. The separator is added even when
            // there are no parameters.
            if (!urlTmp.contains("?")) {
                urlTmp = urlTmp + '?';
            } else if (!urlTmp.endsWith("?")) {
                urlTmp = urlTmp + '&';
            }
            return urlTmp + urlParam;
        }
        return this.url;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void addHeader(String name, String value) {
        this.headers.add(new NameValuePair(name, value));
    }

    public List<NameValuePair> getHeaders() {
        return this.headers;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addParam(String name, String value) {
        this.params.add(new NameValuePair(name, value));
    }

    public String getHost() {
        return this.host;
    }

    public Method getMethod() {
        return this.method;
    }

    public String getPath() {
        return this.path;
    }

    public List<NameValuePair> getParams() {
        return this.params;
    }

    public String getUrl() {
        return this.url;
    }

    /** Short names the ad SDK's callers use. */
    public static HttpRequest a(String url) {
        return create(url);
    }

    public String a() {
        return buildUrl();
    }

    public void b(String name, String value) {
        addHeader(name, value);
    }

    public List<NameValuePair> b() {
        return getHeaders();
    }

    public String c() {
        return getHost();
    }

    public Method d() {
        return getMethod();
    }

    public String e() {
        return getPath();
    }

    public List<NameValuePair> f() {
        return getParams();
    }

    @Override
    public String toString() {
        try {
            String params = "";
            boolean first = true;
            // The first pair gets no leading '&'. Names and values go in unencoded, and a url that
            // already has '?' is joined without '&', so this text can differ from what buildUrl
            // produces. Any exception falls back to the bare url.
            for (NameValuePair nameValuePair : this.params) {
                if (first) {
                    first = false;
                } else {
                    params = params + '&';
                }
                params = params + nameValuePair.getName() + '=' + nameValuePair.getValue();
            }
            String urlTmp = this.url;
            if (!urlTmp.contains("?")) {
                urlTmp = urlTmp + '?';
            }
            return urlTmp + params;
        } catch (Exception e) {
            return this.url;
        }
    }
}
