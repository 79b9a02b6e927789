/*
 * Hosts a short-drama feed in a fragment and picks one of two content SDKs at runtime. After the
 * view exists, readArguments loads the counts, reward ad id and padding flags that newInstance
 * stored. httpPosId then delivers a type and position id: "kuaishou" loads a KsTubePage into
 * fl_container, and "chuanshanjia" adds a DJX drama-home widget into fl. Both paths gate locked
 * episodes behind a rewarded video from OSETRewardVideoCache and report unlocks through
 * notifySDKRewardSuccess. Back presses go to the tube page, while pause, resume, hidden,
 * visibility and destroy go to the DJX widget, each skipped while its field is still null.
 */
package com.kc.openset.vc;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.kc.openset.OSETConfig;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.R;
import com.kc.openset.ad.OSETRewardVideoCache;
import com.kc.openset.listener.OSETUnlockEpisodesListener;
import com.kc.openset.util.LogUtil;
import com.kc.openset.util.SdkFlags;
import com.kc.openset.vc.base.ODHomeBaseFragment;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsTubePage;
import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;
import com.od.helper.ChuanShanJiaSdkHelper;
import com.od.helper.KsSdkHelper;
import com.od.helper.TubeParamFactory;
import com.od.helper.ScreenUtil;
import com.od.statusbar.StatusBarUtils;

import java.util.Map;

public class ODVideoTubeFragment extends ODHomeBaseFragment {
    /**
     * Set only by loadKSTubePage; while it is null, onBackPressed falls back to the base class.
     */
    private KsTubePage tubePage;
    private KSTubeParam tubeParam;
    /**
     * Set only by loadTTTubePage; every lifecycle forward below checks it for null first.
     */
    private IDJXWidget djxWidget;

    /**
     * Position id of the rewarded video shown before an unlock; stays empty unless the arguments
     * supply one.
     */
    private String rewardAdId = "";

    /**
     * Episodes playable before the first unlock; readArguments replaces zero or negative values
     * with 5.
     */
    private int freeEpisodeCount = 5;

    /**
     * Episodes opened by one rewarded video; a value of 0 passed to newInstance still ends up as 3
     * after readArguments.
     */
    private int unlockEpisodeCount = 3;

    /**
     * Shared by the DJX ad listener: reset when an ad is requested, set in onReward and read in
     * onClose, so the unlock is confirmed only if the reward arrived before the ad closed.
     */
    private boolean rewardGranted = false;

    /**
     * Read in applyTopPadding to add title-bar and status-bar height to the container's top
     * padding.
     */
    private boolean adaptTitleBar;
    private boolean adaptStatusBar;

