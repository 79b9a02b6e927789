/*
 * Shows a Kuaishou feed page inside the fl_container slot. Once the view exists, httpPosId
 * supplies a position id string. The id is parsed to a long and, on the UI thread, used to build a
 * Kuaishou scene, load a feed page and swap its fragment into the container. The channel type
 * passed to the callback is ignored, so only Kuaishou is tried. Back presses go to the feed page
 * after it has loaded.
 */
package com.kc.openset.vc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kc.openset.R;
import com.kc.openset.util.LogUtil;
import com.kc.openset.util.SdkFlags;
import com.kc.openset.vc.base.ODHomeBaseFragment;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsFeedPage;
import com.kwad.sdk.api.KsScene;
import com.od.helper.KsSdkHelper;

public class ODVideoFeedFragment extends ODHomeBaseFragment {

    private KsFeedPage ksFeedPage;

    /**
     * Requires both the Kuaishou content flag and an initialized SDK; if either is missing, it
     * logs a warning and reports "kuaishou" through noSDK instead.
     */
    private void loadKsFeedPage(long posId) {
        if (SdkFlags.hasKsContent && KsSdkHelper.isInitialized()) {
            KsScene scene = KsSdkHelper.sceneBuilder(posId)
                    .build();
            ksFeedPage = KsSdkHelper.getLoadManager().loadFeedPage(scene);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, ksFeedPage.getFragment())
                    .commitAllowingStateLoss();


            // The page listener is set after the transaction is committed, and it only writes
            // debug logs on enter, leave, pause and resume.
            ksFeedPage.setPageListener(new KsContentPage.PageListener() {
                @Override
                public void onPageEnter(KsContentPage.ContentItem contentItem) {
                    LogUtil.debug("TestFeedFragment", "onPageEnter: ");
                }

                @Override
                public void onPageLeave(KsContentPage.ContentItem contentItem) {
                    LogUtil.debug("TestFeedFragment", "onPageLeave: ");
                }

                @Override
                public void onPagePause(KsContentPage.ContentItem contentItem) {
                    LogUtil.debug("TestFeedFragment", "onPagePause: ");
                }

                @Override
                public void onPageResume(KsContentPage.ContentItem contentItem) {
                    LogUtil.debug("TestFeedFragment", "onPageResume: ");
                }
            });
        } else {
            LogUtil.warn("TestFeedFragment", "loadKSVideoPage: 未初始快手SDK或不是内容SDK");
            noSDK("kuaishou");
        }
    }

    /**
     * Only the position id goes into the arguments, under KEY_POS_ID.
     */
    public static ODVideoFeedFragment newInstance(String posId) {
        Bundle bundle = new Bundle();
        ODVideoFeedFragment fragment = new ODVideoFeedFragment();
        bundle.putString(KEY_POS_ID, posId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        if (ksFeedPage != null) {
            return ksFeedPage.onBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.od_fragment_video_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        httpPosId(new Callback<String>() {

            @Override
            public void onResponse(String type, String posId) {
                try {
                    // A posId that is not a number throws NumberFormatException, which the catch
                    // only prints. No page is loaded and nothing is logged through LogUtil.
                    long ksPosId = Long.parseLong(posId);
                    if (getMActivity() == null) return;
                    getMActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            loadKsFeedPage(ksPosId);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int videoType() {
        return 1;
    }
}
