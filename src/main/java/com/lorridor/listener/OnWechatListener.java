package com.lorridor.listener;

/**
 * Receives the result of a WeChat share request.
 */
public interface OnWechatListener {

    /**
     * @param result true when WeChat reported success
     */
    void callback(boolean result);
}
