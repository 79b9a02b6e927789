/*
 * Hosts the news list: a horizontal tab strip of channel names above one YDNewsTypeFragment per
 * channel, only one shown at a time in R.id.fl_news. onCreate reads the app credentials, ad ids,
 * countdown limits and optional channel names from the Intent, then initViews builds the tabs and
 * fragments and shows the first. Fragments start the reading countdown through timeListener.start
 * and open an article through startActivityDetials, which launches OSETYDWebViewActivity with
 * request code 11111 and the current countdown state. onActivityResult takes back the state that
 * screen reached, and the timing and stopped flags make onStop and onResume pause and restart the
 * tick chain.
 */
package com.kc.openset.ydnews;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kc.openset.OSETConfig;
import com.kc.openset.R;
import com.kc.openset.news.RecycleItemListener;
import com.kc.openset.util.CircularProgressView;
import com.kc.openset.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻页Fragment的Activity类
 */
public class OsetYDNewsActivity extends FragmentActivity {
    /**
     * Set by onStop only when a countdown was running, so onResume restarts a countdown that was
     * paused and never one that had not begun.
     */
    private boolean stopped = false;

    /**
     * Seconds per round; 0 means start and onResume never schedule a tick.
     */
    private int maxTime;
    private boolean isVerify;
    private String bannerId;
    private String insertId;
    private String ydAppId;
    private String ydAppKey;
    private RecyclerView recyclerView;
    private ImageView backButton;
    private TypeTabAdapter adapter;
    private List<String> typeNames;
    /**
     * One fragment per entry of typeNames, so a tab position, a fragment index and the fragment
     * tag all use the same number.
     */
    private ArrayList<YDNewsTypeFragment> fragments = new ArrayList<>();
    /**
     * Seconds counted in the current round; also sent to and read back from the article screen.
     */
    private int downTime;
    private RelativeLayout downLayout;
    private CircularProgressView progressView;
    private String requestId = "";
    private Activity activity;

    private boolean isShareFlag = false;
    /**
     * Rounds allowed before the countdown hides itself; onCreate replaces this with the Intent
     * value, again defaulting to 1.
     */
    private int maxDownCount = 1;
    private int nowDownCount = 0;

    /**
     * A null or empty list from the Intent is replaced by 15 built-in channel names.
     */
    private void initTypes() {
        if (typeNames == null || typeNames.size() == 0) {
            typeNames = new ArrayList<>();
            typeNames.add("推荐");
            typeNames.add("热点");
            typeNames.add("国际");
            typeNames.add("视频");
            typeNames.add("科技");
            typeNames.add("娱乐");
            typeNames.add("搞笑");
            typeNames.add("科学");
            typeNames.add("旅游");
            typeNames.add("生活");
            typeNames.add("汽车");
            typeNames.add("体育");
            typeNames.add("美食");
            typeNames.add("房产");
            typeNames.add("育儿");
        }

        // Clearing first keeps a second call from adding a duplicate fragment for each channel.
        fragments.clear();
        for (String type : typeNames) {
            fragments.add(new YDNewsTypeFragment().setAppInfo(ydAppId, ydAppKey).setChannel(type, timeListener));
        }
    }

