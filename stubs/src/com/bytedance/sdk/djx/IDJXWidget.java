/*
 * Stand-in for the Pangle short-drama SDK (an outside SDK that no registry here serves): the members
 * this module calls. The drama home gives a plain Fragment and keeps its params, so that a test can
 * play the SDK's part (an item to unlock, a custom ad to show).
 */
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;

public class IDJXWidget {
    public final DJXWidgetDramaHomeParams params;
    public boolean destroyed;
    private final Fragment fragment = new Fragment();

    IDJXWidget(DJXWidgetDramaHomeParams params) {
        this.params = params;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void destroy() {
        destroyed = true;
    }
}
