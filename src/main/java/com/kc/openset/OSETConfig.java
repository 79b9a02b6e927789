package com.kc.openset;

import android.content.Context;
import android.content.res.Resources;

import com.kc.openset.listener.OSETUnlockEpisodesListener;
import com.kc.openset.util.DeviceUtil;
import com.kc.openset.ydnews.OSETNewsYDListener;

/**
 * Settings and host listeners of the news reader and the short-drama unlock.
 */
public class OSETConfig {
    /**
     * Address of the news API's channel list; a setting, so a run can point it at another server.
     */
    public static String ydNewsUrl = "https://o.go2yd.com/open-api/op1194/recommend_channel";
    public static OSETNewsYDListener ydNewsListener;
    public static OSETUnlockEpisodesListener unlockEpisodesListener;
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static String getDeviceId(Context context) {
        return DeviceUtil.getDeviceId(context);
    }
}
