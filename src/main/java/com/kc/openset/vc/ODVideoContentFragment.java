/*
 * Hosts a short-video page from one of two content SDKs inside the fl_container slot. After the
 * view is created, httpPosId reports a channel type and a position id string, and work moves to
 * the UI thread. There, "kuaishou" builds a Kuaishou content page and "chuanshanjia" creates a
 * widget, and the loaded page's fragment replaces whatever is in the container. Lifecycle,
 * hidden-state and visibility callbacks are passed on to the widget's fragment, and back presses
 * go to the Kuaishou page once one exists.
 */
package com.kc.openset.vc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.IDPWidget;
import com.kc.openset.R;
import com.kc.openset.util.LogUtil;
import com.kc.openset.util.SdkFlags;
import com.kc.openset.vc.base.ODHomeBaseFragment;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.od.helper.ChuanShanJiaSdkHelper;
import com.od.helper.KsSdkHelper;

public class ODVideoContentFragment extends ODHomeBaseFragment {

    private KsContentPage ksContentPage;
    private IDPWidget ttWidget;

    /**
     * Loads only when the Kuaishou content flag is set and the SDK reports initialized; otherwise
     * it logs a warning and reports the channel through noSDK.
     */
    private void loadKuaishouPage(long posId) {
        if (SdkFlags.hasKsContent && KsSdkHelper.isInitialized()) {
            KsScene scene = KsSdkHelper.sceneBuilder(posId)
                    .build();
            ksContentPage = KsSdkHelper.getLoadManager().loadContentPage(scene);
            ksContentPage.setAddSubEnable(true);

            // The fragment may have been detached before this posted load ran; committing then
            // would fail.
            if (!isAdded()) return;
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, ksContentPage.getFragment())
                    .commitAllowingStateLoss();

            // The video listener is attached only when a fragment listener was given. The load
            // listener below only logs load errors and ignores start and finish.
            if (mFragmentListener != null) ksContentPage.setVideoListener(getKsVideoListener());
            ksContentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
                @Override
                public void onLoadError(KsContentPage ksContentPage, String s) {
                    LogUtil.debug("TestContentFragment", "onLoadError: " + ksContentPage + " , " + s);
                }

                @Override
                public void onLoadFinish(KsContentPage ksContentPage, int i) {
                }

                @Override
                public void onLoadStart(KsContentPage ksContentPage, int i) {
                }
            });
        } else {
            LogUtil.warn("TestContentFragment", "loadKSVideoPage: 未初始快手SDK或不是内容SDK");
            noSDK("kuaishou");
        }
    }

    private void loadChuanshanjiaPage() {
        if (!ChuanShanJiaSdkHelper.isInitialized()) {
            LogUtil.warn("TestContentFragment", "loadTTVideoPage: 穿山甲短视频SDK未初始化");
            noSDK("chuanshanjia");
            return;
        }

        // The widget is built with the same fragment listener, and a null widget ends the method
        // with nothing added. Its fragment gets this fragment's current visibility hint before it
        // is attached, because setUserVisibleHint below forwards only later changes.
        ttWidget = ChuanShanJiaSdkHelper.createWidget(mFragmentListener);
        if (ttWidget != null) {
            ttWidget.getFragment().setUserVisibleHint(getUserVisibleHint());
        } else {
            return;
        }
        if (!isAdded()) return;
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_container, ttWidget.getFragment())
                .commitAllowingStateLoss();
    }

    /**
     * Stores the extras under "KEY_EXTRAS" and posIdRecommend under KEY_POS_ID in the same Bundle.
     */
    public static ODVideoContentFragment newInstance(ODVCExtras extras) {
        Bundle bundle = new Bundle();
        ODVideoContentFragment fragment = new ODVideoContentFragment();
        bundle.putSerializable("KEY_EXTRAS", extras);
        bundle.putString(KEY_POS_ID, extras.posIdRecommend);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // Once a Kuaishou page exists, its answer is returned as is, even false. With no Kuaishou
        // page, which includes the chuanshanjia case, the base class decides.
        if (ksContentPage != null) {
            return ksContentPage.onBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.od_fragment_video_content, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 页面销毁
        if (ttWidget != null) ttWidget.destroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {// 需要页面被隐藏的调用
        super.onHiddenChanged(hidden);
        if (ttWidget != null) ttWidget.getFragment().onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ttWidget != null) ttWidget.getFragment().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ttWidget != null) {
            ttWidget.getFragment().onResume();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readExtras();
        // The id is parsed before the channel is checked. A non-numeric id therefore throws here
        // and is logged by the catch, so no page loads, not even the chuanshanjia one, which never
        // uses the id. With no activity from getMActivity, nothing is posted.
        httpPosId((type, posId) -> {
            try {
                long ksPosId = Long.parseLong(posId);
                if (getMActivity() == null) return;
                getMActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Any other type string matches no case and loads nothing.
                        switch (type) {
                            case "kuaishou":
                                loadKuaishouPage(ksPosId);
                                break;
                            case "chuanshanjia":
                                loadChuanshanjiaPage();
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error("TestContentFragment", "排序获取视频内容 -> onResponse: " + e.getMessage());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {// 页面跳转，从一个tab切换到另一个，用这个来控制页面是否可见
        super.setUserVisibleHint(isVisibleToUser);
        if (ttWidget != null) {
            ttWidget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public int videoType() {
        return 0;
    }

    private void readExtras() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            ODVCExtras extras = (ODVCExtras) bundle.getSerializable("KEY_EXTRAS");
        }
    }
}
