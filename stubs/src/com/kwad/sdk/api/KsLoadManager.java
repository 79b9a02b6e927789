/*
 * Stand-in for the Kuaishou content SDK (an outside SDK that no registry here serves): the members
 * this module calls. Pages give a plain Fragment and keep what they are handed, so that a test can
 * play the SDK's part.
 */
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeParam;

import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {
    /** Every page loaded, in order. */
    public final List<Object> pages = new ArrayList<>();

    public KsContentPage loadContentPage(KsScene scene) {
        return keep(new KsContentPage(scene));
    }

    public KsFeedPage loadFeedPage(KsScene scene) {
        return keep(new KsFeedPage(scene));
    }

    public KsHorizontalFeedPage loadHorizontalFeedPage(KsScene scene) {
        return keep(new KsHorizontalFeedPage(scene));
    }

    public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
        return keep(new KsTubePage(scene, param));
    }

    private <T> T keep(T page) {
        pages.add(page);
        return page;
    }
}
