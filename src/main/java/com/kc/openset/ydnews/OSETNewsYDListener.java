package com.kc.openset.ydnews;

import android.app.Activity;

/**
 * The host's listener of the news reader (OSETConfig.ydNewsListener).
 */
public interface OSETNewsYDListener {
    void onClose();

    /**
     * A reading round of maxTime seconds is over.
     */
    void onTimeOver(String requestId);

    void onShare(Activity activity, String title, String url, String image);
}
