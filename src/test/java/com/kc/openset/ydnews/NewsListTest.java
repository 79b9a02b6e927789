/*
 * Robolectric tests of the news list activity against the stub server. They cover paging by
 * refresh and load more, failure toasts, opening articles, ad exposure and click reports, and the
 * download, install and open cycle of a download ad. setUp opens the activity on the recommend
 * channel and waits for a first page of 10 rows in the fragment tagged 0. firstHit marks where the
 * server's hit log stood beforehand, so hits counts only the report requests of the running test,
 * by kind.
 */
package com.kc.openset.ydnews;

import static com.kc.openset.TestSupport.waitFor;
import static com.kc.openset.ydnews.NewsReaderTest.list;
import static com.kc.openset.ydnews.NewsReaderTest.newsIntent;
import static com.kc.openset.ydnews.NewsReaderTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.kc.openset.OSETConfig;
import com.kc.openset.R;
import com.kc.openset.TestSupport;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {
    StubServer server;
    OsetYDNewsActivity activity;
    RecyclerView list;
    int firstHit;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        firstHit = server.hits().size();
        activity = Robolectric.buildActivity(OsetYDNewsActivity.class, newsIntent("推荐")).setup().get();
        // The fragment is looked up again on each check, since it is added only after the activity
        // is set up.
        waitFor("the list", () -> list(activity.getSupportFragmentManager(), "0") != null
                && list(activity.getSupportFragmentManager(), "0").getAdapter().getItemCount() == 10);
        list = list(activity.getSupportFragmentManager(), "0");
    }

    RefreshLayout refreshLayout() {
        return (RefreshLayout) activity.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.srl);
    }

    List<String> hits(String kind) {
        List<String> hits = new ArrayList<>();
        // The trailing "?" keeps kinds that share a prefix apart, so download-begin is not counted
        // under a shorter kind.
        for (String hit : server.hits().subList(firstHit, server.hits().size())) if (hit.startsWith("/report/" + kind + "?")) hits.add(hit);
        return hits;
    }

    @Test
    public void refreshReplacesLoadMoreAppendsFailureToasts() throws Exception {
        refreshLayout().autoLoadMore();
        // the page is put in the list on the main thread: while the looper waits, the rows stay
        for (int i = 0; i < 500 && refreshLayout().getState() != RefreshState.Loading; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // One second gives the answer time to arrive off the main thread.
        Thread.sleep(1000);
        assertEquals(10, list.getAdapter().getItemCount());
        // Load more appends 4 rows, from 10 to 14.
        waitFor("the next page", () -> list.getAdapter().getItemCount() == 14);
        assertEquals("一杯咖啡的产地故事", rowText(list, 12, R.id.tv_title));
        // Idling lets delayed main-looper tasks of the last load run before the next gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        refreshLayout().autoRefresh();
        // Refresh replaces the 14 rows with a fresh first page of 10.
        waitFor("the refresh", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("城市夜跑路线规划指南", rowText(list, 0, R.id.tv_title));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // an answer with a failure code ends that load, and the next one runs
        YDNewsTypeFragment channel = (YDNewsTypeFragment) activity.getSupportFragmentManager().findFragmentByTag("0");
        // A wrong key gives the failure answer; putting the right key back lets the next load
        // append again.
        channel.setAppInfo("demo_app", "not_the_key");
        refreshLayout().autoLoadMore();
        waitFor("the failure toast", () -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        channel.setAppInfo("demo_app", "demo_key");
        refreshLayout().autoLoadMore();
        waitFor("the next page", () -> list.getAdapter().getItemCount() == 14);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // With no server at the URL the request itself fails, which shows a different toast from a
        // failure answer.
        OSETConfig.ydNewsUrl = "http://127.0.0.1:1/open-api/op1194/recommend_channel";
        refreshLayout().autoRefresh();
        waitFor("the failure toast", () -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tapOpensTheArticleWithTheRow() {
        // Row 2 is a news row; its title, its docid-based URL and its image reach the article
        // screen as extras.
        list.getLayoutManager().findViewByPosition(2).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(OSETYDWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("冬季养生的五个小习惯", article.getStringExtra("title"));
        assertEquals(server.address() + "/article.html?docid=n2", article.getStringExtra("url"));
        assertEquals(server.address() + "/article.html?image=n2", article.getStringExtra("image"));
    }

    @Test
    public void adRowsReportExposureOnceAndClicks() {
        // Scrolling down and back brings the two ad rows off and on screen again, yet each reports
        // one view.
        list.smoothScrollBy(0, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.smoothScrollBy(0, -5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("exposure reports", () -> hits("view").size() == 2);
        for (String hit : hits("view")) {
            // Each report carries the app id, a timestamp, a nonce ending in viewshow and a
            // 40-digit hex sign.
            assertTrue(hit, hit.matches("/report/view\\?item=ad[12]&appid=demo_app&ts=\\d+&nonce=\\d+viewshow&sign=[0-9a-f]{40}"));
        }
        // A further idle second brings no new view reports, so exposure stays at once per ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, hits("view").size());

        // Row 1 is ad1: a click sends one click report and opens the web view.
        list.getLayoutManager().findViewByPosition(1).performClick();
        waitFor("the click report", () -> hits("click").size() == 1);
        assertTrue(hits("click").get(0).contains("item=ad1"));
        assertEquals(OSETYDWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadAdDownloadsInstallsThenOpens() throws Exception {
        // The first click downloads the apk into the adset external files directory and turns the
        // label to install. It reports begin once, then start and finish once each.
        assertEquals("下载", rowText(list, 3, R.id.tv_down));
        list.getLayoutManager().findViewByPosition(3).performClick();
        waitFor("the download", () -> rowText(list, 3, R.id.tv_down).equals("安装"));
        assertEquals(1, hits("download-begin").size());
        waitFor("start and finish reports", () -> hits("download-start").size() == 1 && hits("download-finish").size() == 1);
        assertTrue(new java.io.File(activity.getExternalFilesDir("adset"), "weather.apk").length() > 40000);

        // A second click on the downloaded ad starts a package-archive VIEW intent from the
        // application context.
        list.getLayoutManager().findViewByPosition(3).performClick();
        Intent install = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Intent.ACTION_VIEW, install.getAction());

        // an action URL without the apk ending: the download fails with its toast, the install
        // goes on with the file by the URL's last segment
        java.lang.reflect.Field rows = YDNewsAdapter.class.getDeclaredField("data");
        rows.setAccessible(true);
        YDNewsData ad = ((List<YDNewsData>) rows.get(list.getAdapter())).get(3);
        ad.setActionUrl(server.address() + "/apk/weather");
        // With downType 0 a click downloads and fails on this URL; with downType 2 it installs,
        // naming the file from the URL's last segment plus .apk.
        ad.setDownType(0);
        list.getLayoutManager().findViewByPosition(3).performClick();
        waitFor("the download failure", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        ad.setDownType(2);
        list.getLayoutManager().findViewByPosition(3).performClick();
        install = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("/weather.apk"));

        // Registering the package with a launcher activity and rebinding row 3 turns the label to
        // open; a click then starts that activity.
        PackageInfo weather = new PackageInfo();
        weather.packageName = "com.example.weather";
        shadowOf(activity.getPackageManager()).installPackage(weather);
        ComponentName main = new ComponentName("com.example.weather", "com.example.weather.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, filter);
        list.getAdapter().notifyItemChanged(3);
        assertEquals("打开", rowText(list, 3, R.id.tv_down));
        list.getLayoutManager().findViewByPosition(3).performClick();
        assertEquals(main, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
    }
}
