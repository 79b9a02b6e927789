/*
 * Robolectric tests drive the news screen, its article page and the embedded news fragment, with
 * channel data served by the test support server. A listener placed in the static
 * OSETConfig.ydNewsListener turns each callback into a string in events, and the tests compare
 * those strings. Helpers build the launch intent, find a channel's list by its fragment tag, and
 * read a row after scrolling it into view. waitFor polls until lists have loaded, and idleSeconds
 * lets countdown time pass, so the order of clicks, lifecycle calls and waits decides the expected
 * event counts.
 */
package com.kc.openset.ydnews;

import static com.kc.openset.TestSupport.idleSeconds;
import static com.kc.openset.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kc.openset.OSETConfig;
import com.kc.openset.R;
import com.kc.openset.TestSupport;
import com.kc.openset.util.CircularProgressView;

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
public class NewsReaderTest {
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty every time.
     * Entries look like "close", "timeOver:<requestId>" or "share:title|url|image".
     */
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of any activity build.
        TestSupport.server();
        // The listener is static, so the screens reach it without the intent. That is why it still
        // fires after a configuration change. Each setUp replaces the previous test's listener.
        OSETConfig.ydNewsListener = new OSETNewsYDListener() {
            @Override
            public void onClose() {
                events.add("close");
            }

            @Override
            public void onTimeOver(String requestId) {
                events.add("timeOver:" + requestId);
            }

            @Override
            public void onShare(Activity activity, String title, String url, String image) {
                events.add("share:" + title + "|" + url + "|" + image);
            }
        };
    }

    /**
     * The app id and key are always set. "typeData" is added only when channels are passed, so
     * with no arguments the extra is absent.
     */
    static Intent newsIntent(String... channels) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OsetYDNewsActivity.class);
        intent.putExtra("ydAppId", "demo_app").putExtra("ydAppKey", "demo_key");
        if (channels.length > 0) intent.putStringArrayListExtra("typeData", new ArrayList<>(Arrays.asList(channels)));
        return intent;
    }

    /**
     * Returns null until the fragment is added and its view exists. The waitFor conditions check
     * for null before they touch the adapter.
     */
    static RecyclerView list(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.lv);
    }

    /**
     * findViewByPosition gives null for rows that are not laid out, so the row is scrolled in
     * first and polled for.
     */
    static String rowText(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.getLayoutManager().findViewByPosition(position) != null);
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void newsScreenShowsChannelsSwitchesAndCloses() {
        // Two channels give two items in the tab strip.
        ActivityController<OsetYDNewsActivity> controller = Robolectric.buildActivity(OsetYDNewsActivity.class, newsIntent("推荐", "热点")).setup();
        OsetYDNewsActivity activity = controller.get();
        RecyclerView strip = activity.findViewById(R.id.rv);
        assertEquals(2, strip.getAdapter().getItemCount());
        FragmentManager manager = activity.getSupportFragmentManager();
        // Tag "0" is the first channel; the server's list for it has 10 rows.
        waitFor("first channel", () -> list(manager, "0") != null && list(manager, "0").getAdapter().getItemCount() == 10);
        assertEquals("城市夜跑路线规划指南", rowText(list(manager, "0"), 0, R.id.tv_title));

        // Clicking strip item 1 adds the fragment tagged "1" and hides "0" rather than removing
        // it.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("second channel", () -> list(manager, "1") != null && list(manager, "1").getAdapter().getItemCount() == 3);
        assertTrue(manager.findFragmentByTag("0").isHidden());
        assertEquals("热点速递", rowText(list(manager, "1"), 0, R.id.tv_source));

        // a rotation keeps the screen, its lists and the host's listener
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // assertSame shows the activity handled the change itself and was not recreated.
        assertSame(activity, controller.get());
        assertEquals(3, list(manager, "1").getAdapter().getItemCount());

        activity.findViewById(R.id.iv_back).performClick();
        // Back reports only "close".
        assertEquals(Arrays.asList("close"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readingRewardRunsFromTheFirstScrollThroughTheArticleAndBack() {
        // maxTime 4 seconds per round, at most 2 rounds, and sharing enabled.
        Intent intent = newsIntent("推荐").putExtra("maxTime", 4).putExtra("maxDownCount", 2).putExtra("isShare", true);
        ActivityController<OsetYDNewsActivity> controller = Robolectric.buildActivity(OsetYDNewsActivity.class, intent).setup();
        OsetYDNewsActivity activity = controller.get();
        waitFor("the list", () -> list(activity.getSupportFragmentManager(), "0") != null
                && list(activity.getSupportFragmentManager(), "0").getAdapter().getItemCount() == 10);
        RecyclerView list = list(activity.getSupportFragmentManager(), "0");
        View ring = activity.findViewById(R.id.rl_down);
        CircularProgressView progress = activity.findViewById(R.id.ocpv_progress);
        // Time alone starts nothing: the ring stays hidden until the list is scrolled.
        idleSeconds(3);
        assertEquals(View.GONE, ring.getVisibility());

        // A scroll down and back is enough to start the round and show the ring.
        list.smoothScrollBy(0, 5);
        list.smoothScrollBy(0, -5);
        assertEquals(View.VISIBLE, ring.getVisibility());
        idleSeconds(4);
        // After 4 seconds, equal to maxTime, the round ends with an empty request id.
        assertEquals(Arrays.asList("timeOver:"), events);
        idleSeconds(1);
        // One second into the second round of 4 gives 2500. Since 4 seconds must reach the end,
        // that is 1/4 of 10000.
        assertEquals(2500, progress.getProgress());

        // the article page goes on with the same round, and its round end reaches the listener
        list.getLayoutManager().findViewByPosition(0).performClick();
        // The article is opened for a result, so its elapsed time can come back to the list.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The article carries on from 1 second elapsed in round 1, the second round.
        assertEquals(1, open.getIntExtra("downTime", -1));
        assertEquals(1, open.getIntExtra("nowDownCount", -1));
        // Stopping the list keeps its own countdown from running while the article counts.
        controller.pause().stop();
        ActivityController<OSETYDWebViewActivity> articleController = Robolectric.buildActivity(OSETYDWebViewActivity.class, open).setup();
        OSETYDWebViewActivity article = articleController.get();
        assertEquals("资讯", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        android.webkit.WebView web = article.findViewById(R.id.web);
        assertEquals(open.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // The web view refuses http content on https pages.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertEquals(1, ((ViewGroup) article.findViewById(R.id.fl)).getChildCount());
        article.findViewById(R.id.tv_share).performClick();
        assertEquals("share:" + open.getStringExtra("title") + "|" + open.getStringExtra("url") + "|" + open.getStringExtra("image"), events.get(1));
        // a pause without a stop (a dialog over the page) keeps one tick a second; a rotation keeps
        // the page and its count
        articleController.pause().resume();
        RuntimeEnvironment.setQualifiers("+land");
        articleController.configurationChange();
        idleSeconds(1);
        // 1 second carried over plus 1 more gives 2 of 4, which is 5000.
        assertEquals(5000, ((CircularProgressView) article.findViewById(R.id.ocpv_progress)).getProgress());
        idleSeconds(2);
        // 2 more seconds reach 4 and end the second round. That is event 2, after timeOver and
        // share.
        assertEquals("timeOver:", events.get(2));
        // Both rounds are used, so the ring is hidden.
        assertEquals(View.GONE, article.findViewById(R.id.rl_down).getVisibility());
        article.findViewById(R.id.iv_back).performClick();
        assertTrue(article.isFinishing());

        // Robolectric does not deliver results itself, so the article's result is handed to the
        // list.
        shadowOf(activity).receiveResult(open, shadowOf(article).getResultCode(), shadowOf(article).getResultIntent());
        controller.start().resume();
        // With maxDownCount reached, scrolling and waiting 10 seconds add no event; the three
        // events stay timeOver, share, timeOver.
        assertEquals(View.GONE, ring.getVisibility());
        list.smoothScrollBy(0, 5);
        idleSeconds(10);
        assertEquals(3, events.size());
    }

    @Test
    public void countdownPausesOnStopAndResumes() {
        Intent intent = newsIntent("推荐").putExtra("maxTime", 3);
        ActivityController<OsetYDNewsActivity> controller = Robolectric.buildActivity(OsetYDNewsActivity.class, intent).setup();
        waitFor("the list", () -> list(controller.get().getSupportFragmentManager(), "0") != null
                && list(controller.get().getSupportFragmentManager(), "0").getAdapter().getItemCount() == 10);
        // a stop before any scroll starts no countdown
        controller.pause().stop().restart().resume();
        // A stop before any scroll starts no countdown, so 4 seconds (over maxTime 3) give no
        // event.
        idleSeconds(4);
        assertTrue(events.isEmpty());
        // The round starts here, and 2 of its 3 seconds pass.
        list(controller.get().getSupportFragmentManager(), "0").smoothScrollBy(0, 5);
        idleSeconds(2);
        controller.pause().stop();
        // While stopped, 5 seconds pass without the round ending, so the count is frozen, not just
        // delayed.
        idleSeconds(5);
        assertTrue(events.isEmpty());
        controller.start().resume();
        idleSeconds(1);
        // One more second after resuming makes 3 and ends the round.
        assertEquals(Arrays.asList("timeOver:"), events);
        assertEquals(View.GONE, controller.get().findViewById(R.id.rl_down).getVisibility());
    }

    @Test
    public void articleWithoutShareOrCountdown() {
        // The url has surrounding spaces, and no isShare or maxTime is given.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OSETYDWebViewActivity.class)
                .putExtra("url", " http://127.0.0.1:1/a.html ").putExtra("title", "t").putExtra("image", "");
        OSETYDWebViewActivity article = Robolectric.buildActivity(OSETYDWebViewActivity.class, intent).setup().get();
        assertEquals(View.GONE, article.findViewById(R.id.tv_share).getVisibility());
        assertEquals(View.GONE, article.findViewById(R.id.rl_down).getVisibility());
        article.findViewById(R.id.iv_back).performClick();
        // With no countdown the result reports 0 seconds elapsed.
        assertEquals(0, shadowOf(article).getResultIntent().getIntExtra("downTime", -1));
    }

    @Test
    public void embeddedNewsShowsTheDefaultChannelsAndOpensArticlesWithoutCountdown() {
        ActivityController<FragmentActivity> hostController = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = hostController.get();
        YDNewsFragment news = new YDNewsFragment().configure(host, "demo_app", "demo_key", "i1", "b1", true, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        // Embedded, the title bar is hidden.
        assertEquals(View.GONE, news.getView().findViewById(R.id.rl_title).getVisibility());
        RecyclerView strip = news.getView().findViewById(R.id.rv);
        // With no channel list passed, the strip shows 15 default channels.
        assertEquals(15, strip.getAdapter().getItemCount());
        waitFor("the first channel", () -> list(news.getChildFragmentManager(), "0") != null
                && list(news.getChildFragmentManager(), "0").getAdapter().getItemCount() == 10);

        list(news.getChildFragmentManager(), "0").getLayoutManager().findViewByPosition(0).performClick();
        // Here the article is started without a result, unlike from the activity.
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals("城市夜跑路线规划指南", article.getStringExtra("title"));
        // maxTime 0 means the article runs no countdown.
        assertEquals(0, article.getIntExtra("maxTime", -1));
        assertTrue(article.getBooleanExtra("isShare", false));

        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("the second channel", () -> list(news.getChildFragmentManager(), "1") != null
                && list(news.getChildFragmentManager(), "1").getAdapter().getItemCount() == 3);

        // the host recreated, its restored news has no settings: the lists load nothing, without a throw
        hostController.recreate();
        // After recreation, exactly one fragment is restored in the host.
        waitFor("the restored news", () -> hostController.get().getSupportFragmentManager().getFragments().size() == 1);
    }
}
