/*
 * Stand-in for the Kuaishou content SDK (an outside SDK that no registry here serves): the members
 * this module calls. Pages give a plain Fragment and keep what they are handed, so that a test can
 * play the SDK's part.
 */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static KsLoadManager loadManager;

    /** The host's start-up call. */
    public static void init(Context context) {
        loadManager = new KsLoadManager();
    }

    /** null until the host has called init. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