    /**
     * Copies the settings from the fragment arguments; with no bundle, the field initializers
     * stay. Because the clamps follow the reads, a missing key and a non-positive value both end
     * at the same default.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            rewardAdId = args.getString("KEY_REWARD_AD_ID", "");
            freeEpisodeCount = args.getInt("KEY_FREE_EPISODE_COUNT", 5);
            unlockEpisodeCount = args.getInt("KEY_UNLOCK_EPISODE_COUNT", 3);
            unlockEpisodeCount = unlockEpisodeCount > 0 ? unlockEpisodeCount : 3;
            freeEpisodeCount = freeEpisodeCount > 0 ? freeEpisodeCount : 5;
            adaptTitleBar = args.getBoolean("KEY_NEED_ADAPTER_TITLE_BAR", false);
            adaptStatusBar = args.getBoolean("KEY_NEED_ADAPTER_STATUS_BAR", false);
        }
    }

    /**
     * Builds the bundle that readArguments reads back; the string keys on both sides must match,
     * and posId goes under the base class's KEY_POS_ID rather than a literal.
     */
    public static ODVideoTubeFragment newInstance(String posId, String rewardAdId, int freeEpisodeCount, int unlockEpisodeCount, boolean adaptTitleBar, boolean adaptStatusBar) {
        Bundle args = new Bundle();
        ODVideoTubeFragment fragment = new ODVideoTubeFragment();
        args.putString(KEY_POS_ID, posId);
        args.putString("KEY_REWARD_AD_ID", rewardAdId);
        args.putInt("KEY_FREE_EPISODE_COUNT", freeEpisodeCount);
        args.putInt("KEY_UNLOCK_EPISODE_COUNT", unlockEpisodeCount);
        args.putBoolean("KEY_NEED_ADAPTER_TITLE_BAR", adaptTitleBar);
        args.putBoolean("KEY_NEED_ADAPTER_STATUS_BAR", adaptStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int videoType() {
        return 3;
    }

    /**
     * Passes the unlocked episode count to the app-wide OSETConfig.unlockEpisodesListener when one
     * is registered; the log message is built either way. Both SDK paths call this with
     * unlockEpisodeCount after a reward.
     */
    private void notifySDKRewardSuccess(int episodeCount) {
        String unlockMsg = "解锁" + episodeCount + "集剧集";
        Log.d("TestKSTube", "notifySDKRewardSuccess: " + unlockMsg);
        OSETUnlockEpisodesListener l = OSETConfig.unlockEpisodesListener;
        if (l != null) {
            l.onUnlockSuccess(episodeCount);
        }
    }

    /**
     * Needs both the content-SDK flag and an initialized helper; otherwise it logs and calls noSDK
     * with "kuaishou". The page fragment replaces whatever sits in fl_container, so a second call
     * swaps in a new page and overwrites tubePage.
     */
    private void loadKSTubePage(long posId) {
        if (SdkFlags.hasKsContent && KsSdkHelper.isInitialized()) {
            KsScene scene = KsSdkHelper.sceneBuilder(posId).build();
            // The free and per-unlock counts from the arguments go into the tube parameters kept
            // in tubeParam.
            tubeParam = TubeParamFactory.create(false, freeEpisodeCount, unlockEpisodeCount);
            tubePage = KsSdkHelper.getLoadManager().loadTubePage(scene, tubeParam);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, tubePage.getFragment())
                    .commitAllowingStateLoss();
            tubePage.setPageInteractListener(new KsTubePage.InteractListener() {
                @Override
                public boolean isNeedBlock(KsContentPage.ContentItem tubeItem) {
                    // Decides per item from tubeData.isLocked() alone; the counts held in
                    // tubeParam are not consulted here.
                    return tubeItem.tubeData.isLocked();
                }

                @Override
                public void onTubeChannelClick(KSTubeChannelData tubeChannelData) {
                    // 合集频道点击回调
                    Log.d("TestKSTube", "onTubeChannelClick: " + tubeChannelData);
                }

                @Override
                public void showAdIfNeeded(Activity activity, KsContentPage.ContentItem tubeContentItem, KsTubePage.RewardCallback rewardCallback) {
                    Log.d("TestKSTube", "showAdIfNeeded: " + rewardAdId);
                    // 展示激励广告，获得奖励后调用 rewardCallback.onRewardArrived
                    OSETRewardVideoCache.getInstance().setPosId(rewardAdId).setOSETVideoListener(new OSETVideoListener() {
                        @Override
                        public void onClose(String sdkChannel) {

                        }

                        @Override
                        public void onError(String code, String msg) {

                        }

                        @Override
                        public void onLoad() {

                        }

                        @Override
                        public void onShow(String s) {

                        }

                        @Override
                        public void onClick() {

                        }

                        @Override
                        public void onVideoStart() {

                        }

                        @Override
                        public void onVideoEnd(String sdkChannel) {

                        }

                        @Override
                        public void onReward(String sdkChannel, int reward) {
                            // 获得奖励，调用 rewardCallback.onRewardArrived
                            LogUtil.info("TestKSTube", "短剧广告激励视频解锁成功");
                            // The page is told first so the item opens, and the app listener is
                            // then notified separately. Unlike the DJX path, the grant happens as
                            // soon as onReward fires, without waiting for the ad to close.
                            rewardCallback.onRewardArrived();
                            // 需要手动下发奖励
                            notifySDKRewardSuccess(unlockEpisodeCount);
                        }

                        @Override
                        public void onServiceResponse(int code) {

                        }
                    }).showAd(activity);
                }
            });
        } else {
            LogUtil.error("TestKSTube", "loadKSTubePage: 未初始快手SDK或不是内容SDK");
            noSDK("kuaishou");
        }
    }

    /**
     * Sums the optional title-bar and status-bar heights into the top padding. For example, if
     * dp2px turns 48dp into 144px and the status bar is 72px, both flags give 216px. Left, right
     * and bottom are set to 0, replacing any padding from the layout.
     */
    private void applyTopPadding(View view) {
        int paddingTop = 0;
        if (adaptTitleBar) {
            int titleBarHeight = ScreenUtil.dp2px(getContext(), 48.0F);
            paddingTop += titleBarHeight;
        }
        if (adaptStatusBar) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
            paddingTop += statusBarHeight;
        }
        view.setPadding(0, paddingTop, 0, 0); // 仅调整顶部
    }

