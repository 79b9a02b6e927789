package com.kc.openset.listener;

/**
 * Tells the host how many short-drama episodes a rewarded video unlocked.
 */
public interface OSETUnlockEpisodesListener {
    void onUnlockSuccess(int episodeCount);
}
