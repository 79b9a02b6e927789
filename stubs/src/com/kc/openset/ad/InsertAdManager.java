/*
 * Stand-in for the OSET ad service's insert (interstitial) ad, an ad service that is not rebuilt
 * here: it takes the position and shows nothing.
 */
package com.kc.openset.ad;

import android.app.Activity;
import android.content.Context;

public class InsertAdManager {
    private static final InsertAdManager INSTANCE = new InsertAdManager();

    public static InsertAdManager getInstance() {
        return INSTANCE;
    }

    public InsertAdManager setContext(Context context) {
        return this;
    }

    public InsertAdManager setPosId(String posId) {
        return this;
    }

    public void showAd(Activity activity) {
    }

    public void destroy(Activity activity) {
    }
}
