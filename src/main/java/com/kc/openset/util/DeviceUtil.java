/*
 * Returns ANDROID_ID. Only when that is null or empty does it return a random UUID, stored the
 * first time so later calls get the same one.
 */
package com.kc.openset.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtil {
    /**
     * ANDROID_ID, or where the device gives none an id made once and kept in the app's preferences.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences preferences = context.getSharedPreferences("oset_device", Context.MODE_PRIVATE);
            id = preferences.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                // apply writes asynchronously; clearing the app's data makes the next call create
                // a new id.
                preferences.edit().putString("device_id", id).apply();
            }
        }
        return id;
    }

    /**
     * Same value as getDeviceId.
     */
    public static String getUserId(Context context) {
        return getDeviceId(context);
    }
}
