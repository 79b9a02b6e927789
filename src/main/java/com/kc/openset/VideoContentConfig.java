/*
 * A plain holder the host fills before start: each setter only stores its value without checks,
 * and an unset field keeps Java's default of null, 0 or false.
 */
package com.kc.openset;

/**
 * What the host sets for the video home: a position id per tab (an empty one leaves the tab out),
 * the watch-time reward (seconds a round, rounds), the short-drama unlock, the start tab and the back
 * icon.
 */
public class VideoContentConfig {
    private String posIdRecommend;
    private String posIdPopular;
    private String posIdDiscover;
    private String posIdTube;
    private String posIdTube2;
    /**
     * Position id of the rewarded ad; null until set.
     */
    private String rewardAdID;
    /**
     * Seconds in one reward round; 0 when unset.
     */
    private int rewardDownTime;
    /**
     * Number of reward rounds; 0 when unset.
     */
    private int rewardCount;
    /**
     * Episode counts for the short-drama unlock; both stay 0 unless set.
     */
    private int freeEpisodeCount;
    private int unlockEpisodesCount;
    /**
     * Start tab as an index; defaults to 0.
     */
    private int firstShowTabIndex;
    /**
     * Whether to show the back icon; false by default.
     */
    private boolean needBack;

    public String getPosIdRecommend() {
        return posIdRecommend;
    }

    public void setPosIdRecommend(String posIdRecommend) {
        this.posIdRecommend = posIdRecommend;
    }

    public String getPosIdPopular() {
        return posIdPopular;
    }

    public void setPosIdPopular(String posIdPopular) {
        this.posIdPopular = posIdPopular;
    }

    public String getPosIdDiscover() {
        return posIdDiscover;
    }

    public void setPosIdDiscover(String posIdDiscover) {
        this.posIdDiscover = posIdDiscover;
    }

    public String getPosIdTube() {
        return posIdTube;
    }

    public void setPosIdTube(String posIdTube) {
        this.posIdTube = posIdTube;
    }

    public String getPosIdTube2() {
        return posIdTube2;
    }

    public void setPosIdTube2(String posIdTube2) {
        this.posIdTube2 = posIdTube2;
    }

    public String getRewardAdID() {
        return rewardAdID;
    }

    public void setRewardAdID(String rewardAdID) {
        this.rewardAdID = rewardAdID;
    }

    public int getRewardDownTime() {
        return rewardDownTime;
    }

    public void setRewardDownTime(int rewardDownTime) {
        this.rewardDownTime = rewardDownTime;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getFreeEpisodeCount() {
        return freeEpisodeCount;
    }

    public void setFreeEpisodeCount(int freeEpisodeCount) {
        this.freeEpisodeCount = freeEpisodeCount;
    }

    public int getUnlockEpisodesCount() {
        return unlockEpisodesCount;
    }

    public void setUnlockEpisodesCount(int unlockEpisodesCount) {
        this.unlockEpisodesCount = unlockEpisodesCount;
    }

    public int getFirstShowTabIndex() {
        return firstShowTabIndex;
    }

    public void setFirstShowTabIndex(int firstShowTabIndex) {
        this.firstShowTabIndex = firstShowTabIndex;
    }

    public boolean isNeedBack() {
        return needBack;
    }

    public void setNeedBack(boolean needBack) {
        this.needBack = needBack;
    }
}
