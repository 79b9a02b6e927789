/*
 * Stand-in for the Kuaishou content SDK (an outside SDK that no registry here serves): the members
 * this module calls. Pages give a plain Fragment and keep what they are handed, so that a test can
 * play the SDK's part.
 */
package com.kwad.sdk.api;

import android.view.ViewGroup;

import com.kwad.sdk.api.tube.KSTubeData;

import java.util.ArrayList;
import java.util.List;

public class KsContentPage extends KsPage {
    public boolean addSubEnable;
    public VideoListener videoListener;
    public final List<OnPageLoadListener> pageLoadListeners = new ArrayList<>();

    KsContentPage(KsScene scene) {
        super(scene);
    }

    public void setAddSubEnable(boolean enable) {
        addSubEnable = enable;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        pageLoadListeners.add(listener);
    }

    public static class ContentItem {
        public int position;
        public int materialType;
        public String id;
        public KSTubeData tubeData;
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int count);

        void onLoadFinish(KsContentPage page, int count);

        void onLoadError(KsContentPage page, String message);
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface ExternalViewControlListener {
        void addView(ViewGroup container);

        void removeView(ViewGroup container);
    }
}
