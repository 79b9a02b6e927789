/*
 * Stand-in for the Pangle content SDK (an outside SDK that no registry here serves): the members this
 * module calls. The widget gives a plain Fragment and keeps its params, so that a test can play the
 * SDK's part.
 */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public class IDPWidget {
    public final DPWidgetDrawParams params;
    public boolean destroyed;
    private final Fragment fragment = new Fragment();

    IDPWidget(DPWidgetDrawParams params) {
        this.params = params;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void destroy() {
        destroyed = true;
    }
}
