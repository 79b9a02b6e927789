/*
 * Stand-in for the Pangle content SDK (an outside SDK that no registry here serves): the members this
 * module calls. The widget gives a plain Fragment and keeps its params, so that a test can play the
 * SDK's part.
 */
package com.bytedance.sdk.dp;

import java.util.Map;

/** Video events of the draw widget; the map holds the video's "index" and "group_id". */
public abstract class IDPDrawListener {
    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }
}
