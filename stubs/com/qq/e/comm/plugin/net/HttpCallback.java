/*
 * Stand-in for the ad plugin's HTTP callback.
 */
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.HttpRequest2;
import com.qq.e.comm.plugin.net.http.HttpResponse;

public interface HttpCallback {
    void onSuccess(HttpRequest2 request, HttpResponse response);

    void onFailure(Exception e);
}
