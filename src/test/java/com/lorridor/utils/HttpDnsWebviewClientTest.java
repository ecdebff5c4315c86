/*
 * Feeds hand-built WebResourceRequests to HttpDnsWebviewClient.shouldInterceptRequest and checks
 * when it answers itself through HttpDns and when it returns null, leaving the load to the
 * WebView. An answered page carries the mime type and charset split from the server's
 * Content-type, plus the status line.
 */
package com.lorridor.utils;

import android.net.Uri;

import com.lorridor.BackendCase;
import com.lorridor.Host;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HttpDnsWebviewClientTest extends BackendCase {

    /** A page of the stand-in is served to the WebView through the rewritten URL. */
    @Test
    public void servesPageThroughHttpDns() throws Exception {
        // No WebView is passed; on these paths the client works from the request alone.
        WebResourceResponse page = new HttpDnsWebviewClient().shouldInterceptRequest(null,
                request("http://m.shopapp.example/h5/activity/summer", Collections.<String, String>emptyMap()));

        // Mime type and encoding come from splitting the Content-type header, so "text/html;
        // charset=utf-8" gives text/html and utf-8.
        assertEquals("text/html", page.getMimeType());
        assertEquals("utf-8", page.getEncoding());
        assertEquals(200, page.getStatusCode());
        assertEquals("OK", page.getReasonPhrase());
        assertEquals("text/html; charset=utf-8", page.getResponseHeaders().get("Content-type"));
        assertTrue(new String(page.getData().readAllBytes(), UTF_8).contains("/h5/activity/summer"));
    }

    /** Alibaba and coupon URLs, requests with cookies and redirects are left to the WebView. */
    @Test
    public void leavesAliCookieAndRedirectToWebView() throws Exception {
        HttpDnsWebviewClient client = new HttpDnsWebviewClient();
        Map<String, String> none = Collections.emptyMap();
        // A Tmall URL, a bc_coupon path and a request carrying a Cookie header each get null.
        assertNull(client.shouldInterceptRequest(null, request("https://detail.tmall.com/item.htm?id=1", none)));
        assertNull(client.shouldInterceptRequest(null, request("http://m.shopapp.example/bc_coupon?id=1", none)));
        assertNull(client.shouldInterceptRequest(null,
                request("http://m.shopapp.example/h5/mine", Collections.singletonMap("Cookie", "sid=1"))));

        // A local server on a free port answers every path with a 302 and no body.
        HttpServer moved = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        moved.createContext("/", ex -> {
            ex.getResponseHeaders().add("Location", "http://m.shopapp.example/h5/new");
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        moved.start();
        try {
            // The URL keeps the shop host name but uses this server's port; HttpDns resolves that
            // host to the local address here, so the request lands on this server, and its 302
            // makes the client return null.
            assertNull(client.shouldInterceptRequest(null,
                    request("http://m.shopapp.example:" + moved.getAddress().getPort() + "/h5/old", none)));
        } finally {
            // Stopped with no delay in finally, so the port is freed even when the assertion
            // fails.
            moved.stop(0);
        }
    }

    /**
     * A fixed GET main-frame request with no gesture and no redirect flag, carrying the given URL
     * and headers.
     */
    private static WebResourceRequest request(final String url, final Map<String, String> headers) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return headers;
            }
        };
    }
}