    // 横向滚动的tab
    private void initRecyclerLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }


    public int getLayoutId() {
        return R.layout.oset_activity_news;
    }

    /**
     * position must be a valid index into fragments. The first transaction hides every fragment
     * the manager holds; then the chosen one is either added under the tag of its position (for
     * example position 3 gets tag "3") or, if already added, found again by that tag and shown.
     */
    public void selectType(int position) {
        // 开启事务
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 先隐藏所有的Fragment，否则类似层叠效果
        for (Fragment frag : getSupportFragmentManager().getFragments()) {
            if (frag != null) {
                ft.hide(frag);// 将所有的Fragment都隐藏起来
            }
        }
        ft.commit();

        if (!fragments.get(position).isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_news, fragments.get(position), "" + position).commit();
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + position);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * initTypes must run before the adapter is built, because the adapter is given typeNames, and
     * selectType(0) runs last so the first channel is shown at start.
     */
    public void initViews() {
        recyclerView = findViewById(R.id.rv);
        backButton = findViewById(R.id.iv_back);
        progressView = findViewById(R.id.ocpv_progress);
        downLayout = findViewById(R.id.rl_down);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 回调onClose
                if (OSETConfig.ydNewsListener != null) {
                    OSETConfig.ydNewsListener.onClose();
                }
                finish();
            }
        });
        initTypes();
        adapter = new TypeTabAdapter(this, typeNames, new RecycleItemListener() {
            @Override
            public void onItemClick(int position) {
                // Highlights the tapped tab before swapping the fragment below it.
                adapter.setSelectedPosition(position);
                selectType(position);
            }
        });
        recyclerView.setAdapter(adapter);
        initRecyclerLayout();
        selectType(0);
    }

    /**
     * data must be non-null for request 11111; the article screen's back button always supplies
     * it. Android delivers this before onResume, so the returned downTime is in place before
     * onResume restarts ticking. The countdown layout is hidden first and shown again only while
     * the round is unfinished and rounds remain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11111) {
            downLayout.setVisibility(View.GONE);
            downTime = data.getIntExtra("downTime", 0);
            // Falls back to the count this screen already had if the extra is missing.
            nowDownCount = data.getIntExtra("nowDownCount", nowDownCount);
            if (downTime < maxTime && maxTime != 0 && nowDownCount < maxDownCount) {
                requestId = data.getStringExtra("requestId");
                downLayout.setVisibility(View.VISIBLE);
                progressView.setProgress((int) (downTime * 10000.0 / maxTime));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        activity = this;

        ydAppId = getIntent().getStringExtra("ydAppId");
        ydAppKey = getIntent().getStringExtra("ydAppKey");
        bannerId = getIntent().getStringExtra("bannerId");
        insertId = getIntent().getStringExtra("insertId");
        maxTime = getIntent().getIntExtra("maxTime", 0);
        isVerify = getIntent().getBooleanExtra("isVerify", false);
        isShareFlag = getIntent().getBooleanExtra("isShare", false);
        // May be null, in which case initTypes supplies the default channels.
        typeNames = getIntent().getStringArrayListExtra("typeData");
        maxDownCount = getIntent().getIntExtra("maxDownCount", 1);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static listener, so later onShare or onTimeOver calls find null and
        // skip.
        OSETConfig.ydNewsListener = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Given to every channel fragment; start is ignored while ticks are already running, when
     * maxTime is 0, or when all rounds are used up.
     */
    private StartTimeListener timeListener = new StartTimeListener() {

        @Override
        public void start() {
            if (!timing && maxTime != 0 && nowDownCount < maxDownCount) {
                timing = true;
                downLayout.setVisibility(View.VISIBLE);
                progressHandler.sendEmptyMessageDelayed(1, 1 * 1000);
            }
        }

        @Override
        public void startActivityDetials(YDNewsData data) {
            // Hands the article screen the current countdown state; this screen's onStop then
            // pauses its own ticks while the article screen counts on.
            Intent intent = new Intent(activity, OSETYDWebViewActivity.class);
            intent.putExtra("url", data.getUrl());
            intent.putExtra("title", data.getTitle());
            intent.putExtra("image", data.getImage());
            intent.putExtra("maxTime", maxTime);
            intent.putExtra("isVerify", isVerify);
            intent.putExtra("downTime", downTime);
            intent.putExtra("insertId", insertId);
            intent.putExtra("bannerId", bannerId);
            intent.putExtra("isShare", isShareFlag);
            intent.putExtra("nowDownCount", nowDownCount);
            intent.putExtra("maxDownCount", maxDownCount);
            activity.startActivityForResult(intent, 11111);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // stopped is cleared along with starting, so a later resume without a pause does not
        // schedule a second chain.
        if (stopped && !timing && maxTime != 0 && nowDownCount < maxDownCount) {
            timing = true;
            stopped = false;
            progressHandler.sendEmptyMessageDelayed(1, 1 * 1000);
        }
    }

    /**
     * True while a tick chain is scheduled; start and onResume check it so only one chain runs.
     */
    private boolean timing = false;
    /**
     * Same counting as the article screen: each message adds a second and updates the ring by
     * downTime * 10000.0 / maxTime, for example 15 of 60 seconds gives 2500. At the end of a round
     * downTime resets to 0, the round count rises, ticking continues only while rounds remain, and
     * onTimeOver is reported.
     */
    Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            downTime++;
            progressView.setProgress((int) (downTime * 10000.0 / maxTime));
            if (downTime < maxTime) {
                progressHandler.sendEmptyMessageDelayed(1, 1 * 1000);
            } else {
                nowDownCount++;
                downTime = 0;
                if (nowDownCount < maxDownCount) {
                    progressHandler.sendEmptyMessageDelayed(1, 1 * 1000);
                } else {
                    downLayout.setVisibility(View.GONE);
                }
                // 回调onTimeOver
                if (OSETConfig.ydNewsListener != null) {
                    OSETConfig.ydNewsListener.onTimeOver(StringUtil.format(requestId));
                }
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing timing lets onResume or start schedule ticks again; only a running countdown
        // is marked as paused.
        stopped = stopped || timing;
        timing = false;
        // Drops the pending tick so no second is counted while another screen covers this one.
        progressHandler.removeMessages(1);
    }
}
