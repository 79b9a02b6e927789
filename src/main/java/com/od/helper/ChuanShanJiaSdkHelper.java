/*
 * Bridges the Pangle content SDKs to the video tabs. isInitialized tells whether both SDKs have
 * started. createWidget builds the short-video draw widget and forwards its play, pause, resume
 * and completion callbacks to an OSETVCVideoListener. Each callback's map is read for the item
 * index and group id, with defaults when the map or key is absent.
 */
package com.od.helper;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.kc.openset.vc.OSETVCVideoListener;

import java.util.Map;

/**
 * The Pangle content SDKs (short video and short drama) as the video tabs use them; the host starts
 * both at start-up.
 */
public class ChuanShanJiaSdkHelper {

    /**
     * True only when the short-video and the short-drama SDK both report a successful start, so
     * either one failing reads as not initialised.
     */
    public static boolean isInitialized() {
        return DPSdk.isStartSuccess() && DJXSdk.isStartSuccess();
    }

    /**
     * The short-video widget, whose video events go to the listener (none when it is null).
     */
    public static IDPWidget createWidget(OSETVCVideoListener listener) {
        // The listener is captured once when the widget is built. A null listener makes every
        // callback a no-op, and the horizontal flag is always passed as false.
        return DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().listener(new IDPDrawListener() {
            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                if (listener != null) listener.onVideoPlayStart(index(map), false, groupId(map));
            }

            @Override
            public void onDPVideoPause(Map<String, Object> map) {
                if (listener != null) listener.onVideoPlayPaused(index(map), false, groupId(map));
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> map) {
                if (listener != null) listener.onVideoPlayResume(index(map), false, groupId(map));
            }

            @Override
            public void onDPVideoCompletion(Map<String, Object> map) {
                if (listener != null) listener.onVideoPlayCompleted(index(map), false, groupId(map));
            }
        }));
    }

    /**
     * Gives 0 for a null map, a missing key or a non-numeric value; a Long index is narrowed by
     * intValue.
     */
    private static int index(Map<String, Object> map) {
        Object index = map == null ? null : map.get("index");
        return index instanceof Number ? ((Number) index).intValue() : 0;
    }

    private static String groupId(Map<String, Object> map) {
        // A null map gives an empty string, but a missing key gives the text "null" through
        // String.valueOf; a group id of 77L becomes "77".
        return map == null ? "" : String.valueOf(map.get("group_id"));
    }
}
