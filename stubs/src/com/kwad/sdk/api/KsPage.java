/*
 * Stand-in for the Kuaishou content SDK (an outside SDK that no registry here serves): the members
 * this module calls. Pages give a plain Fragment and keep what they are handed, so that a test can
 * play the SDK's part.
 */
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

/** What every page has: its scene, its fragment and its answer to the back key. */
public abstract class KsPage {
    public final KsScene scene;
    /** Whether the page takes the back key (the test sets it). */
    public boolean handlesBack;
    private final Fragment fragment = new Fragment();

    KsPage(KsScene scene) {
        this.scene = scene;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public boolean onBackPressed() {
        return handlesBack;
    }
}
