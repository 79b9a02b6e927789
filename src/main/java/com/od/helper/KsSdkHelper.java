package com.od.helper;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

/**
 * The Kuaishou content SDK as the video tabs use it; the host initialises the SDK at start-up.
 */
public class KsSdkHelper {

    public static boolean isInitialized() {
        return KsAdSDK.getLoadManager() != null;
    }

    public static KsScene.Builder sceneBuilder(long posId) {
        return new KsScene.Builder(posId);
    }

    public static KsLoadManager getLoadManager() {
        return KsAdSDK.getLoadManager();
    }
}
