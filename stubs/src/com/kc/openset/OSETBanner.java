/*
 * Stand-in for the OSET ad service's banner (an ad service, not rebuilt here): it puts a plain
 * placeholder box marked 广告 into the container and reports it shown.
 */
package com.kc.openset;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class OSETBanner {
    private static final OSETBanner INSTANCE = new OSETBanner();
    private TextView placeholder;

    public static OSETBanner getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, String posId, ViewGroup container, OSETListener listener) {
        destroy();
        placeholder = new TextView(activity);
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * activity.getResources().getDisplayMetrics().density)));
        listener.onShow();
    }

    public void destroy() {
        if (placeholder != null && placeholder.getParent() instanceof ViewGroup) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
        }
        placeholder = null;
    }
}
