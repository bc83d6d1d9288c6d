/*
 * Tests tracking and event reporting against a local HttpServer that records each request path and
 * answers 204. ReportUtils.reportAdData and ReportSender.sendGet must reach the server. Hits and
 * status codes arrive on other threads, so the test waits on blocking queues with a 10 second
 * timeout. It then checks that nothing is sent when reporting is off or the URL is empty, and
 * covers bounded URL concatenation, result events and the config URL list.
 */
package com.qq.ad.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.entity.AdData;
import com.qq.e.comm.plugin.net.HttpClient;
import com.qq.e.comm.plugin.net.HttpCallback;
import com.qq.e.comm.plugin.net.http.HttpRequest2;
import com.qq.e.comm.plugin.net.http.HttpResponse;
import com.qq.e.comm.plugin.report.ReportManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Events and tracking URLs. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    @Test
    public void j13TrackingUrlsReachServer() throws Exception {
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), new JSONObject());
        // A blocking queue because the handler runs on the server's own thread.
        BlockingQueue<String> hits = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().toString());
            // A 204 with length -1 sends no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            AdData ad = new AdData();
            ad.shouldReport = true;
            ad.reportUrl = base + "/imp?id=1";
            ReportUtils.reportAdData(ad);
            // The path and query arrive unchanged.
            assertEquals("/imp?id=1", hits.poll(10, TimeUnit.SECONDS));
            BlockingQueue<Integer> codes = new LinkedBlockingQueue<>();
            // onSuccess queues the status and onFailure queues -1, so a failed request fails the
            // 204 check at once instead of waiting out the timeout.
            ReportSender.sendGet(base + "/click", false, Collections.singletonMap("X-Ad", "1"), new HttpCallback() {
                public void onSuccess(HttpRequest2 request, HttpResponse response) {
                    codes.add(response.getStatusCode());
                }

                public void onFailure(Exception e) {
                    codes.add(-1);
                }
            });
            assertEquals(204, (int) codes.poll(10, TimeUnit.SECONDS));
            // The click request's path is the next hit the server records.
            assertEquals("/click", hits.poll(10, TimeUnit.SECONDS));

            // The AMS monitor has no rule for the URL: it rewrites nothing and nothing is sent.
            HttpClient.URLS.clear();
            AdSwitchHelper.reportIfEnabled(base + "/exp");
            assertTrue(HttpClient.URLS.isEmpty());
            // With reporting switched off on the ad, and with an empty URL, no URL is requested.
            ad.shouldReport = false;
            ReportUtils.reportAdData(ad);
            ReportUtils.reportUrl("");
            assertTrue(HttpClient.URLS.isEmpty());
        } finally {
            server.stop(0);
        }

        ReportManager.EVENTS.clear();
        assertEquals("http://h/a?x=1&=pkg", BoundedConcatUtil.concatWithinLimit("http://h/a?x=1", "pkg"));
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), new JSONObject().put("", 5));
        // With the setting at 5, the URL comes back without the package and event 100022 is
        // recorded as the first event.
        assertEquals("http://h/a", BoundedConcatUtil.concatWithinLimit("http://h/a", "pkg"));
        assertEquals(100022, ReportManager.EVENTS.get(0).id);
        // A successful result with a null second argument records event 1030023 as the second
        // event.
        ReportUtil.reportResult(true, null);
        assertEquals(1030023, ReportManager.EVENTS.get(1).id);
        // With no configured list, the URL is not in it.
        assertFalse(TrackingUrlUtils.isInConfigList("http://h", 1));
    }
}