    /**
     * Builds the drama config from freeEpisodeCount and an unlock listener, then a drama-home
     * widget around it. In that listener, unlockFlowStart confirms an ad-based unlock of
     * unlockEpisodeCount episodes without asking the user, and showCustomAd plays the rewarded
     * video whose result goes back through customAdCallback.
     */
    private IDJXWidget createDjxWidget() {
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(
                DJXDramaUnlockAdMode.MODE_SPECIFIC, freeEpisodeCount,
                new IDJXDramaUnlockListener() {
                    @Override
                    public void showCustomAd(DJXDrama djxDrama, CustomAdCallback customAdCallback) {
                        // 显示激励广告
                        LogUtil.debug("TestKSTube", "showCustomAd: " + rewardAdId);
                        // rewardGranted is one field for all requests, so each ad starts at false,
                        // and a close that comes before onReward reports nothing.
                        rewardGranted = false; // 重置奖励发放状态
                        OSETRewardVideoCache.getInstance().setPosId(rewardAdId).setOSETVideoListener(new OSETVideoListener() {
                            @Override
                            public void onClose(String sdkChannel) {
                                // Verification waits for the close: onReward only sets the flag,
                                // so onRewardVerify(true) and the app notification are sent
                                // together when a rewarded ad closes.
                                if (rewardGranted) {
                                    // 已获得奖励，关闭广告时通知解锁成功
                                    customAdCallback.onRewardVerify(new DJXRewardAdResult(true, null));
                                    // 需要手动下发奖励
                                    notifySDKRewardSuccess(unlockEpisodeCount);
                                }
                            }

                            @Override
                            public void onError(String code, String msg) {
                                // An error reports verification as failed, and no app notification
                                // is sent.
                                customAdCallback.onRewardVerify(new DJXRewardAdResult(false, null));

                            }

                            @Override
                            public void onLoad() {

                            }

                            @Override
                            public void onShow(String s) {

                            }

                            @Override
                            public void onClick() {

                            }

                            @Override
                            public void onVideoStart() {

                            }

                            @Override
                            public void onVideoEnd(String sdkChannel) {

                            }

                            @Override
                            public void onReward(String sdkChannel, int reward) {
                                LogUtil.debug("TestKSTube", "短剧广告激励视频解锁成功");
                                rewardGranted = true;
                                // Hands the reward amount to customAdCallback.onShow as a string;
                                // verification itself waits for onClose.
                                customAdCallback.onShow(String.valueOf(reward));


                            }

                            @Override
                            public void onServiceResponse(int code) {

                            }
                        }).showAd(getMActivity());
                    }

                    @Override
                    public void unlockFlowStart(DJXDrama dramaInfo, IDJXDramaUnlockListener.UnlockCallback unlockCallback, Map<String, ?> commonParams) {
                        // Confirms at once for dramaInfo.id with METHOD_AD and unlockEpisodeCount,
                        // which is 3 episodes per ad by default; the remaining constructor
                        // arguments are fixed.
                        unlockCallback.onConfirm(new DJXDramaUnlockInfo(dramaInfo.id, unlockEpisodeCount, DJXDramaUnlockMethod.METHOD_AD, false, "", false));
                        LogUtil.debug("TestKSTube", "unlockFlowStart: " + dramaInfo);
                    }

                    @Override
                    public void unlockFlowEnd(DJXDrama djxDrama, IDJXDramaUnlockListener.UnlockErrorStatus unlockErrorStatus, Map<String, ?> map) {
                        LogUtil.debug("TestKSTube", "unlockFlowEnd: " + djxDrama);
                    }
                }
        );

        return DJXSdk.factory().createDramaHome(
                DJXWidgetDramaHomeParams.obtain(config)
                        .showPageTitle(false)
                        .showChangeBtn(true)
                        .showBackBtn(false).listener(new IDJXDramaHomeListener() {
                            @Override
                            public void onItemClick(DJXDrama drama, Map<String, Object> params) {
                                super.onItemClick(drama, params);
                                // super runs first; the log line is written only when both the
                                // drama and params are present.
                                if (drama == null || params == null) {
                                    return;
                                }
                                LogUtil.debug("TestKSTube", "onItemClick Drama: " + drama + ", CommonParams = " + params);
                            }
                        })
        );
    }

