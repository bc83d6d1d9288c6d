/*
 * Tests a BannerAdView subclass that builds an HttpRequest, sends it through a Placeholder
 * executor, signs it and parses the reply body into an Answer. call builds such a call for a url
 * and keeps each request it creates in last so its headers can be inspected; answering gives an
 * executor that returns a fixed 200 response. The tests check the header count and signature after
 * a call to a local server, and which Error each kind of body or thrown exception is given.
 */
package app.ad.sdk.core.internal.loader.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import adsdk.core.base.common.shared.net.http.NameValuePair;

/** The signed API call. */
@RunWith(RobolectricTestRunner.class)
public class SignedCallTest {
    /**
     * Holds the request from the most recent createRequest; both the call factory and the tests
     * use it.
     */
    HttpRequest last;

    /** An answer "code,content". */
    static class Answer implements BaseActivity {
        int code;
        boolean content;
        public boolean isSuccess() { return code == 0; }
        public int getCode() { return code; }
        public boolean hasContent() { return content; }
    }

    BannerAdView<Answer> call(final String url) {
        return new BannerAdView<Answer>("t") {
            public String getName() { return "call"; }
            public HttpRequest createRequest() { last = HttpRequest.create(url); return last; }
            // Splits the body on commas and needs exactly two parts, otherwise returns null; "0,1"
            // gives code 0 with content and "5,1" gives code 5, while a non-numeric first part
            // makes parseInt throw NumberFormatException.
            public Answer parse(String body) {
                String[] p = body.split(",");
                if (p.length != 2) return null;
                Answer a = new Answer();
                a.code = Integer.parseInt(p[0]);
                a.content = p[1].equals("1");
                return a;
            }
        };
    }

    static Placeholder answering(final String body) {
        // The lambda ignores the request and always returns a status 200 "OK" response whose
        // stream reads the given body.
        return request -> new TaskExecutor(200, "OK", 0, new ByteArrayInputStream(body.getBytes()));
    }

    @Test
    public void signedApiCallJ5() throws Exception {
        AppContext.appContext = RuntimeEnvironment.getApplication();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same 3-byte body "0,1".
        server.createContext("/", ex -> { ex.sendResponseHeaders(200, 3); ex.getResponseBody().write("0,1".getBytes()); ex.close(); });
        server.start();
        try {
            // The executor's HTTP method name is a hidden string, so the real call gets no response.
            DownloadCallback<Answer> real = call("http://127.0.0.1:" + server.getAddress().getPort() + "/api")
                    .load(RuntimeEnvironment.getApplication(), "ctx", "token");
            assertSame(Error.NULL_RESPONSE, real.getError());
        } finally {
            server.stop(0);
        }
        // The store, context and signature headers are added; the signature covers host, path, params.
        assertEquals(3, last.getHeaders().size());
        NameValuePair sign = last.getHeaders().get(2);
        // The third header must equal RequestSigner.sign recomputed over the request's host, path,
        // params and the same token.
        assertEquals(app.ad.sdk.core.internal.util.sign.RequestSigner.sign(last.getHost(), last.getPath(), last.getParams(), "token"), sign.getValue());
        // The fixed "0,1" answer parses to code 0 with content, so the call succeeds.
        assertTrue(call("http://h/p").execute(answering("0,1"), null, "c", "t").isSuccess());
    }

    @Test
    public void answersAreClassified() {
        // Code 5 maps to SERVER, "0,0" to NO_CONTENT, "junk" (one part, so parse gives null) to
        // INVALID_RESPONSE, an empty body to NULL_RESPONSE, and an exception thrown by the
        // executor to EXCEPTION.
        assertSame(Error.SERVER, call("http://h/p").execute(answering("5,1"), null, "c", "t").getError());
        assertSame(Error.NO_CONTENT, call("http://h/p").execute(answering("0,0"), null, "c", "t").getError());
        assertSame(Error.INVALID_RESPONSE, call("http://h/p").execute(answering("junk"), null, "c", "t").getError());
        assertSame(Error.NULL_RESPONSE, call("http://h/p").execute(answering(""), null, "c", "t").getError());
        assertSame(Error.EXCEPTION, call("http://h/p").execute(request -> {
            throw new IllegalStateException();
        }, null, "c", "t").getError());
        // Without a context value and token no signature is added.
        call("http://h/p").execute(answering("0,1"), null, "", "t");
        assertEquals(1, last.getHeaders().size());
    }
}
