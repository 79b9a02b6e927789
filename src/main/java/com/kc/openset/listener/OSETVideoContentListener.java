package com.kc.openset.listener;

/**
 * The host's listener of the video home: playback of its videos and the watch-time reward.
 */
public interface OSETVideoContentListener {
    void startVideo(int position, boolean isHorizontalVideo, String contentId);

    void pauseVideo(int position, boolean isHorizontalVideo, String contentId);

    void resumeVideo(int position, boolean isHorizontalVideo, String contentId);

    void endVideo(int position, boolean isHorizontalVideo, String contentId);

    /**
     * A round of maxTime seconds of watching is over.
     */
    void onTimeOver();

    void onClose();
}
