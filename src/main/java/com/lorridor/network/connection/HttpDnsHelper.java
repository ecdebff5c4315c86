/*
 * Resolves hostnames through an HTTP DNS service and rewrites URLs to point at the resolved IP,
 * with helpers for Content-Type parsing, redirect and cookie checks, and pushing cookies into the
 * web view cookie store. The service sits in the static httpdns field, so every instance shares
 * it. initHttpDns must run before requestHost or recursiveRequest. Until then requestHost returns
 * "" and recursiveRequest returns null. recursiveRequest hands back a connection that does not
 * follow redirects, so callers pair it with needRedirect and then call it again for the Location
 * target.
 */
package com.lorridor.network.connection;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.DegradationFilter;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.lorridor.XsjApp;
import com.lorridor.network.NetworkUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class HttpDnsHelper {

    /**
     * Created lazily by getInstance.
     */
    private static HttpDnsHelper instance;
    private static HttpDnsService httpdns = null;
    private static String TAG = "HttpDnsHelper";

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public synchronized static HttpDnsHelper getInstance(){
        if (instance == null){
            instance = new HttpDnsHelper();
        }
        return instance;
    }

    /**
     * 初始化httpdns
     */
    public boolean initHttpDns(final Context context) {
        // 业务所需要初始化的内容, 请在开发者平台创建应用后在管理控制台配置
        httpdns = HttpDns.getService(context, "YOUR_HTTPDNS_ACCOUNT_ID");
        // Runs before the null check below, but the method checks httpdns for null itself.
        setPreResoveHosts();
        if (httpdns != null) {
            // 支持过期IP，可用于降级场景
            httpdns.setExpiredIPEnabled(true);
            // 支持网络变化后自动重新请求
            httpdns.setPreResolveAfterNetworkChanged(true);
            // 设置降级过滤器
            setDegrationFilter();
            // 日志可见
            httpdns.setLogEnabled(true);
            httpdns.setTimeoutInterval(5000);
        }
        // Returns true even when getService yielded null.
        return true;
    }

    public String requestHost(String srcURL){
        Log.d(TAG, "requestHost URL=" + srcURL);
        // An empty result means no rewrite is possible, and the caller must use the original URL.
        if(httpdns == null)return "";

        String resultURL = "";
        try {
            URL url = new URL(srcURL);
            // A null IP leaves resultURL empty.
            String ip = httpdns.getIpByHostAsync(url.getHost());
            if (ip != null) {
                resultURL = srcURL.replaceFirst(url.getHost(), ip);
            }
        } catch (Throwable throwable) {
            // A malformed URL or a lookup failure is only logged, and the method then returns "".
            Log.e(TAG, "normal request failed.", throwable);
        }
        return resultURL;
    }

    public URL getURL(String srcURL){
        URL url = null;
        try {
            url = new URL(srcURL);
        } catch (Throwable throwable) {
            Log.e(TAG, "normal request failed.", throwable);
        }
        // Null when srcURL cannot be parsed.
        return url;
    }

    /**
     * 初始化解析域名
     */
    private void setPreResoveHosts() {
        if (httpdns != null) {
            httpdns.setPreResolveHosts(new ArrayList<String>(Arrays.asList("api.shop.example")));
        }
    }

    /**
     * 设置降级过滤器
     */
    private void setDegrationFilter() {
        DegradationFilter filter = new DegradationFilter() {
            @Override
            public boolean shouldDegradeHttpDNS(String hostName) {
                // Returning true makes the service skip HTTP DNS for this host, and the same
                // happens for every host while the Wi-Fi connection uses a proxy.
                if (hostName.equals("api.shop.example"))
                    return true;
                if (NetworkUtils.isWifiProxy(XsjApp.getContext()))
                    return true;
                return false;
            }
        };

        if (httpdns != null) {
            httpdns.setDegradationFilter(filter);
        }
    }

    /**
     * Returns null when no IP is available or opening the connection fails, so a non-null result
     * always targets an IP with the original Host header.
     */
    public URLConnection recursiveRequest(String path, Map<String, String> headers, String reffer) {
        URL url = null;
        try {
            url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // 通过HTTPDNS获取IP成功，进行URL替换和HOST头设置
            String ip = httpdns.getIpByHostAsync(url.getHost());
            if (ip != null) {
                Log.d(TAG, "Get IP: " + ip + " for host: " + url.getHost() + " from HTTPDNS successfully!");
                String newUrl = path.replaceFirst(url.getHost(), ip);
                conn = (HttpURLConnection) new URL(newUrl).openConnection();
                // 设置HTTP请求头Host域
                if (headers != null) {
                    // Caller headers are applied first, so the Host set below overrides any Host
                    // entry among them.
                    for (Map.Entry<String, String> e:headers.entrySet() ) {
                        conn.setRequestProperty(e.getKey(),e.getValue());
                    }
                }
                conn.setRequestProperty("Host", url.getHost());
                // 设置connect()的超时时间
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                // 不自动处理跳转
                conn.setInstanceFollowRedirects(false);
                return conn;
            }
        } catch (IOException e) {
            Log.w(TAG,"recursiveRequest IOException");
        } catch (Exception e){
            Log.w(TAG,"unknow exception");
        }
        return null;
    }

    //解析http协议的content type字段
    public String getMime(String contentType) {
        if (contentType == null)
            return null;
        // "text/html; charset=utf-8" gives "text/html", and a value without ';' is returned whole.
        String mime = contentType.split(";")[0];
        return mime;
    }

    //解析http协议的content type字段
    public String getCharset(String contentType) {
        if (contentType == null)
            return null;
        String[] values = contentType.split(";");
        if (values.length <= 1)
            return null;
        // Only the second segment is examined: " charset=utf-8" yields "utf-8", and a charset in a
        // later segment is not found.
        String charset = values[1];
        if (!charset.contains("="))
            return null;
        return charset.substring(charset.indexOf("=") + 1);
    }

    //获取跳转码且下一跳url保存在Connection Header的Location中
    public boolean needRedirect(int code) {
        // True for any 3xx status, from 300 to 399.
        return code >= 300 && code < 400;
    }

    //当前返回结果是否设置有cookie
    public boolean containCookie(Map<String, String> headers) {
        for (Map.Entry<String, String> headerField : headers.entrySet()) {
            // The match is case-sensitive, so "Set-Cookie" matches but "set-cookie" does not.
            if (headerField.getKey().contains("Cookie"))
                return true;
        }
        return false;
    }

    public static boolean syncCookie(String url, String cookie) {
        // Before Lollipop, CookieSyncManager has to exist before the cookie manager is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(XsjApp.getContext());
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookie);
        String newCookie = cookieManager.getCookie(url);
        // True when the store holds any cookie for the URL, not necessarily the one just set.
        return !TextUtils.isEmpty(newCookie);
    }

}
