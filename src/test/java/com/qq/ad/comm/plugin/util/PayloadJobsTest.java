/*
 * Tests the request and report payload builders, bidding-result reporting and the signature
 * helpers. Payloads are built into encoded strings and turned back into JSON with
 * decodeRequestBody for inspection. Reports are checked through the static ReportManager.EVENTS
 * list, read by events(), and HttpClient.URLS, and both are cleared before the assertions that
 * count them.
 */
package com.qq.ad.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.ad.AdPlacement;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.net.HttpClient;
import com.qq.e.comm.plugin.report.AdInfo;
import com.qq.e.comm.plugin.report.ReportManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

/** Encoded payloads, bidding reports, signatures. */
@RunWith(RobolectricTestRunner.class)
public class PayloadJobsTest {

    /**
     * Maps the recorded events to their ids in recording order, so tests can compare a plain list
     * of ids.
     */
    private static List<Integer> events() {
        return ReportManager.EVENTS.stream().map(e -> e.id).collect(Collectors.toList());
    }

    @Test
    public void j9EncodedRequestAndReportPayloads() throws Exception {
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), new JSONObject());
        String encoded = AdRequestBuilder.buildEncodedAdRequest("pos1");
        // The encoded request must be non-empty and hold neither "+" nor "/", so it can sit in a
        // URL without escaping them.
        assertFalse(encoded.isEmpty());
        assertFalse(encoded.contains("+") || encoded.contains("/"));
        // Every hidden key reads as "": the last value put, the supported ad types, is what remains.
        JSONObject request = new JSONObject(AdRequestBuilder.decodeRequestBody(encoded));
        // The splash placement maps to 2, and reward video is not among the supported types.
        assertEquals(2, request.getJSONObject("").getInt(String.valueOf(AdPlacement.SPLASH.value)));
        assertFalse(request.getJSONObject("").has(String.valueOf(AdPlacement.REWARDVIDEOAD.value)));

        ReportManager.EVENTS.clear();
        // A report built from null still decodes to JSON with 0 under the key and records one
        // event, 1408000.
        JSONObject report = new JSONObject(AdRequestBuilder.decodeRequestBody(AdRequestBuilder.buildEncodedReport(null)));
        assertEquals(0, report.getInt(""));
        assertEquals(List.of(1408000), events());
        // An empty body encodes to an empty string, and null decodes to an empty string rather
        // than throwing.
        assertEquals("", AdRequestBuilder.encodeRequestBody(""));
        assertEquals("", AdRequestBuilder.decodeRequestBody(null));
    }

    @Test
    public void j10BiddingReportsSentOnceWithDedup() throws Exception {
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), new JSONObject().put("", 1));
        ReportManager.EVENTS.clear();
        HttpClient.URLS.clear();
        // An anonymous IBidding that overrides nothing.
        IBidding bidding = new IBidding() { };
        AdData data = new AdData();
        // Both URLs point at a local port; the test counts requested URLs instead of waiting for a
        // reply.
        data.winUrl = "http://127.0.0.1:9/win";
        data.resultUrl = "http://127.0.0.1:9/loss";
        BiddingReportUtil.reportBidWin(100, data, "n1", new AdInfo(), bidding);
        BiddingReportUtil.reportBidWin(100, data, "n1", new AdInfo(), bidding);
        BiddingReportUtil.reportBidResult(90, 1, "n2", "n2", data, new AdInfo(), bidding);
        BiddingReportUtil.reportBidResult(90, 2, "n3", "n3", data, new AdInfo(), bidding);
        // All four calls record an event, 1408004 twice and 1408005 twice, but only two URLs are
        // requested, so recording happens on every call while sending does not.
        assertEquals(List.of(1408004, 1408004, 1408005, 1408005), events());
        assertEquals(2, HttpClient.URLS.size());

        // 250 is stored under "nonce" and taken back as an encoded string that decodes to "250". A
        // second take gives null because the first one removed it.
        BiddingReportUtil.cacheEncodedValue("nonce", 250);
        assertEquals("250", AdRequestBuilder.decodeRequestBody(BiddingReportUtil.takeToken("nonce")));
        assertNull(BiddingReportUtil.takeToken("nonce"));
    }

    @Test
    public void j18SignatureCheckFailsClosed() {
        // With no key available, each check returns false instead of throwing, even for an empty
        // signature. Encryption gives an empty string, and a null file gives an empty digest.
        assertFalse(SignatureVerifier.getInstance().keyAvailable);
        assertFalse(SignatureVerifier.getInstance().verify("c2ln", "abc"));
        assertFalse(SignatureVerifier.getInstance().verifyEncoded("c2ln", "abc"));
        assertFalse(SignatureVerifier.getInstance().verify("c2ln", ""));
        assertEquals("", RsaUtil.encryptToBase64("secret"));
        assertTrue(HashUtils.fileDigest(null).isEmpty());
    }
}
