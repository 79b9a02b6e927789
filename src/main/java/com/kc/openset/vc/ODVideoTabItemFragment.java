/*
 * Shows a Kuaishou horizontal feed page inside the fl_container slot. After the view is created,
 * httpPosId returns a position id string, which is parsed to a long and handed to loadKsTabPage on
 * the UI thread. That method builds a scene, loads the horizontal feed page, binds its listeners
 * and then swaps its fragment into the container. The channel type from the callback is not
 * checked, so Kuaishou is the only source.
 */
package com.kc.openset.vc;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kc.openset.R;
import com.kc.openset.util.LogUtil;
import com.kc.openset.util.SdkFlags;
import com.kc.openset.vc.base.ODHomeBaseFragment;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsHorizontalFeedPage;
import com.kwad.sdk.api.KsScene;
import com.od.helper.KsSdkHelper;

public class ODVideoTabItemFragment extends ODHomeBaseFragment {

    private KsHorizontalFeedPage ksHorizontalFeedPage;

    public static ODVideoTabItemFragment newInstance(String pos) {
        ODVideoTabItemFragment fragment = new ODVideoTabItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_POS_ID, pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run after ksHorizontalFeedPage is assigned, since it calls through that field. Both
     * listeners only write debug logs: the view-control one when the SDK adds or removes a view,
     * and the page one on enter, leave, pause and resume, with the item.
     */
    private void bindPageListeners() {
        ksHorizontalFeedPage.setExternalViewControlListener(new KsContentPage.ExternalViewControlListener() {
            @Override
            public void addView(ViewGroup viewGroup) {
                Log.d("TestTabItemFragment", "addView");
            }

            @Override
            public void removeView(ViewGroup viewGroup) {
                Log.d("TestTabItemFragment", "removeView");
            }
        });

        ksHorizontalFeedPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                Log.d("TestTabItemFragment", "onPageEnter item=" + contentItem);
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                Log.d("TestTabItemFragment", "onPageLeave item=" + contentItem);
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                Log.d("TestTabItemFragment", "onPagePause item=" + contentItem);
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                Log.d("TestTabItemFragment", "onPageResume item=" + contentItem);
            }
        });
    }

    private void loadKsTabPage(long posId) {
        // Loading needs the Kuaishou content flag and an initialized SDK; otherwise a warning is
        // logged and noSDK receives "kuaishou".
        if (SdkFlags.hasKsContent && KsSdkHelper.isInitialized()) {
            KsScene scene = KsSdkHelper.sceneBuilder(posId)
                    .build();
            ksHorizontalFeedPage = KsSdkHelper.getLoadManager().loadHorizontalFeedPage(scene);
            // Listeners are bound before the commit, so they are in place when the page fragment
            // is attached.
            bindPageListeners();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, ksHorizontalFeedPage.getFragment())
                    .commitAllowingStateLoss();
        } else {
            LogUtil.warn("TestTabItemFragment", "loadKSVideoPage: 未初始快手SDK或不是内容SDK");
            noSDK("kuaishou");
        }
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
                    // A non-numeric posId throws here and is only printed by the catch, so the tab
                    // stays empty. With no activity from getMActivity, nothing is posted.
                    long ksPosId = Long.parseLong(posId);
                    if (getMActivity() == null) return;
                    getMActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            loadKsTabPage(ksPosId);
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
        return 2;
    }
}
