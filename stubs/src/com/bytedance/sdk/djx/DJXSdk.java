/*
 * Stand-in for the Pangle short-drama SDK (an outside SDK that no registry here serves): the members
 * this module calls. The drama home gives a plain Fragment and keeps its params, so that a test can
 * play the SDK's part (an item to unlock, a custom ad to show).
 */
package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;

import java.util.ArrayList;
import java.util.List;

public class DJXSdk {
    private static boolean started;
    /** Every widget made, in order. */
    public static final List<IDJXWidget> widgets = new ArrayList<>();

    /** The host's start-up call. */
    public static void start(Context context) {
        started = true;
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static Factory factory() {
        return new Factory();
    }

    public static class Factory {
        public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params) {
            IDJXWidget widget = new IDJXWidget(params);
            widgets.add(widget);
            return widget;
        }
    }
}
