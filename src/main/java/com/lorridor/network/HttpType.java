package com.lorridor.network;

/**
 * HTTP method of HttpConnection.sendPostReq.
 */
public enum HttpType {
    /**
     * The only constant, so every value of this type means POST.
     */
    POST
}
