/*
 * Tests the HTTP request model: building one from a URL string, adding query parameters and a
 * header, and checking the strings it gives back. It also covers the URL it builds for GET and
 * POST, a URL that already carries a query, and one with no path.
 */
package com.miui.zeus.mimo.sdk.server.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The com.miui.zeus HTTP request model. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    @Test
    public void buildsRequestFromUrl() {
        HttpRequest req = HttpRequest.a("http://127.0.0.1:8080/ad/get");
        req.addParam("q", "a b");
        // The expected URL below has no skip entry, so a null value leaves the parameter out,
        // while the space in "a b" is expected as "+".
        req.addParam("skip", null);
        req.b("h", "v");
        assertEquals("127.0.0.1:8080", req.c());
        assertEquals("/ad/get", req.e());
        assertEquals("http://127.0.0.1:8080/ad/get?q=a+b", req.a());
        assertEquals("h", req.b().get(0).getKey());
        // After switching to POST, buildUrl is expected to give the bare URL with no query string.
        req.setMethod(HttpRequest.Method.POST);
        assertEquals("http://127.0.0.1:8080/ad/get", req.buildUrl());
    }

    @Test
    public void paramsJoinAQueryTheUrlHasWithAnAmpersand() {
        HttpRequest req = HttpRequest.create("http://127.0.0.1/ad?x=1");
        req.addParam("slot", "s 1");
        req.addParam("n", "3");
        // The new parameters follow the existing x=1 after an "&", keep the order they were added
        // in, and "s 1" becomes "s+1".
        assertEquals("http://127.0.0.1/ad?x=1&slot=s+1&n=3", req.buildUrl());
    }

    @Test
    public void urlWithoutPathGivesRequestToItsHost() {
        HttpRequest req = HttpRequest.create("http://127.0.0.1:8080?a=1");
        assertEquals("127.0.0.1:8080", req.c());
        // Nothing stands between the port and the query here, and the test expects an empty
        // string, not "/".
        assertEquals("", req.e());
    }
}
