// Stand-in for the HTTPDNS degradation filter (com.alibaba.sdk.android.httpdns.DegradationFilter).
package com.alibaba.sdk.android.httpdns;

public interface DegradationFilter {

    /** True when the host must be left to the system resolver. */
    boolean shouldDegradeHttpDNS(String hostName);
}
