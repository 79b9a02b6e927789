/*
 * Robolectric tests of the video-content home activity as a host opens it through
 * OSETVideoContent. They check which tabs appear and in what order, how the back key and back icon
 * finish the home, and how the watch-time reward ring counts while a Kuaishou content page plays.
 * Each test builds a VideoContentConfig and calls open, then drives the content page that the
 * SDK's load manager recorded through that page's video listener. Callbacks reaching the host are
 * recorded in events, which the reward test checks in order.
 */
package com.kc.openset.vc;

import static com.kc.openset.TestSupport.idleSeconds;
import static com.kc.openset.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.kc.openset.GlobalData;
import com.kc.openset.OSETVideoContent;
import com.kc.openset.R;
import com.kc.openset.TestSupport;
import com.kc.openset.VideoContentConfig;
import com.kc.openset.listener.OSETVideoContentListener;
import com.kc.openset.util.CircularProgressView;
import com.kc.openset.vc.home.ODVideoContentHomeActivity;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoHomeTest {
    /**
     * Each callback appends one string, and only start records its arguments, so the tests check
     * the order and count of the others.
     */
    final List<String> events = new ArrayList<>();
    final OSETVideoContentListener listener = new OSETVideoContentListener() {
        @Override
        public void startVideo(int position, boolean isHorizontalVideo, String contentId) {
            events.add("start:" + position + ":" + isHorizontalVideo + ":" + contentId);
        }

        @Override
        public void pauseVideo(int position, boolean isHorizontalVideo, String contentId) {
            events.add("pause");
        }

        @Override
        public void resumeVideo(int position, boolean isHorizontalVideo, String contentId) {
            events.add("resume");
        }

        @Override
        public void endVideo(int position, boolean isHorizontalVideo, String contentId) {
            events.add("end");
        }

        @Override
        public void onTimeOver() {
            events.add("timeOver");
        }

        @Override
        public void onClose() {
            events.add("close");
        }
    };

    /**
     * Starting the stub server also points the news and config URLs at it. Initialising the
     * Kuaishou SDK gives the load manager that records the pages.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        KsAdSDK.init(RuntimeEnvironment.getApplication());
    }

    /** Starts the home as a host app does, through OSETVideoContent, and returns it. */
    ActivityController<ODVideoContentHomeActivity> open(VideoContentConfig config) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start does not show the home itself; it fires an intent from the host. That intent is
        // taken next and the home is built from it through setup, which creates, starts and
        // resumes it.
        OSETVideoContent.getInstance().start(host, config, listener);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ODVideoContentHomeActivity.class, intent).setup();
    }

    /** The newest page of that type; the tabs of one home load theirs in any order. */
    static <T extends KsPage> T lastPage(Class<T> type) {
        // pages is the load manager's live list, so the wait sees pages added by load tasks that
        // run while waitFor idles the main looper.
        List<Object> pages = KsAdSDK.getLoadManager().pages;
        waitFor("a " + type.getSimpleName(), () -> pages.stream().anyMatch(type::isInstance));
        Object last = null;
        // The last match is kept rather than the first, so a page left by an earlier home in the
        // same test is passed over.
        for (Object page : pages) if (type.isInstance(page)) last = page;
        return type.cast(last);
    }

    @Test
    public void homeShowsOneTabPerPositionStartTabBackIconAndBackKey() {
        VideoContentConfig config = new VideoContentConfig();
        config.setPosIdRecommend("1001");
        config.setPosIdPopular("1001");
        config.setPosIdTube("1001");
        config.setPosIdTube2("1002");
        // Four positions give four tabs in a fixed order. The start index 1 is checked against the
        // pager's current item.
        config.setFirstShowTabIndex(1);
        config.setNeedBack(true);
        ODVideoContentHomeActivity home = open(config).get();
        TabLayout tabs = home.findViewById(R.id.tl_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("推荐", "热门", "短剧1", "短剧2"), titles);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_pager)).getCurrentItem());

        // the back key goes to the current tab's page first; with no reward time no ring shows
        tabs.getTabAt(0).select();
        assertEquals(View.GONE, home.findViewById(R.id.rl_down).getVisibility());
        KsContentPage page = lastPage(KsContentPage.class);
        // handlesBack is what the page answers when offered the back key. Flipping it on the same
        // page shows both outcomes: consumed, and passed on to finish the home.
        page.handlesBack = true;
        home.onBackPressed();
        assertFalse(home.isFinishing());
        page.handlesBack = false;
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void onePageHidesTheStripAndTheBackIconCloses() {
        VideoContentConfig config = new VideoContentConfig();
        config.setPosIdDiscover("1001");
        // A start index of 5 is given with just one position; the test checks only that the strip
        // is hidden and, while needBack is unset, so is the back icon.
        config.setFirstShowTabIndex(5);
        ActivityController<ODVideoContentHomeActivity> controller = open(config);
        ODVideoContentHomeActivity home = controller.get();
        assertEquals(View.GONE, home.findViewById(R.id.tl_tabs).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_back).getVisibility());

        config.setNeedBack(true);
        home = open(config).get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_back).getVisibility());
        home.findViewById(R.id.iv_back).performClick();
        assertTrue(home.isFinishing());

        // launched without extras, the page opens on the default settings
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ODVideoContentHomeActivity.launch(caller, null);
        home = Robolectric.buildActivity(ODVideoContentHomeActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.iv_back).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tl_tabs).getVisibility());
    }

    @Test
    public void watchTimeRewardCountsWhilePlayingForItsRounds() {
        VideoContentConfig config = new VideoContentConfig();
        config.setPosIdRecommend("1001");
        // A 3 second reward time over 2 rounds: each round fires onTimeOver once, and the ring
        // hides after the last round.
        config.setRewardDownTime(3);
        config.setRewardCount(2);
        ActivityController<ODVideoContentHomeActivity> controller = open(config);
        ODVideoContentHomeActivity home = controller.get();
        View ring = home.findViewById(R.id.rl_down);
        CircularProgressView progress = home.findViewById(R.id.cpv);
        assertEquals(View.VISIBLE, ring.getVisibility());
        KsContentPage page = lastPage(KsContentPage.class);
        KsContentPage.ContentItem item = new KsContentPage.ContentItem();
        item.position = 4;
        item.materialType = 2;
        item.id = "v4";

        page.videoListener.onVideoPlayStart(item);
        // The repeated start reaches the host twice but counts time once: after 1 second the ring
        // shows 3333, one of 3 seconds.
        page.videoListener.onVideoPlayStart(item);
        idleSeconds(1);
        assertEquals(3333, progress.getProgress());
        page.videoListener.onVideoPlayPaused(item);
        // While paused, 5 idle seconds add nothing to the count.
        idleSeconds(5);
        assertEquals(3333, progress.getProgress());
        page.videoListener.onVideoPlayResume(item);
        // Resuming adds the 2 missing seconds, and 1 + 2 = 3 ends the first round with timeOver.
        // The item with materialType 2 reaches the host with the horizontal flag true.
        idleSeconds(2);
        assertEquals(Arrays.asList("start:4:true:v4", "start:4:true:v4", "pause", "resume", "timeOver"), events);

        // a rotation keeps the page and its count; the screen's pause stops the count until the
        // next video event
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertSame(home, controller.get());
        controller.pause();
        idleSeconds(5);
        assertEquals(1, count("timeOver"));
        controller.resume();
        page.videoListener.onVideoPlayStart(item);
        // Three more seconds of play finish round 2 of 2, after which the ring is gone.
        idleSeconds(3);
        assertEquals(2, count("timeOver"));
        assertEquals(View.GONE, ring.getVisibility());
        page.videoListener.onVideoPlayCompleted(item);
        // After the last round, further play adds no timeOver, and completion reaches the host as
        // end.
        page.videoListener.onVideoPlayStart(item);
        idleSeconds(5);
        assertEquals(2, count("timeOver"));
        assertTrue(events.contains("end"));

        // Destroying the home sends close as the final event and clears the global listener.
        controller.pause().stop().destroy();
        assertEquals("close", events.get(events.size() - 1));
        assertEquals(null, GlobalData.videoContentListener);
    }

    int count(String event) {
        int n = 0;
        for (String e : events) if (e.equals(event)) n++;
        return n;
    }
}
