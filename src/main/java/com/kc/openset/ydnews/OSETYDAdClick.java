package com.kc.openset.ydnews;

/**
 * Taps on an ad row: the click itself, and a download ad's button.
 */
public interface OSETYDAdClick {
    void click(YDNewsData data, int type);

    void downApk(YDNewsData data, int position);
}
