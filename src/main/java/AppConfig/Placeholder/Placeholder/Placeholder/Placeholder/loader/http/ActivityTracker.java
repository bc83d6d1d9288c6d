/*
 * Sends HTTP requests described by an HttpRequest and wraps each outcome in a TaskExecutor.
 * execute applies a fixed timeout and hands off to fetch. fetch copies the request's headers and
 * method onto a connection, writes a form body for POST through writeBody, and connects. It
 * follows at most one 301 or 302 redirect through openConnection, logs the status, and returns the
 * status, message, length and a response stream. The static initializer runs once, on class load,
 * and installs MyTLSSocketFactory as the default socket factory for every HttpsURLConnection the
 * process opens afterwards.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.loader.http;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;
import adsdk.core.base.common.shared.net.http.NameValuePair;
import app.ad.sdk.core.internal.loader.request.Placeholder;
import app.ad.sdk.core.internal.loader.request.TaskExecutor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.common.AppContextHolder;
import AppConfig.app.ads.sdk.common.core.Logger3;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.common.util.StreamUtils;

public class ActivityTracker implements Placeholder {

    /**
     * Three times AppContextHolder.baseTimeout, used as both the connect and the read timeout in
     * milliseconds, as HttpURLConnection expects.
     */
    public static final int requestTimeout;

    static {

        requestTimeout = AppContextHolder.baseTimeout * 3;

        // Failures to build the factory are only printed, so the platform's default HTTPS factory
        // stays in place and class loading still succeeds.
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(new MyTLSSocketFactory());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    @Override
    public TaskExecutor execute(HttpRequest req) {
        return fetch(req, requestTimeout);
    }

    /**
     * Returns null on any exception, such as a malformed URL, an I/O failure or a timeout, so
     * callers must null-check. A non-200 status gives a TaskExecutor with length 0 and no stream
     * rather than null.
     */
    public TaskExecutor fetch(HttpRequest req, int timeout) {
        try {
            URL url = new URL(req.a());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            List<NameValuePair> headers = req.b();
            if (headers != null) {
                for (NameValuePair pair : headers) {
                    conn.setRequestProperty(pair.getKey(), pair.getValue());
                }
            }
            // A GET request gets one method name and every other method gets the other, but only
            // POST gets a body written below.
            conn.setRequestMethod(req.d() == HttpRequest.Method.GET ? 
                HexDecryptUtils.decrypt(new byte[]{}, 104) : Base64DecryptUtils.decrypt(new byte[]{}, 125));
            if (req.d() == HttpRequest.Method.POST) {
                writeBody(conn, req);
            }

            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);

            conn.connect();
            int code = conn.getResponseCode();
            String res = conn.getResponseMessage();
            // Follow a single redirect
            if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP) {
                // The Location header must be read before disconnect() releases this response.
                String location = conn.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 248));
                conn.disconnect();

                String logtag = HexDecryptUtils.decrypt(new byte[]{}, 27);
                Logger3.log(logtag, HexDecryptUtils.decrypt(new byte[]{}, 61) + code + Base64DecryptUtils.decrypt(new byte[]{}, 92) + res + HexDecryptUtils.decrypt(new byte[]{}, 201) + location + Base64DecryptUtils.decrypt(new byte[]{}, 169));

                // Headers, method and body are reapplied to the new URL. A missing Location makes
                // new URL throw, so fetch returns null. A second redirect is not followed; it
                // falls into the non-200 branch.
                conn = openConnection(location, req, timeout);
                code = conn.getResponseCode();
                res = conn.getResponseMessage();
            }
            if (!TextUtils.isEmpty(res)) {
                Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 215), Base64DecryptUtils.decrypt(new byte[]{}, 29) + code + HexDecryptUtils.decrypt(new byte[]{}, 122) + res);
            } else {
                Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 167) + code);
            }

            // Only exactly 200 yields a stream. Other 2xx codes, such as 204, are returned like
            // errors, with a null stream.
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                if (!TextUtils.isEmpty(conn.getContentEncoding())) {
                    // The encoding is lower-cased first so the match below ignores case. When it
                    // contains the marker string, the raw stream is wrapped in GZIPInputStream.
                    String enc = conn.getContentEncoding().toLowerCase(Locale.getDefault());
                    if (!TextUtils.isEmpty(enc) && enc.indexOf(HexDecryptUtils.decrypt(new byte[]{}, 1)) >= 0) {
                        inputStream = new GZIPInputStream(conn.getInputStream());
                    }
                }
                // getContentLength is -1 when the server sends no length. The caller takes over
                // the stream and must close it.
                return new TaskExecutor(code, res, conn.getContentLength(), inputStream);
            } else {
                return new TaskExecutor(code, res, 0L, null);
            }
        } catch (Exception e) {
            Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 70), HexDecryptUtils.decrypt(new byte[]{}, 237), e);
        }
        return null;
    }

    /**
     * Repeats fetch's setup for the given URL but reads nothing back. Unlike fetch, it throws to
     * its caller instead of catching.
     */
    public final HttpURLConnection openConnection(String url, HttpRequest req, int timeout) throws Exception {
        URL urlObj = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
        List<NameValuePair> headers = req.b();
        if (headers != null) {
            for (NameValuePair pair : headers) {
                conn.setRequestProperty(pair.getKey(), pair.getValue());
            }
        }
        conn.setRequestMethod(req.d() == HttpRequest.Method.GET ? 
            HexDecryptUtils.decrypt(new byte[]{}, 104) : Base64DecryptUtils.decrypt(new byte[]{}, 125));
        if (req.d() == HttpRequest.Method.POST) {
            writeBody(conn, req);
        }

        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);

        conn.connect();
        return conn;
    }

    /**
     * Encodes each pair as key, a separator, value, then a trailing separator, and skips pairs
     * that are null or have an empty key or value. For example, [(a,1),(b,"")] sends only the a
     * pair. All exceptions are swallowed, so the request goes on with no body or a partial one.
     */
    public final void writeBody(HttpURLConnection conn, HttpRequest req) {
        OutputStreamWriter osw = null;
        try {
            // Output is enabled even when there are no parameters, in which case nothing is
            // written.
            conn.setDoOutput(true);
            List<NameValuePair> params = req.f();
            if (params != null && params.size() > 0) {
                StringBuilder post = new StringBuilder();
                for (int i = 0; i < params.size(); i++) {
                    NameValuePair pair = params.get(i);
                    if (pair != null && !TextUtils.isEmpty(pair.getKey()) && !TextUtils.isEmpty(pair.getValue())) {
                        post.append(URLEncoder.encode(pair.getKey(), HexDecryptUtils.decrypt(new byte[]{}, 121))).
                                append(Base64DecryptUtils.decrypt(new byte[]{}, 200)).
                                append(URLEncoder.encode(pair.getValue(), HexDecryptUtils.decrypt(new byte[]{}, 97))).
                                append(HexDecryptUtils.decrypt(new byte[]{}, 229));
                    }
                }
                // Drop the trailing separator
                if (post.length() > 0) {
                    post = post.deleteCharAt(post.length() - 1);
                }
                // Opening the output stream opens the connection itself, before fetch calls
                // connect().
                osw = new OutputStreamWriter(conn.getOutputStream());
                try {
                    osw.write(post.toString());
                    osw.flush();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        } finally {
            // Runs on every path; osw is still null when there were no parameters or the stream
            // could not be opened.
            StreamUtils.close(osw);
        }
    }

    // Delegates to the default TLS factory and sets the enabled protocols on every socket it creates
    private static class MyTLSSocketFactory extends SSLSocketFactory {

        /**
         * Built once in the constructor; all cipher queries and socket creation go through it.
         */
        private SSLSocketFactory delegate;

        public MyTLSSocketFactory() throws KeyManagementException,
                NoSuchAlgorithmException {
            // Null key managers, trust managers and random source make init fall back to the
            // platform defaults.
            SSLContext context = SSLContext.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 255));
            context.init(null, null, null);
            delegate = context.getSocketFactory();
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException,
                UnknownHostException {
            return applyProtocols(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost,
                                   int localPort) throws IOException, UnknownHostException {
            return applyProtocols(delegate.createSocket(host, port, localHost,
                    localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return applyProtocols(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port,
                                   InetAddress localAddress, int localPort) throws IOException {
            return applyProtocols(delegate.createSocket(address, port,
                    localAddress, localPort));
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose)
                throws IOException {
            return applyProtocols(delegate.createSocket(s, host, port, autoClose));
        }

        /**
         * A null socket or a plain non-SSL socket is returned unchanged.
         */
        private Socket applyProtocols(Socket s) {
            if (s != null && s instanceof SSLSocket) {
                ((SSLSocket) s).setEnabledProtocols(new String[]{});
            }
            return s;
        }
    }
}
