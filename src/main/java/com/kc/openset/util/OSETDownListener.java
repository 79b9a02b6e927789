package com.kc.openset.util;

/**
 * Download progress of an ad's APK; called on the download's thread.
 */
public interface OSETDownListener {
    void start();

    void update();

    void finish();

    void downError();
}
