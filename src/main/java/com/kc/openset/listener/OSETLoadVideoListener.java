package com.kc.openset.listener;

/**
 * Whether a video tab found its content: the tab's type (0 recommend, 1 feed, 2 tab item, 3 tube), or
 * a failure code and message.
 */
public interface OSETLoadVideoListener {
    void loadSuccess(int type);

    void loadFailure(int code, String message);
}
