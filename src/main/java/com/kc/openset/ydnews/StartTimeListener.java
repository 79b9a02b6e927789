package com.kc.openset.ydnews;

/**
 * From a channel list to its screen: start the reading countdown, open an article.
 */
public interface StartTimeListener {
    void start();

    void startActivityDetials(YDNewsData data);
}
