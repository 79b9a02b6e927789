/*
 * Copies the settings of a VideoContentConfig into plain public fields so the whole set can be
 * stored in a fragment's argument Bundle as one Serializable value. The fields cover position ids
 * for the recommend, popular, discover and two tube pages, a reward ad id, reward timing and
 * counts, episode limits, the first tab index and a back flag.
 */
package com.kc.openset.vc;

import com.kc.openset.VideoContentConfig;

import java.io.Serializable;

/**
 * 视频广告数据
 */
public class ODVCExtras implements Serializable {

    public String posIdRecommend;
    public String posIdPopular;
    public String posIdDiscover;
    public String posIdTube;
    public String posIdTube2;
    public String rewardAdID;
    public int maxTime;
    public int rewardCount;
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
    public int firstShowTabIndex;
    public boolean needBack;

    public ODVCExtras(VideoContentConfig config) {
        this.posIdRecommend = config.getPosIdRecommend();
        this.posIdPopular = config.getPosIdPopular();
        this.posIdDiscover = config.getPosIdDiscover();
        this.posIdTube = config.getPosIdTube();
        this.posIdTube2 = config.getPosIdTube2();
        this.rewardAdID = config.getRewardAdID();
        // maxTime holds the config's reward down time, not a config value named max time.
        this.maxTime = config.getRewardDownTime();
        this.rewardCount = config.getRewardCount();
        this.freeEpisodeCount = config.getFreeEpisodeCount();
        this.unlockEpisodeCount = config.getUnlockEpisodesCount();
        this.firstShowTabIndex = config.getFirstShowTabIndex();
        this.needBack = config.isNeedBack();
    }
}
