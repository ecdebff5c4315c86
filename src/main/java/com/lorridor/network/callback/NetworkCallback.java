package com.lorridor.network.callback;

/**
 * Result of an HttpConnection request, delivered on the main thread.
 */
public interface NetworkCallback {

    /**
     * @param result    true when the server answered with code 0
     * @param msgOrBean on success the bean of the requested class, else the message to show
     */
    void onResponse(boolean result, Object msgOrBean);
}
