package com.kc.openset.vc;

/**
 * Playback events for a video. index, isHorizontalVideo and videoId identify the item in every
 * callback, and the error callback adds a code and a type.
 */
public interface OSETVCVideoListener {
    /**
     * 视频播放开始
     */
    void onVideoPlayStart(int index, boolean isHorizontalVideo, String videoId);

    /**
     * 视频播放完成
     */
    void onVideoPlayCompleted(int index, boolean isHorizontalVideo, String videoId);

    /**
     * 视频播放失败
     */
    void onVideoPlayError(int index, boolean isHorizontalVideo, String videoId, int code, int type);



    /**
     * 视频暂停
     */
    void onVideoPlayPaused(int index, boolean isHorizontalVideo, String videoId);

    /**
     * 视频继续
     */
    void onVideoPlayResume(int index, boolean isHorizontalVideo, String videoId);
}
