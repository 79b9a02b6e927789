package com.od.helper;

import com.kwad.sdk.api.tube.KSTubeParam;

/**
 * Params of the Kuaishou tube page: whether it shows its own title bar, the free episodes and the
 * episodes a reward unlocks.
 */
public class TubeParamFactory {

    public static KSTubeParam create(boolean showTitleBar, int freeEpisodeCount, int unlockEpisodeCount) {
        KSTubeParam param = new KSTubeParam();
        param.showTitleBar = showTitleBar;
        param.freeEpisodeCount = freeEpisodeCount;
        param.unlockEpisodeCount = unlockEpisodeCount;
        return param;
    }
}
