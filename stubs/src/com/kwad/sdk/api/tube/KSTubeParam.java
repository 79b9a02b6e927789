/*
 * Stand-in for the Kuaishou content SDK (an outside SDK that no registry here serves): the members
 * this module calls. Pages give a plain Fragment and keep what they are handed, so that a test can
 * play the SDK's part.
 */
package com.kwad.sdk.api.tube;

public class KSTubeParam {
    public boolean showTitleBar;
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
}
