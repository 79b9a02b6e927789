/*
 * Hosts the video content home screen: a pager of content tabs built from the position ids in the
 * launch extras, an optional back icon, and a watch timer driven by playback events. readExtras
 * must run before bindViews and initPager, because both read extras. The shared videoListener
 * receives events from the tab fragments, forwards them to the global video content listener, and
 * starts or holds the timer. timerHandler counts seconds on the main thread, fills the progress
 * view and reports each finished round. onPause stops the timer, and onDestroy closes the global
 * listener and the content singleton.
 */
package com.kc.openset.vc.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.kc.openset.GlobalData;
import com.kc.openset.OSETVideoContent;
import com.kc.openset.R;
import com.kc.openset.VideoContentConfig;
import com.kc.openset.util.CircularProgressView;
import com.kc.openset.util.LogUtil;
import com.kc.openset.vc.ODVCExtras;
import com.kc.openset.vc.ODVideoContentFragment;
import com.kc.openset.vc.ODVideoFeedFragment;
import com.kc.openset.vc.ODVideoTabItemFragment;
import com.kc.openset.vc.ODVideoTubeFragment;
import com.kc.openset.vc.OSETVCVideoListener;
import com.kc.openset.vc.base.ODFragmentPagerAdapter;
import com.kc.openset.vc.base.ODHomeBaseActivity;
import com.kc.openset.vc.base.ODHomeBaseFragment;
import com.kc.openset.vc.view.NoScrollViewPager;
import com.od.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ODVideoContentHomeActivity extends ODHomeBaseActivity {
    protected RelativeLayout downLayout;
    protected CircularProgressView progressView;
    private NoScrollViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Index of the tab to show first, taken from extras; initPager resets it to 0 when no such tab
     * exists.
     */
    private int startTab;
    private final List<String> tabTitles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Selected tab index, updated by the tab listener and read by back handling and onResume.
     */
    private int currentTab;
    protected ODVCExtras extras; //页面配置参数
    /**
     * True while nothing is playing; the handler keeps polling during that time but counts no
     * seconds.
     */
    private boolean videoPaused;//视频是否暂停
    /**
     * Stops a second tick chain from being queued when start or resume fires while one is already
     * running; cleared in onPause.
     */
    private boolean rewardTimerRunning;//是否正在计时
    private int completedRounds;//完成计时轮数
    /**
     * Seconds counted in the current round; reset to 0 when it reaches extras.maxTime.
     */
    private int elapsedSeconds;//本轮计时秒数
    private final OSETVCVideoListener videoListener = new OSETVCVideoListener() { //视频播放监听
        @Override
        public void onVideoPlayStart(int position, boolean isHorizontalVideo, String contentId) {
            videoPaused = false;
            // A maxTime of 0 turns the timer off. Otherwise a tick chain starts one second later,
            // provided rounds remain and no chain is running.
            if (extras.maxTime != 0 && completedRounds < extras.rewardCount && !rewardTimerRunning) {
                rewardTimerRunning = true;
                timerHandler.sendEmptyMessageDelayed(1, 1000);
            }
            if (GlobalData.videoContentListener != null)
                GlobalData.videoContentListener.startVideo(position, isHorizontalVideo, contentId);
            LogUtil.info("ODVideoContentHomeActivity", "initListener-onVideoPlayStart");
        }

        @Override
        public void onVideoPlayPaused(int position, boolean isHorizontalVideo, String contentId) {
            videoPaused = true;
            if (GlobalData.videoContentListener != null)
                GlobalData.videoContentListener.pauseVideo(position, isHorizontalVideo, contentId);
            LogUtil.info("ODVideoContentHomeActivity", "initListener-onVideoPlayPaused");
        }

        @Override
        public void onVideoPlayResume(int position, boolean isHorizontalVideo, String contentId) {
            videoPaused = false;
            // Resume restarts the timer under the same rules as start, which matters after onPause
            // has stopped it.
            if (extras.maxTime != 0 && completedRounds < extras.rewardCount && !rewardTimerRunning) {
                rewardTimerRunning = true;
                timerHandler.sendEmptyMessageDelayed(1, 1000);
            }
            if (GlobalData.videoContentListener != null)
                GlobalData.videoContentListener.resumeVideo(position, isHorizontalVideo, contentId);
            LogUtil.info("ODVideoContentHomeActivity", "initListener-onVideoPlayResume");
        }

        // 播放完毕回调
        @Override
        public void onVideoPlayCompleted(int position, boolean isHorizontalVideo, String contentId) {
            videoPaused = true;
            if (GlobalData.videoContentListener != null)
                GlobalData.videoContentListener.endVideo(position, isHorizontalVideo, contentId);
            LogUtil.info("ODVideoContentHomeActivity", "initListener-onVideoPlayCompleted");
        }

        @Override
        public void onVideoPlayError(int position, boolean isHorizontalVideo, String contentId, int errorCode, int extra) {
            // Errors count as paused, so the timer holds; unlike the other events, they are not
            // forwarded to the global listener.
            videoPaused = true;
            Log.e("aaaContentPage", "position: " + position + "视频PlayError");
            LogUtil.error("ODVideoContentHomeActivity", "initListener-onVideoPlayError what=" + errorCode + " extra=" + extra);
        }
    };
    /**
     * Runs on the main looper so ticks can touch views. Each message reposts itself one second
     * later until all rounds are done or onPause removes it.
     */
    final Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // While paused it re-polls every second without counting, so the round resumes where
            // it stopped.
            if (videoPaused) { //如果视频暂停，则停止计时
                timerHandler.sendEmptyMessageDelayed(1, 1000);
                return;
            }
            elapsedSeconds++;
            // Progress runs on a 0 to 10000 scale per round: with maxTime 30, after 15 seconds it
            // is 15 * 10000 / 30 = 5000.
            progressView.setProgress((int) (elapsedSeconds * 10000.0 / extras.maxTime)); //更新进度
            // Example with maxTime 30 and rewardCount 2: onTimeOver fires after 30 and again after
            // 60 counted seconds, then the timer view hides and no more ticks are queued.
            if (elapsedSeconds >= extras.maxTime) { //完成一轮
                elapsedSeconds = 0;
                completedRounds++;
                if (GlobalData.videoContentListener != null)
                    GlobalData.videoContentListener.onTimeOver(); //视频观看任务完成监听
                if (completedRounds >= extras.rewardCount) {
                    downLayout.setVisibility(View.GONE); //隐藏计时器
                    return;
                }
            }
            timerHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    /**
     * Extras are optional; without them, readExtras falls back to default settings.
     */
    public static void launch(Activity activity, ODVCExtras extras) {
        Intent intent = new Intent(activity, ODVideoContentHomeActivity.class);
        if (extras != null) {
            intent.putExtra("KEY_EXTRAS", extras);
        }
        activity.startActivity(intent);
    }

    private void readExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, the page runs on the default settings: no tab, no back icon
            // and no timer.
            this.extras = (ODVCExtras) intent.getSerializableExtra("KEY_EXTRAS");
            if (extras == null)
                extras = new ODVCExtras(new VideoContentConfig());
            startTab = extras.firstShowTabIndex;
        }
    }

    private void initPager() {
        initTabs();
        // An out-of-range start tab, which includes every index when no position id is set, falls
        // back to 0; the status bar padding is applied only in the other case.
        if (startTab >= fragments.size())
            startTab = 0;
        else
            tabLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        viewPager.setCurrentItem(startTab);
        // With one tab or none, the tab strip is hidden.
        if (fragments.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one tab per non-empty position id, in the fixed order recommend, popular, discover,
     * tube 1, tube 2, keeping titles and fragments index-aligned. Only the first three get
     * videoListener, so the tube tabs never drive the timer.
     */
    private void initTabs() {
        if (!TextUtils.isEmpty(extras.posIdRecommend)) { //推荐
            tabTitles.add("推荐");
            fragments.add(ODVideoContentFragment.newInstance(extras).setFragmentVideoListener(videoListener));
        }
        if (!TextUtils.isEmpty(extras.posIdPopular)) { //热门
            tabTitles.add("热门");
            fragments.add(ODVideoFeedFragment.newInstance(extras.posIdPopular).setFragmentVideoListener(videoListener));
        }
        if (!TextUtils.isEmpty(extras.posIdDiscover)) { //发现
            tabTitles.add("发现");
            fragments.add(ODVideoTabItemFragment.newInstance(extras.posIdDiscover).setFragmentVideoListener(videoListener));
        }
        if (!TextUtils.isEmpty(extras.posIdTube)) { //短剧1
            // The tube titles are numbered only when both tube ids are set: a single tube gets the
            // plain title, two tubes get titles ending in 1 and 2.
            tabTitles.add("短剧" + (TextUtils.isEmpty(extras.posIdTube2) ? "" : "1"));
            // hasOther tells the tube fragment whether any other tab exists; for the first tube,
            // that includes the second tube added after it.
            boolean hasOther = fragments.size() != 0 || !TextUtils.isEmpty(extras.posIdTube2);
            fragments.add(ODVideoTubeFragment.newInstance(extras.posIdTube, extras.rewardAdID, extras.freeEpisodeCount, extras.unlockEpisodeCount, hasOther, true));
        }
        if (!TextUtils.isEmpty(extras.posIdTube2)) { //短剧2
            tabTitles.add("短剧" + (TextUtils.isEmpty(extras.posIdTube) ? "" : "2"));
            boolean hasOther = fragments.size() != 0;
            fragments.add(ODVideoTubeFragment.newInstance(extras.posIdTube2, extras.rewardAdID, extras.freeEpisodeCount, extras.unlockEpisodeCount, hasOther, true));
        }
        viewPager.setAdapter(new ODFragmentPagerAdapter(fragments, getSupportFragmentManager()));
        viewPager.setCurrentItem(startTab);
        // Keeping every page alive offscreen stops the state adapter from destroying tabs the user
        // leaves.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
                Fragment fragment = fragments.get(currentTab);
                // The timer overlay is shown only on the recommend tab, while rounds remain.
                if (fragment != null)
                    downLayout.setVisibility(fragment instanceof ODVideoContentFragment
                            && extras.maxTime != 0 && completedRounds < extras.rewardCount ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // setupWithViewPager builds tabs from the adapter's page titles, which the adapter does
        // not supply, so those tabs are removed and rebuilt from tabTitles in the same order as
        // fragments.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.removeAllTabs();
        for (String name : tabTitles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(name);
            tabLayout.addTab(tab);
        }
    }

    protected void bindViews() {
        viewPager = findViewById(R.id.vp_pager);
        tabLayout = findViewById(R.id.tl_tabs);
        progressView = findViewById(R.id.cpv);
        downLayout = findViewById(R.id.rl_down);
        ImageView ivBack = findViewById(R.id.iv_back);
        // The back icon always finishes the activity when tapped, but it is made visible only when
        // extras.needBack is set.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (extras.needBack) { //设置是否可以关闭
            ivBack.setVisibility(View.VISIBLE);
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivBack.getLayoutParams();
            // Places the icon below the status bar: with a status bar height of 24, it sits 34
            // from the top and 12 from the left.
            params.topMargin = statusBarHeight + 10;
            params.leftMargin = statusBarHeight / 2;
            ivBack.setLayoutParams(params);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oset_video_content_home;
    }

    @Override
    public void onBackPressed() {
        // Gives the selected fragment the first chance to consume back; the size check covers a
        // screen with no tabs.
        if (fragments.size() > currentTab && fragments.get(currentTab) instanceof ODHomeBaseFragment) {
            ODHomeBaseFragment fragment = (ODHomeBaseFragment) fragments.get(currentTab);
            if (fragment != null && fragment.onBackPressed())
                return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras();
        bindViews();
        initPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer view is shown again on every resume, on the recommend tab only, until all
        // rounds are done.
        if (extras.maxTime != 0 && completedRounds < extras.rewardCount
                && fragments.size() > currentTab && fragments.get(currentTab) instanceof ODVideoContentFragment)
            downLayout.setVisibility(View.VISIBLE); //显示计时器
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag and removing queued ticks lets the next start or resume event begin a
        // fresh chain; elapsed seconds and finished rounds are kept.
        rewardTimerRunning = false;
        timerHandler.removeMessages(1);
    }

    @Override
    public void onDestroy() {
        // Notifies the global listener once and clears it, so it gets no more events after the
        // screen closes, then tears down the shared content instance.
        super.onDestroy();
        if (GlobalData.videoContentListener != null) {
            GlobalData.videoContentListener.onClose();
            GlobalData.videoContentListener = null;
        }
        OSETVideoContent.getInstance().destroy();
        LogUtil.info("ODVideoContentHomeActivity", "退出页面");
    }
}
