// Stand-in for the HTTPDNS resolver service (com.alibaba.sdk.android.httpdns.HttpDnsService).
package com.alibaba.sdk.android.httpdns;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves hosts with the JVM's own resolver (InetAddress) and caches the IPv4 answers. The
 * expired-IP, network-change, log and timeout settings are accepted and have no effect.
 */
public class HttpDnsService {

    private final Map<String, String> cache = new ConcurrentHashMap<>();
    private volatile DegradationFilter filter;

    HttpDnsService() {
    }

    public void setExpiredIPEnabled(boolean enabled) {
    }

    public void setPreResolveAfterNetworkChanged(boolean enabled) {
    }

    public void setLogEnabled(boolean enabled) {
    }

    public void setTimeoutInterval(int timeoutMillis) {
    }

    public void setDegradationFilter(DegradationFilter filter) {
        this.filter = filter;
    }

    /** Resolves the given host names (taken literally) on a background thread. */
    public void setPreResolveHosts(final ArrayList<String> hosts) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String host : hosts) {
                    resolve(host);
                }
            }
        }, "httpdns-preresolve").start();
    }

    /**
     * The IPv4 address of host, or null when the filter degrades it or it does not resolve.
     */
    public String getIpByHostAsync(String host) {
        if (filter != null && filter.shouldDegradeHttpDNS(host)) {
            return null;
        }
        String ip = cache.get(host);
        return ip != null ? ip : resolve(host);
    }

    private String resolve(String host) {
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet4Address) {
                    cache.put(host, address.getHostAddress());
                    return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            // unresolvable: no address
        }
        return null;
    }
}
