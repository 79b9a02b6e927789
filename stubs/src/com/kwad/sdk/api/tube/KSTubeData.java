/*
 * Stand-in for the Kuaishou content SDK (an outside SDK that no registry here serves): the members
 * this module calls. Pages give a plain Fragment and keep what they are handed, so that a test can
 * play the SDK's part.
 */
package com.kwad.sdk.api.tube;

public class KSTubeData {
    private final boolean locked;

    public KSTubeData(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }
}
