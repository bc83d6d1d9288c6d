/*
 * Stand-in for the ad plugin's HTTP request.
 */
package com.qq.e.comm.plugin.net.http;

import java.util.Map;

public interface HttpRequest2 {
    enum HttpMethod {
        GET, POST
    }

    String getUrl();

    HttpMethod getMethod();

    Map<String, String> getHeaders();

    void addHeader(String name, String value);
}
