/*
 * Callbacks a rewarded video ad gives the host; four of them name the ad channel that served it.
 */
package com.kc.openset;

/**
 * Events of a rewarded video ad.
 */
public interface OSETVideoListener {
    void onLoad();

    void onShow(String sdkChannel);

    void onClick();

    void onVideoStart();

    void onVideoEnd(String sdkChannel);

    void onReward(String sdkChannel, int reward);

    void onClose(String sdkChannel);

    void onError(String code, String msg);

    void onServiceResponse(int code);
}
