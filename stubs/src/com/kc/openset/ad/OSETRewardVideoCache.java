/*
 * Stand-in for the OSET ad service's rewarded video (an ad service, not rebuilt here). It answers
 * with no reward (the listener's onError) unless a test's own call to grantNextReward() has made it
 * grant one to the next ad shown.
 */
package com.kc.openset.ad;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;

public class OSETRewardVideoCache {
    private static final OSETRewardVideoCache INSTANCE = new OSETRewardVideoCache();
    private OSETVideoListener listener;
    private boolean grantNext;

    public static OSETRewardVideoCache getInstance() {
        return INSTANCE;
    }

    public OSETRewardVideoCache setPosId(String posId) {
        return this;
    }

    public OSETRewardVideoCache setOSETVideoListener(OSETVideoListener listener) {
        this.listener = listener;
        return this;
    }

    /** For tests only: the next ad shown plays to its end and grants its reward. */
    public void grantNextReward() {
        grantNext = true;
    }

    public void showAd(Activity activity) {
        if (!grantNext) {
            listener.onError("S70002", "no rewarded video: ad service stand-in");
            return;
        }
        grantNext = false;
        listener.onLoad();
        listener.onShow("stub");
        listener.onVideoStart();
        listener.onVideoEnd("stub");
        listener.onReward("stub", 1);
        listener.onClose("stub");
    }
}