    /**
     * Checks only the helper's initialization, not SdkFlags, and adds the widget to fl instead of
     * replacing the contents of fl_container, so repeated calls stack widget fragments.
     */
    private void loadTTTubePage() {
        if (!ChuanShanJiaSdkHelper.isInitialized()) {
            LogUtil.error("TestKSTube", "loadTTTubePage: 穿山甲短剧SDK未初始化");
            noSDK("chuanshanjia");
            return;
        }
        djxWidget = createDjxWidget();
        if (djxWidget != null) {
            // Copies the current visibility hint to the new widget fragment, because
            // setUserVisibleHint calls made before the widget existed were not forwarded.
            djxWidget.getFragment().setUserVisibleHint(this.getUserVisibleHint());
            // commitAllowingStateLoss, as on the Kuaishou path: this runs from the async
            // position-id callback, which may arrive after state is saved.
            getChildFragmentManager().beginTransaction().add(R.id.fl, djxWidget.getFragment()).commitAllowingStateLoss();
        }
    }

    /**
     * The tube page gets the first chance to consume a back press; the DJX widget gets none, so on
     * that path the base class handles every press.
     */
    @Override
    public boolean onBackPressed() {

        if (tubePage != null) {
            return tubePage.onBackPressed();
        }

        return super.onBackPressed();
    }

    /**
     * Destroys the DJX widget after the base teardown; the tube page gets no matching call here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (djxWidget != null) {
            djxWidget.destroy();
        }
    }

    /**
     * The widget fragment is a child of this one, yet hidden, pause, resume and visibility changes
     * are also passed to it directly by these overrides.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (djxWidget != null) {
            djxWidget.getFragment().onHiddenChanged(hidden);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (djxWidget != null) {
            djxWidget.getFragment().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (djxWidget != null) {
            djxWidget.getFragment().onResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (djxWidget != null) {
            djxWidget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * The layout must contain fl_layout, fl_container and fl, which are looked up later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.od_fragment_video_tube, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Arguments are read here and not in onCreate, so the fields keep their defaults until the
     * view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 读取配置
        readArguments();
        // Padding is applied to fl_layout, not to fl_container or fl, which hold the SDK pages.
        View flLayout = view.findViewById(R.id.fl_layout);
        applyTopPadding(flLayout);

        // Both branches post to the UI thread through runOnUiThread before touching fragments,
        // because the callback comes from the async position-id lookup.
        httpPosId((type, posId) -> {
            try {
                // The id is parsed before the switch, so a non-numeric posId throws into the catch
                // and loads neither page, even for "chuanshanjia", which never uses the parsed
                // value.
                long ksPosId = Long.parseLong(posId);
                // When getMActivity returns null, the callback returns without loading anything.
                if (getMActivity() == null) return;
                // Types other than the two cases are ignored, and nothing is loaded.
                switch (type) {
                    case "kuaishou":
                        getMActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadKSTubePage(ksPosId);
                            }
                        });
                        break;
                    case "chuanshanjia":
                        getMActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadTTTubePage();
                            }
                        });
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });


    }
}
