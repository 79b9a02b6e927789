/*
 * Shows one news article in a WebView, with a banner and an interstitial ad, and continues the
 * reading countdown begun on the list screen. onCreate reads the page, share data, ad ids and
 * countdown state from the starting Intent, finds the views, then calls initWebView, showBanner
 * and showInsertAd in that order. onResume starts a once-a-second tick on progressHandler while
 * the current round is unfinished and rounds remain, and onStop removes the pending tick, so time
 * only advances while this screen is visible. The back button returns downTime and nowDownCount to
 * the caller so it can carry on from where this screen stopped.
 */
package com.kc.openset.ydnews;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kc.openset.OSETBanner;
import com.kc.openset.OSETConfig;
import com.kc.openset.OSETListener;
import com.kc.openset.R;
import com.kc.openset.ad.InsertAdManager;
import com.kc.openset.util.CircularProgressView;
import com.kc.openset.util.StringUtil;

/**
 * 新闻的webViewActivity类
 */
public class OSETYDWebViewActivity extends Activity {

    /**
     * Page address from the Intent, loaded by initWebView and also passed to the share listener.
     */
    private String url;
    /**
     * Seconds in one countdown round; 0 switches the countdown off, because onResume requires
     * maxTime != 0 before it divides by it.
     */
    private int maxTime;
    private String bannerId;
    /**
     * Seconds already counted in the current round, carried in from the list screen and sent back
     * to it.
     */
    private int downTime;

    private ImageView backButton;
    private WebView webView;
    private CircularProgressView progressView;
    private RelativeLayout downLayout;
    private TextView titleView;
    private FrameLayout adContainer;
    /**
     * Stays empty in this class; it is returned on back press and passed through StringUtil.format
     * to onTimeOver.
     */
    private String requestId = "";
    private String insertId;
    /**
     * Same object as this, kept so the anonymous share click listener can hand the Activity to
     * onShare.
     */
    private Activity activity;
    private boolean isShare = false;
    private TextView shareView;
    private String title;
    private String image;
    /**
     * Rounds already finished; the countdown runs only while this is below maxDownCount.
     */
    private int nowDownCount;
    private int maxDownCount;


    /**
     * Hands each download link to whatever app handles ACTION_VIEW for that URI instead of
     * downloading inside the WebView.
     */
    private class FileDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * Places the banner for bannerId into adContainer; every callback is empty, so banner success,
     * failure or clicks do not change this screen.
     */
    private void showBanner() {
        OSETBanner.getInstance().show(this, bannerId, adContainer, new OSETListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onError(String code, String mes) {

            }

            @Override
            public void onClose() {

            }
        });
    }

    /**
     * Configures the shared InsertAdManager with this Activity and insertId before asking it to
     * show, so the ad is tied to this screen.
     */
    private void showInsertAd() {
        InsertAdManager.getInstance().setContext(this).setPosId(insertId).showAd(this);
    }

    private void initWebView() {
        titleView.setText("资讯");

        backButton.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns requestId, the current downTime and the rounds done so the list screen
                // can resume the countdown.
                Intent intent = new Intent();
                intent.putExtra("requestId", requestId);
                intent.putExtra("downTime", downTime);
                intent.putExtra("nowDownCount", nowDownCount);
                // The list screen reads this Intent by matching only its request code 11111, not
                // this result code.
                setResult(1, intent);
                finish();
            }
        });

        WebSettings webSettings = webView.getSettings();
        // 支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true); // 调整到适合webView的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, where the setting exists, http resources inside an https page are
            // blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setDownloadListener(new FileDownloadListener());

        // 页面内的跳转继续在当前webView中加载
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so such a page is never shown; the super
                // call, which also cancels by default, then runs.
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Taken from the request so the scheme can be checked below.
                String url = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                } else {
                    url = request.toString();
                }
                // Web links load in this same WebView; other schemes (tel:, market:, an app's own)
                // go to the app that handles them.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // With no app for the scheme, the error is only printed and the current
                        // page stays on screen.
                        e.printStackTrace();
                    }
                }
                // Returning true means every link is handled here, by loadUrl or by an Intent, and
                // the WebView never follows one by itself.
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.oset_activity_news_webview);

        activity = this;
        backButton = findViewById(R.id.iv_back);
        webView = findViewById(R.id.web);
        progressView = findViewById(R.id.ocpv_progress);
        downLayout = findViewById(R.id.rl_down);
        titleView = findViewById(R.id.tv_title);
        shareView = findViewById(R.id.tv_share);
        adContainer = findViewById(R.id.fl);

        // url, title and image must be present in the Intent, since trim on a missing (null) extra
        // throws NullPointerException.
        url = getIntent().getStringExtra("url").trim();
        title = getIntent().getStringExtra("title").trim();
        image = getIntent().getStringExtra("image").trim();
        // A missing maxTime gives 0, which keeps the countdown hidden and stopped.
        maxTime = getIntent().getIntExtra("maxTime", 0);
        downTime = getIntent().getIntExtra("downTime", 0);
        boolean isVerify = getIntent().getBooleanExtra("isVerify", false);
        bannerId = getIntent().getStringExtra("bannerId");
        insertId = getIntent().getStringExtra("insertId");
        isShare = getIntent().getBooleanExtra("isShare", false);

        nowDownCount = getIntent().getIntExtra("nowDownCount", 0);
        // Defaults to one round when the caller sends no limit.
        maxDownCount = getIntent().getIntExtra("maxDownCount", 1);

        if (isShare) {
            shareView.setVisibility(View.VISIBLE);
        }
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing goes through the static OSETConfig listener; with none set, the click
                // does nothing.
                OSETNewsYDListener listener = OSETConfig.ydNewsListener;
                if (listener != null) {
                    listener.onShare(activity, title, url, image);
                }
            }
        });


        // Runs after the views are found, since initWebView uses titleView, backButton and
        // webView.
        initWebView();
        showBanner();
        showInsertAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared banner and interstitial managers when this screen ends.
        OSETBanner.getInstance().destroy();
        InsertAdManager.getInstance().destroy(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without passing the event to the Activity's default key handling.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: maxTime 30 and downTime 12 set the ring to 12 * 10000.0 / 30 = 4000 before
        // ticking resumes.
        if (downTime < maxTime && maxTime != 0 && nowDownCount < maxDownCount) {
            downLayout.setVisibility(View.VISIBLE);
            progressView.setProgress((int) (downTime * 10000.0 / maxTime));
            // A tick still waiting from a pause without a stop is dropped, so one chain runs.
            progressHandler.removeMessages(1);
            // The first new second is counted one second after the screen becomes visible again.
            progressHandler.sendEmptyMessageDelayed(1, 1 * 1000);
        }
    }

    /**
     * Runs on the main thread so it can update the views; every message, whatever its what value,
     * counts one second. Example with maxTime 3 and maxDownCount 2: ticks bring downTime to 1, 2,
     * 3; at 3 the ring reads 10000, the round count becomes 1, downTime resets to 0 and ticking
     * continues; after the second round the count reaches 2, the countdown layout is hidden and no
     * tick is scheduled. onTimeOver is reported at the end of each round.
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
        // Without this, ticks would go on counting while another screen covers this one; onResume
        // restarts from the saved downTime.
        progressHandler.removeMessages(1);
    }
}
