package com.kc.openset.vc;

/**
 * Generic callback that delivers a value tagged with the channel that produced it.
 */
public interface Callback<T> {

    /**
     * @param type SDK channel, e.g. "kuaishou" or "chuanshanjia"
     */
    void onResponse(String type, T value);
}
