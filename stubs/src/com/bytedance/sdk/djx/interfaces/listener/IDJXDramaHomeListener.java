/*
 * Stand-in for the Pangle short-drama SDK (an outside SDK that no registry here serves): the members
 * this module calls. The drama home gives a plain Fragment and keeps its params, so that a test can
 * play the SDK's part (an item to unlock, a custom ad to show).
 */
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.Map;

public abstract class IDJXDramaHomeListener {
    public void onItemClick(DJXDrama drama, Map<String, Object> params) {
    }
}
