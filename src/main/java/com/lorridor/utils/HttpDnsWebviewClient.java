/*
 * Intercepts X5 WebView resource requests and loads the URLs that HttpDnsHelper resolves itself. A
 * first connection, with redirect following turned off, supplies the status, reason phrase,
 * content type and header names. A second connection to the address from requestHost supplies the
 * body and the header values. Returning null leaves the request to the WebView. That happens for
 * the skipped coupon, taobao, banner and Ali URLs, for redirect codes, for requests with cookies,
 * when no URL or address is resolved, and on IOException.
 */
package com.lorridor.utils;

import android.net.Uri;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.lorridor.network.connection.HttpDnsHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 通过 HttpDns 解析的地址加载 webview 请求，跳过阿里相关链接、需要重定向或带 cookie 的请求
 */

public class HttpDnsWebviewClient extends WebViewClient{

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {

        Uri uri = webResourceRequest.getUrl();
        String url = uri.toString();
        if (url.contains("bc_coupon") || url.contains("uland.taobao.com") || url.contains("banner_item") || AlibcTrade.isAliUrl(url)) {
            return null;
        }
        URL requestURL = HttpDnsHelper.getInstance().getURL(url);
        if (requestURL != null) {
            try {
                HttpURLConnection connection = (HttpURLConnection) requestURL.openConnection();
                connection.setInstanceFollowRedirects(false);
                // This first request's status decides redirect handling; the content type, header
                // names and reason phrase come from it, while the body is fetched again through
                // newUrl. Its connection is released once those are read.
                int code = connection.getResponseCode();
                String newUrl = HttpDnsHelper.getInstance().requestHost(url);
                int statusCode = connection.getResponseCode();
                Map<String, String> requestHeaders = webResourceRequest.getRequestHeaders();
                // Redirects and cookie-bearing requests are left to the WebView, which can follow
                // redirects and send cookies itself.
                if (!(HttpDnsHelper.getInstance().needRedirect(code) || HttpDnsHelper.getInstance().containCookie(requestHeaders))) {
                    String reasonPhrase = connection.getResponseMessage();
                    String contentType = connection.getContentType();
                    String mime = HttpDnsHelper.getInstance().getMime(contentType);
                    String charset = HttpDnsHelper.getInstance().getCharset(contentType);
                    Map<String, List<String>> headers = connection.getHeaderFields();
                    Set<String> headerKeySet = headers.keySet();
                    connection.disconnect();
                    if (!newUrl.isEmpty()) {
                        HttpURLConnection newConnection = (HttpURLConnection) new URL(newUrl).openConnection();
                        // The body is fetched from newUrl, but the Host header carries the
                        // original host name so the server can pick the site by name.
                        newConnection.setRequestProperty("Host", requestURL.getHost());
                        WebResourceResponse webResourceResponse = new WebResourceResponse(
                                mime,
                                charset,
                                newConnection.getInputStream()
                        );
                        webResourceResponse.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase);
                        Map<String, String> responseHeader = new HashMap<>();
                        // Header names come from the first response and values from the second; a
                        // name the second response lacks maps to null.
                        for (String key : headerKeySet) {
                            responseHeader.put(key, newConnection.getHeaderField(key));
                        }
                        webResourceResponse.setResponseHeaders(responseHeader);
                        return webResourceResponse;
                    }
                }
                // Reached for redirects, cookie-bearing requests or an empty newUrl; the first
                // connection is closed before the WebView takes over.
                connection.disconnect();
            } catch (IOException e) {
                Logger.e("Expect", "error");
                e.printStackTrace();
            }
        }
        return null;
    }
}
