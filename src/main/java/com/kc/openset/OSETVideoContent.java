package com.kc.openset;

import android.app.Activity;

import com.kc.openset.listener.OSETVideoContentListener;
import com.kc.openset.vc.ODVCExtras;
import com.kc.openset.vc.home.ODVideoContentHomeActivity;

/**
 * The host's entry to the video home.
 */
public class OSETVideoContent {
    private static final OSETVideoContent INSTANCE = new OSETVideoContent();

    public static OSETVideoContent getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the listener in GlobalData and opens the video home with the config.
     */
    public void start(Activity activity, VideoContentConfig config, OSETVideoContentListener listener) {
        GlobalData.videoContentListener = listener;
        ODVideoContentHomeActivity.launch(activity, new ODVCExtras(config));
    }

    /**
     * Drops the host's listener.
     */
    public void destroy() {
        GlobalData.videoContentListener = null;
    }
}
