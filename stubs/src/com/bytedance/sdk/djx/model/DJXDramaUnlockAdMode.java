/*
 * Stand-in for the Pangle short-drama SDK (an outside SDK that no registry here serves): the members
 * this module calls. The drama home gives a plain Fragment and keeps its params, so that a test can
 * play the SDK's part (an item to unlock, a custom ad to show).
 */
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON, MODE_SPECIFIC
}
