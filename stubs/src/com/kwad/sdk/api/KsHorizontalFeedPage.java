/*
 * Stand-in for the Kuaishou content SDK (an outside SDK that no registry here serves): the members
 * this module calls. Pages give a plain Fragment and keep what they are handed, so that a test can
 * play the SDK's part.
 */
package com.kwad.sdk.api;

public class KsHorizontalFeedPage extends KsPage {
    public KsContentPage.PageListener pageListener;
    public KsContentPage.ExternalViewControlListener externalViewControlListener;

    KsHorizontalFeedPage(KsScene scene) {
        super(scene);
    }

    public void setPageListener(KsContentPage.PageListener listener) {
        pageListener = listener;
    }

    public void setExternalViewControlListener(KsContentPage.ExternalViewControlListener listener) {
        externalViewControlListener = listener;
    }
}
