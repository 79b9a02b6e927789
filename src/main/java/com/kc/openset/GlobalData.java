package com.kc.openset;

import com.kc.openset.listener.OSETVideoContentListener;

/**
 * The SDK's shared state: the host app's key, the video home's listener and the config server.
 */
public class GlobalData {
    public static String appKey;
    public static OSETVideoContentListener videoContentListener;
    /**
     * Address of the SDK's config server (position id to channel and key); a setting.
     */
    public static String configUrl = "http://127.0.0.1:8080/config";
}
