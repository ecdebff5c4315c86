/*
 * Checks HttpDnsHelper: rewriting a page URL to the resolved address, opening a connection that
 * keeps the original host name, switching off behind an HTTP proxy, and its small parsers for
 * content types, redirect codes and cookie headers.
 */
package com.lorridor.network.connection;

import com.lorridor.BackendCase;
import com.lorridor.Host;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Collections;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HttpDnsHelperTest extends BackendCase {

    private static final String PAGE = "http://m.shopapp.example/h5/coupon?itemId=1001";

    /** The app's HttpDns resolves the host; the URL is rewritten and the request keeps the host name. */
    @Test
    public void resolvesAndRewritesHost() throws Exception {
        HttpDnsHelper dns = HttpDnsHelper.getInstance();
        assertEquals("http://127.0.0.1/h5/coupon?itemId=1001", dns.requestHost(PAGE));

        HttpURLConnection conn = (HttpURLConnection) dns.recursiveRequest(PAGE,
                Collections.singletonMap("User-Agent", "xsj"), null);
        assertEquals("127.0.0.1", conn.getURL().getHost());
        assertEquals("m.shopapp.example", conn.getRequestProperty("Host"));
        assertEquals("xsj", conn.getRequestProperty("User-Agent"));
        // The connection must not follow redirects by itself, leaving 3xx answers to the caller.
        assertFalse(conn.getInstanceFollowRedirects());
        try (InputStream in = conn.getInputStream()) {
            // The body names the requested path, showing the request reached the server with its
            // path intact.
            assertTrue(new String(in.readAllBytes(), UTF_8).contains("/h5/coupon"));
        }
    }

    /** Behind an HTTP proxy the filter degrades HttpDns: no rewritten URL, no connection. */
    @Test
    public void proxyDegradesHttpDns() {
        System.setProperty("http.proxyHost", "proxy.example");
        try {
            assertEquals("", HttpDnsHelper.getInstance().requestHost(PAGE));
            assertNull(HttpDnsHelper.getInstance().recursiveRequest(PAGE, null, null));
        } finally {
            // Cleared in finally so the proxy setting cannot leak into later tests in the same
            // JVM.
            System.clearProperty("http.proxyHost");
        }
    }

    /** Content-type parsing, the redirect range and the cookie header test. */
    @Test
    public void contentTypeRedirectAndCookieRules() {
        HttpDnsHelper dns = HttpDnsHelper.getInstance();
        // "text/html; charset=utf-8" splits into mime text/html and charset utf-8; a value without
        // a charset= part, even one with another parameter, gives a null charset.
        assertEquals("text/html", dns.getMime("text/html; charset=utf-8"));
        assertEquals("utf-8", dns.getCharset("text/html; charset=utf-8"));
        assertEquals("image/png", dns.getMime("image/png"));
        assertNull(dns.getCharset("image/png"));
        assertNull(dns.getCharset("multipart/form-data; boundary"));
        assertNull(dns.getMime(null));
        // The redirect range is 300 to 399 with both ends included; 200 and 400 fall outside.
        assertTrue(dns.needRedirect(300) && dns.needRedirect(302) && dns.needRedirect(399));
        assertFalse(dns.needRedirect(200) || dns.needRedirect(400));
        // A header map counts as carrying cookies only when it has a Cookie key.
        assertTrue(dns.containCookie(Collections.singletonMap("Cookie", "sid=1")));
        assertFalse(dns.containCookie(Collections.singletonMap("Accept", "text/html")));
    }
}
