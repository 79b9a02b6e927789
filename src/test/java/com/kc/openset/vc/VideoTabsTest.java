/*
 * Robolectric tests of the single video tabs hosted in a plain FragmentActivity. Each of the
 * recommend, popular, discover and tube fragments asks the stub server for its config, reports to
 * an OSETLoadVideoListener, then puts a Kuaishou page or a Pangle widget in its container. setUp
 * starts the three content SDKs, and a test can switch one off through TestSupport.setStatic.
 * Tests fire the listeners of the pages and widgets the SDKs recorded. They check load results in
 * loads, video callbacks in videoEvents, and how a rewarded video unlocks drama episodes through
 * OSETConfig.unlockEpisodesListener.
 */
package com.kc.openset.vc;

import static com.kc.openset.TestSupport.waitFor;
import static com.kc.openset.vc.VideoHomeTest.lastPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidget;
import com.kc.openset.GlobalData;
import com.kc.openset.OSETConfig;
import com.kc.openset.R;
import com.kc.openset.TestSupport;
import com.kc.openset.ad.OSETRewardVideoCache;
import com.kc.openset.listener.OSETLoadVideoListener;
import com.kc.openset.vc.base.ODHomeBaseFragment;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsFeedPage;
import com.kwad.sdk.api.KsHorizontalFeedPage;
import com.kwad.sdk.api.KsTubePage;
import com.kwad.sdk.api.tube.KSTubeData;
import com.od.statusbar.StatusBarUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoTabsTest {
    /**
     * Entries read "success:type" or "code:message". Tests clear the list before each show, since
     * show waits for it to be non-empty.
     */
    final List<String> loads = new ArrayList<>();
    final List<String> videoEvents = new ArrayList<>();
    /**
     * Replaced by a second activity in the drama test, so later adds go to that newest host.
     */
    FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        KsAdSDK.init(RuntimeEnvironment.getApplication());
        DPSdk.start(RuntimeEnvironment.getApplication());
        DJXSdk.start(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Shows the tab in a host's activity, with a load listener, and waits for the config answer. */
    <T extends ODHomeBaseFragment> T show(T tab) {
        add(tab);
        // The config request answers on another thread, and this wait idles the main looper until
        // its result reaches the listener. The SDK page may come later still, which lastPage waits
        // for.
        waitFor("the config answer", () -> !loads.isEmpty());
        return tab;
    }

    /** Adds the tab to the host's activity with a load listener; its config request is then under way. */
    void add(ODHomeBaseFragment tab) {
        tab.setOSETLoadVideoListener(new OSETLoadVideoListener() {
            @Override
            public void loadSuccess(int type) {
                loads.add("success:" + type);
            }

            @Override
            public void loadFailure(int code, String message) {
                loads.add(code + ":" + message);
            }
        });
        // commitNow attaches the tab at once, which starts its config request before add returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    static Fragment child(Fragment tab, int id) {
        return tab.getChildFragmentManager().findFragmentById(id);
    }

    /**
     * Builds the tab's extras from a config with only the recommend position set.
     */
    static ODVCExtras extras(String posId) {
        com.kc.openset.VideoContentConfig config = new com.kc.openset.VideoContentConfig();
        config.setPosIdRecommend(posId);
        return new ODVCExtras(config);
    }

    OSETVCVideoListener recorder() {
        return new OSETVCVideoListener() {
            public void onVideoPlayStart(int index, boolean isHorizontalVideo, String videoId) {
                videoEvents.add("start:" + index + ":" + videoId);
            }

            public void onVideoPlayCompleted(int index, boolean isHorizontalVideo, String videoId) {
                videoEvents.add("completed");
            }

            public void onVideoPlayError(int index, boolean isHorizontalVideo, String videoId, int code, int type) {
            }

            public void onVideoPlayPaused(int index, boolean isHorizontalVideo, String videoId) {
                videoEvents.add("paused");
            }

            public void onVideoPlayResume(int index, boolean isHorizontalVideo, String videoId) {
                videoEvents.add("resume");
            }
        };
    }

    @Test
    public void recommendTabShowsTheChannelsPage() throws Exception {
        ODVideoContentFragment ks = show(ODVideoContentFragment.newInstance(extras("1001")));
        KsContentPage page = lastPage(KsContentPage.class);
        assertEquals(90010001L, page.scene.posId);
        assertSame(page.getFragment(), child(ks, R.id.fl_container));
        // The recommend tab reports type 0; below, popular gives 1, discover 2 and a drama home 3.
        assertEquals("success:0", loads.get(0));

        loads.clear();
        ODVideoContentFragment pangle = ODVideoContentFragment.newInstance(extras("1002"));
        // The same fragment with position 1002 holds a Pangle draw widget instead of a Kuaishou
        // page, so the container is waited on and the widget is taken from the newest entry in
        // DPSdk's list.
        show(pangle.setFragmentVideoListener(recorder()));
        waitFor("the widget", () -> child(pangle, R.id.fl_container) != null);
        IDPWidget widget = DPSdk.widgets.get(DPSdk.widgets.size() - 1);
        assertSame(widget.getFragment(), child(pangle, R.id.fl_container));
        Map<String, Object> video = new HashMap<>();
        video.put("index", 2);
        video.put("group_id", 77L);
        // The four callbacks check ChuanShanJiaSdkHelper's forwarding: index 2 and group 77L reach
        // the recorder as start:2:77.
        widget.params.listener.onDPVideoPlay(video);
        widget.params.listener.onDPVideoPause(video);
        widget.params.listener.onDPVideoContinue(video);
        widget.params.listener.onDPVideoCompletion(video);
        assertEquals(List.of("start:2:77", "paused", "resume", "completed"), videoEvents);
        host.getSupportFragmentManager().beginTransaction().remove(pangle).commitNow();
        // Removing the tab destroys its widget.
        assertTrue(widget.destroyed);

        // The tab is left after its config answer came and before the posted Kuaishou load ran:
        // the load then commits nothing, without a throw.
        loads.clear();
        ODVideoContentFragment left = ODVideoContentFragment.newInstance(extras("1001"));
        add(left);
        // Sleeping, unlike waitFor, does not idle the main looper. The answer is recorded while
        // the load it posts stays queued until the idle after the removal.
        for (int i = 0; i < 250 && loads.isEmpty(); i++) Thread.sleep(20);
        host.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("success:0", loads.get(0));
    }

    @Test
    public void missingSdkShowsTheHint() {
        // A null load manager is what makes KsSdkHelper.isInitialized false.
        TestSupport.setStatic(KsAdSDK.class, "loadManager", null);
        ODVideoContentFragment tab = show(ODVideoContentFragment.newInstance(extras("1001")));
        TextView hint = tab.getView().findViewById(R.id.tv_not_sdk);
        waitFor("the hint", () -> hint.getVisibility() == View.VISIBLE);
        assertEquals("没有集成快手内容sdk，请检查后重试", hint.getText().toString());

        // Clearing DPSdk's started flag is enough to make ChuanShanJiaSdkHelper.isInitialized
        // false, since it needs both SDKs; the tube for 1002 then shows the Pangle hint.
        TestSupport.setStatic(DPSdk.class, "started", false);
        ODVideoTubeFragment tube = show(ODVideoTubeFragment.newInstance("1002", "r1", 0, 0, false, false));
        TextView tubeHint = tube.getView().findViewById(R.id.tv_not_sdk);
        waitFor("the hint", () -> tubeHint.getVisibility() == View.VISIBLE);
        assertEquals("没有集成穿山甲内容sdk或初始化失败，请检查后重试", tubeHint.getText().toString());
    }

    @Test
    public void configFailuresReachTheLoadListenerWithTheirCodes() throws Exception {
        // Each case pairs a position id with the load result its config answer gives, and the
        // position serves as the assertion message; 1004 shows a code 1 answer reaching
        // loadFailure with its message.
        String[][] cases = {
                {"1003", "70002:未能匹配到合适的入口组件"},
                {"1004", "1:success"},
                {"9999", "40004:广告位不存在"},
        };
        for (String[] c : cases) {
            loads.clear();
            show(ODVideoContentFragment.newInstance(extras(c[0])));
            assertEquals(c[0], c[1], loads.get(0));
        }
        loads.clear();
        // A body that is not JSON gives a 71000 failure.
        GlobalData.configUrl = TestSupport.server().address() + "/report/not-json";
        show(ODVideoFeedFragment.newInstance("1001"));
        assertTrue(loads.get(0), loads.get(0).startsWith("71000:"));

        loads.clear();
        // With no server behind this URL the request itself fails, giving 70001.
        GlobalData.configUrl = "http://127.0.0.1:1/config";
        show(ODVideoTabItemFragment.newInstance("1001"));
        assertTrue(loads.get(0), loads.get(0).startsWith("70001:"));

        loads.clear();
        // Calling server() again restores the config URL; a finished host then gives 70070 instead
        // of a page.
        TestSupport.server();
        host.finish();
        show(ODVideoContentFragment.newInstance(extras("1003")));
        assertEquals("70070:activity已经被关闭", loads.get(0));
    }

    @Test
    public void popularAndDiscoverTabsShowKuaishouFeeds() {
        ODVideoFeedFragment feed = show(ODVideoFeedFragment.newInstance("1001"));
        KsFeedPage feedPage = lastPage(KsFeedPage.class);
        assertSame(feedPage.getFragment(), child(feed, R.id.fl_container));
        assertEquals("success:1", loads.get(0));

        loads.clear();
        ODVideoTabItemFragment discover = show(ODVideoTabItemFragment.newInstance("1001"));
        KsHorizontalFeedPage tabPage = lastPage(KsHorizontalFeedPage.class);
        assertSame(tabPage.getFragment(), child(discover, R.id.fl_container));
        assertTrue(tabPage.pageListener != null && tabPage.externalViewControlListener != null);
        assertEquals("success:2", loads.get(0));
    }

    @Test
    public void kuaishouTubeUnlocksLockedItemsThroughTheRewardedVideo() {
        List<Integer> unlocked = new ArrayList<>();
        OSETConfig.unlockEpisodesListener = unlocked::add;
        // Passing 0 free and -1 unlock episodes leaves the page with 5 and 3, as checked below.
        ODVideoTubeFragment tube = show(ODVideoTubeFragment.newInstance("1001", "r1", 0, -1, true, true));
        KsTubePage page = lastPage(KsTubePage.class);
        assertSame(page.getFragment(), child(tube, R.id.fl_container));
        assertEquals(5, page.param.freeEpisodeCount);
        assertEquals(3, page.param.unlockEpisodeCount);
        int density = (int) host.getResources().getDisplayMetrics().density;
        // The content sits below a 48 dp bar plus the status bar; the test truncates the density
        // to an int before scaling 48.
        assertEquals(48 * density + StatusBarUtils.getStatusBarHeight(host), tube.getView().findViewById(R.id.fl_layout).getPaddingTop());

        KsContentPage.ContentItem item = new KsContentPage.ContentItem();
        item.tubeData = new KSTubeData(true);
        // isNeedBlock follows the flag the item's tube data was built with.
        assertTrue(page.interactListener.isNeedBlock(item));
        item.tubeData = new KSTubeData(false);
        assertFalse(page.interactListener.isNeedBlock(item));
        List<String> rewards = new ArrayList<>();
        // Without a granted reward the callback does not run. After grantNextReward one call runs
        // it and passes the unlock count 3 to the unlock listener.
        page.interactListener.showAdIfNeeded(host, item, () -> rewards.add("arrived"));
        assertEquals(Collections.emptyList(), rewards);
        OSETRewardVideoCache.getInstance().grantNextReward();
        page.interactListener.showAdIfNeeded(host, item, () -> rewards.add("arrived"));
        assertEquals(List.of("arrived"), rewards);
        assertEquals(List.of(3), unlocked);
    }

    @Test
    public void pangleDramaHomeUnlocksWithTheCustomAd() throws Exception {
        List<Integer> unlocked = new ArrayList<>();
        OSETConfig.unlockEpisodesListener = unlocked::add;
        // Position 1002 opens the Pangle drama home with 2 free and 4 to unlock. Here the content
        // gets no top padding.
        ODVideoTubeFragment tube = show(ODVideoTubeFragment.newInstance("1002", "r1", 2, 4, false, false));
        waitFor("the drama home", () -> child(tube, R.id.fl) != null);
        IDJXWidget widget = DJXSdk.widgets.get(DJXSdk.widgets.size() - 1);
        assertSame(widget.getFragment(), child(tube, R.id.fl));
        assertEquals(2, widget.params.detailConfig.freeSet);
        assertEquals(0, tube.getView().findViewById(R.id.fl_layout).getPaddingTop());
        IDJXDramaUnlockListener unlock = widget.params.detailConfig.unlockListener;
        DJXDrama drama = new DJXDrama();
        drama.id = 42;
        List<DJXDramaUnlockInfo> confirmed = new ArrayList<>();
        // unlockFlowStart confirms at once with the drama's id 42 and the lock count 4.
        unlock.unlockFlowStart(drama, confirmed::add, new HashMap<>());
        assertEquals(42, confirmed.get(0).dramaId);
        assertEquals(4, confirmed.get(0).lockSet);

        List<String> ad = new ArrayList<>();
        IDJXDramaUnlockListener.CustomAdCallback callback = new IDJXDramaUnlockListener.CustomAdCallback() {
            public void onShow(String extra) {
                ad.add("show");
            }

            public void onRewardVerify(DJXRewardAdResult result) {
                ad.add("verify:" + result.verified);
            }
        };
        // With no reward granted, the ad is not shown, verification is false and nothing is
        // unlocked.
        unlock.showCustomAd(drama, callback);
        assertEquals(List.of("verify:false"), ad);
        assertEquals(Collections.emptyList(), unlocked);
        ad.clear();
        OSETRewardVideoCache.getInstance().grantNextReward();
        // With a reward granted, the callback gets show and then a verified result, and 4 episodes
        // are unlocked.
        unlock.showCustomAd(drama, callback);
        assertEquals(List.of("show", "verify:true"), ad);
        assertEquals(List.of(4), unlocked);

        // The config answer comes after the host was paused, saved and stopped: the drama home is
        // still added, without a throw. The answer's posted task waits, since only idling runs it.
        loads.clear();
        ActivityController<FragmentActivity> away = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = away.get();
        ODVideoTubeFragment late = ODVideoTubeFragment.newInstance("1002", "r1", 2, 4, false, false);
        add(late);
        for (int i = 0; i < 250 && loads.isEmpty(); i++) Thread.sleep(20);
        // The load reports type 3 before the drama home is in place.
        assertEquals("success:3", loads.get(0));
        away.pause().saveInstanceState(new Bundle()).stop();
        waitFor("the late drama home", () -> child(late, R.id.fl) != null);
    }
}
