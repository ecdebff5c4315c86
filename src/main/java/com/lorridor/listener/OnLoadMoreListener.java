package com.lorridor.listener;

/**
 * Called by a list adapter when its footer is bound while more data is expected.
 */
public interface OnLoadMoreListener {

    /**
     * May run on every footer bind, so repeat calls can come while a load is still running.
     */
    void onLoadMore();
}
