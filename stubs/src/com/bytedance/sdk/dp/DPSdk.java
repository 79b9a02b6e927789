/*
 * Stand-in for the Pangle content SDK (an outside SDK that no registry here serves): the members this
 * module calls. The widget gives a plain Fragment and keeps its params, so that a test can play the
 * SDK's part.
 */
package com.bytedance.sdk.dp;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DPSdk {
    private static boolean started;
    /** Every widget made, in order. */
    public static final List<IDPWidget> widgets = new ArrayList<>();

    /** The host's start-up call. */
    public static void start(Context context) {
        started = true;
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDPWidgetFactory factory() {
        return params -> {
            IDPWidget widget = new IDPWidget(params);
            widgets.add(widget);
            return widget;
        };
    }
}
