/*
 * Shows one channel's news list, loaded in pages from OSETConfig.ydNewsUrl with a query signed
 * from the app id and secret key. Pull-to-refresh replaces the list and load-more appends to it.
 * The HTTP callbacks do not touch the list or the adapter; they pass results as Messages to
 * handlers that update data, end the refresh animation and clear isLoading. Ad items report
 * clicks, views and download stages to monitor URLs whose placeholders buildMonitorUrl fills in.
 * setAppInfo and setChannel must be called before the view is created.
 */
package com.kc.openset.ydnews;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.kc.openset.HttpUtil;
import com.kc.openset.OSETConfig;
import com.kc.openset.R;
import com.kc.openset.news.BaseFragment;
import com.kc.openset.news.RecycleItemListener;
import com.kc.openset.util.ApkUtils;
import com.kc.openset.util.DeviceUtil;
import com.kc.openset.util.OSETDownListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class YDNewsTypeFragment extends BaseFragment {
    /**
     * Despite its name, this holds the channel name received from setChannel, which is sent as the
     * channel query parameter.
     */
    private String channelId;
    private StartTimeListener itemListener;
    private RecyclerView lv;
    private RefreshLayout refreshLayout;
    private YDNewsAdapter newsAdapter;
    private List<YDNewsData> data = new ArrayList<>();
    /**
     * Positions of ad items whose view monitors have been reported and that have stayed on screen
     * since. It is pruned while scrolling and cleared on refresh.
     */
    private List<Integer> reportedAdPositions = new ArrayList<>();
    /**
     * Request time, in seconds, of the previous load, sent as history_timestamp. It is 0 for the
     * first request.
     */
    private int historyTimestamp;
    private String appId;
    private String secretKey;

    /**
     * Blocks overlapping requests: loadNews sets it, and either handler clears it when the
     * response is handled.
     */
    private boolean isLoading = false;

    /**
     * click reports every click monitor URL. downApk opens the app if it is already installed;
     * otherwise a downType of 0 starts a download and 2 installs a file already stored. Any other
     * downType does nothing.
     */
    private OSETYDAdClick adClickListener = new OSETYDAdClick() {
        @Override
        public void click(YDNewsData data, int type) {
            // 点击SDK监测
            if (data.getClickMonitorUrls() != null) {
                for (String url : data.getClickMonitorUrls()) {
                    HttpUtil.report(buildMonitorUrl(url));
                }
            }
        }

        @Override
        public void downApk(YDNewsData data, int position) {

            boolean isInstall = ApkUtils.isInstalled(context, data.getPn());
            if (isInstall) {  // 已经安装过

                Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(data.getPn());
                // A package without a launchable activity yields null, and then the tap does
                // nothing.
                if (launchIntentForPackage != null) {
                    // NEW_TASK is set because context is not necessarily an Activity.
                    launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntentForPackage);
                }
            } else {

                if (data.getDownType() == 0) {
                    // 下载开始监测
                    if (data.getCdbMonitorUrls() != null) {
                        for (String url : data.getCdbMonitorUrls()) {
                            HttpUtil.report(buildMonitorUrl(url));
                        }
                    }

                    // 开始下载
                    ApkUtils.downloadApk(context, data,
                            new OSETDownListener() {
                                @Override
                                public void downError() {
                                    // Each download callback hands its work to eventHandler: what
                                    // 1 shows a toast, 2 redraws the row at position, and 3
                                    // reports one monitor URL.
                                    Message message = new Message();
                                    message.obj = "下载失败";
                                    message.what = 1;
                                    eventHandler.sendMessage(message);
                                }

                                @Override
                                public void finish() {

                                    // 下载完成监测
                                    if (data.getFidMonitorUrls() != null) {
                                        for (String url : data.getFidMonitorUrls()) {
                                            Message message = new Message();
                                            message.obj = url;
                                            message.what = 3;
                                            eventHandler.sendMessage(message);
                                        }
                                    }
                                }

                                @Override
                                public void start() {

                                    if (data.getStdMonitorUrls() != null) {
                                        for (String url : data.getStdMonitorUrls()) {
                                            Message message = new Message();
                                            message.obj = url;
                                            message.what = 3;
                                            eventHandler.sendMessage(message);
                                        }
                                    }
                                }

                                @Override
                                public void update() {
                                    Message message = new Message();
                                    message.obj = position;
                                    message.what = 2;
                                    eventHandler.sendMessage(message);
                                }
                            });
                } else if (data.getDownType() == 2) {
                    // The file is expected at the app's external files dir under "adset", named by
                    // apkName of the action URL. For example, if apkName returns "abc", the path
                    // ends in "adset/abc.apk".
                    String path = context.getExternalFilesDir("adset") + "/";
                    String name = ApkUtils.apkName(data.getActionUrl());
                    String filePath = path + name + ".apk";
                    ApkUtils.installApk(context, filePath);

                }
            }
        }
    };

    /**
     * Dispatches on msg.what, and msg.obj carries the text, the row position or the URL for the
     * matching case. Unknown codes are ignored.
     */
    private Handler eventHandler = new Handler() {
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;

                case 2:
                    newsAdapter.notifyItemChanged((int) msg.obj);
                    break;

                case 3:
                    HttpUtil.report(buildMonitorUrl((String) msg.obj));
                    break;
            }
        }
    };

    /**
     * Handles the failure path: toasts the message text, stops both the refresh and load-more
     * animations, and clears isLoading so the next pull can request again.
     */
    private Handler loadFinishHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
            isLoading = false;
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    };

    Handler refreshHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The page is put in the list here, on the main thread, where the adapter reads it.
            if (msg.arg1 == 1) {
                data.clear();
                reportedAdPositions.clear();
            }
            data.addAll((List<YDNewsData>) msg.obj);
            newsAdapter.notifyDataSetChanged();
            isLoading = false;
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    };

    private void initLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        lv.setLayoutManager(manager);
    }

    /**
     * Builds a signed GET-style URL and posts the device JSON as the body, then hands the outcome
     * to refreshHandler or loadFinishHandler. It returns at once while a load is running or when
     * no secret key is set.
     */
    private void loadNews(boolean isRefresh) {
        // A list the system restored without its screen's app info has no key to sign with.
        if (isLoading || secretKey == null) {
            return;
        }
        isLoading = true;
        long time = System.currentTimeMillis();
        // Seconds since the epoch, truncated to int. For example, 12345678 ms gives t = 12345 and
        // nonce "12345asdas".
        int t = (int) (time / 1000);
        String nonce = t + "" + "asdas";

        String deviceId = DeviceUtil.getUserId(getContext());
        // The secretkey parameter is the SHA-1 hex of (the MD5 hex of secretKey + nonce + t).
        // action is refresh or page_down, depending on isRefresh.
        String url = OSETConfig.ydNewsUrl + "?" +
                "appid=" + appId + "&" +
                "timestamp=" + t + "&" +
                "nonce=" + nonce + "&" +
                "secretkey=" + hexDigest(hexDigest(secretKey, "MD5") + nonce + t, "SHA-1") + "&" +
                "3rd_userid=" + deviceId + "&" +
                "action=" + (isRefresh ? "refresh" : "page_down") + "&" +
                "count=10&" +
                "history_timestamp=" + historyTimestamp + "&" +
                "net=wifi&" +
                "refresh=1&" +
                "history_count=10&" +
                "version=010000&" +
                "platform=android&" +
                "channel=" + channelId;
        // Updated only after the URL is built, so each request sends the time of the previous one
        // and the next request sends this one's.
        historyTimestamp = t;
        Map<String, Object> bodyMessage = new HashMap<>();
        // Assembled as JSON text and then parsed. If the text does not parse, the exception is
        // printed and the request is still sent, with an empty body map.
        String clientInfo = "{" +
                "    \"userInfo\": {" +
                "      \"mac\": \"" + ApkUtils.getMacAddress(context) + "\"," +
                "      \"imei\": \"" + OSETConfig.getDeviceId(context) + "\"," +
                "      \"oaId\": \"" + OSETConfig.getDeviceId(context) + "\"," +
                "      \"ip\": \"" + ApkUtils.getIpAddress() + "\"," +
                "      \"appVersion\": \"3.1.2\"," +
                "      \"region\": \"北京市,北京市,海淀区\"," +
                "      \"cityCode\": \"1\"," +
                "      \"3rd_ad_version\": \"2.0\"" +
                "    }," +
                "    \"deviceInfo\": {" +
                "      \"screenHeight\": " + OSETConfig.screenHeight + "," +
                "      \"screenWidth\": " + OSETConfig.screenWidth + "," +
                "      \"device\": \"" + Build.MODEL + "\"," +
                "      \"androidVersion\": \"" + Build.VERSION.RELEASE + "\"," +
                "      \"network\": \"wifi\"," +
                "      \"osversion\": \"" + Build.VERSION.RELEASE + "\"," +
                "      \"useragent\": \"" + ApkUtils.getUserAgent() + "\"," +
                "      \"deeplinkEnable\": \"1\"" +
                "    }\n" +
                "  }";
        try {
            bodyMessage.put("clientInfo", new JSONObject(clientInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpUtil.post(url, bodyMessage, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.obj = "网络请求失败";
                loadFinishHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read into a string before the response
                // is closed.
                String result = response.body().string();
                response.close();
                Log.e("res------------", result);
                Gson gson = new Gson();
                YDNewsBean newsBean;
                try {
                    // A malformed body is turned into null so that it takes the same failure path
                    // as a non-zero code.
                    newsBean = gson.fromJson(result, YDNewsBean.class);
                } catch (JsonParseException e) {
                    newsBean = null;
                }
                if (newsBean != null && newsBean.getCode() == 0) {
                    if (newsBean.getResult() != null) {
                        Message message = new Message();
                        message.obj = newsBean.getResult();
                        // The refresh flag travels in arg1 because the handler runs later and
                        // cannot see isRefresh.
                        message.arg1 = isRefresh ? 1 : 0;
                        refreshHandler.sendMessage(message);
                        return;
                    }
                }
                // A failure code, no result or an unreadable body ends the load as a failure.
                Message message = new Message();
                message.obj = "加载失败";
                loadFinishHandler.sendMessage(message);

            }
        });
    }

    /**
     * 计算字符串的摘要并以十六进制字符串返回，算法不可用时返回空字符串
     */
    private String hexDigest(String baseString, String hashType) {
        String hex = "";
        try {
            //获取指定摘要算法的 MessageDigest 对象
            MessageDigest mDigest = MessageDigest.getInstance(hashType);
            //计算摘要
            byte[] tempResult = mDigest.digest(baseString.getBytes());
            StringBuffer tempBuffer = new StringBuffer();
            for (int i = 0; i < tempResult.length; i++) {
                // Masking with 0xff turns the signed byte into 0..255, and values below 16 get a
                // leading zero so every byte is two hex characters. For example, -1 becomes "ff"
                // and 10 becomes "0a".
                int value = tempResult[i] & 0xff;
                if (value < 16) {
                    tempBuffer.append("0");
                }

                tempBuffer.append(Integer.toHexString(value));
            }

            hex = tempBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hex;
    }

    /**
     * The listener is called unconditionally on item taps and on scroll state changes, so it must
     * be set before the list is shown. Returns this for chaining.
     */
    public YDNewsTypeFragment setChannel(String channelId, StartTimeListener listener) {
        this.channelId = channelId;
        this.itemListener = listener;
        return this;
    }

    /**
     * These values are used to sign both the news requests and the monitor URLs. Without
     * secretKey, loadNews does nothing.
     */
    public YDNewsTypeFragment setAppInfo(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
        return this;
    }

    /**
     * Uses the same signing scheme as loadNews, but with the nonce t + "viewshow". For t = 12345
     * the nonce is "12345viewshow". Every occurrence of each #appid#, #timestamp#, #nonce# and
     * #secretkey# placeholder is replaced.
     */
    public String buildMonitorUrl(String url) {
        long time = System.currentTimeMillis();
        int t = (int) (time / 1000);
        String nonce = t + "viewshow";
        String secretKey = hexDigest(hexDigest(this.secretKey, "MD5") + nonce + t, "SHA-1");

        return url.replace("#appid#",this.appId)
                .replace("#timestamp#", t+"")
                .replace("#nonce#", nonce)
                .replace("#secretkey#", secretKey);
    }

    @Override
    public int getLayoutId() {
        return R.layout.oset_fragment_item_information_type;
    }


    @Override
    public void initView(View view) {
        lv = view.findViewById(R.id.lv);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.srl);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadNews(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNews(false);
            }
        });
        // A tap opens the detail screen for data[position] and then calls start on the same
        // listener.
        newsAdapter = new YDNewsAdapter(getContext(), data, new RecycleItemListener() {
            @Override
            public void onItemClick(int position) {
                YDNewsTypeFragment.this.itemListener.startActivityDetials(data.get(position));
                YDNewsTypeFragment.this.itemListener.start();
            }
        }, adClickListener);
        newsAdapter.setHasStableIds(true);
        lv.setAdapter(newsAdapter);

        initLayoutManager();

        // On each scroll state change with a non-empty list, this calls start, drops reported
        // positions that are no longer visible, and reports view monitors for visible ads not yet
        // recorded. For example, if 2..5 are visible and 4 is an ad, it is reported once; after
        // scrolling to 6..9 and back, 4 is reported again.
        lv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (data == null) {
                    return;
                }
                if (data.size() == 0) {
                    return;
                }
                YDNewsTypeFragment.this.itemListener.start();
                LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = linearManager.findFirstVisibleItemPosition();
                int lastPosition = linearManager.findLastVisibleItemPosition();
                // Iterates backwards so that remove(i), which removes by index, does not shift
                // entries that have not been checked yet.
                for (int i = reportedAdPositions.size() - 1; i >= 0; i--) {
                    if (reportedAdPositions.get(i) >= firstPosition && reportedAdPositions.get(i) <= lastPosition) {
                        continue;
                    } else {
                        reportedAdPositions.remove(i);
                    }
                }
                for (int j = firstPosition; j <= lastPosition; j++) {
                    // A ctype of "advertisement" marks an ad item; all other items are skipped.
                    if (data.get(j).getCtype().equals("advertisement")) {
                        boolean isReported = false;
                        for (Integer reported : reportedAdPositions) {
                            if (reported == j) {
                                isReported = true;
                            }
                        }
                        if (!isReported) {
                            if (data.get(j).getViewMonitorUrls() != null) {
                                for (String url : data.get(j).getViewMonitorUrls()) {
                                    HttpUtil.report(buildMonitorUrl(url));
                                    reportedAdPositions.add(j);
                                }
                            }
                        }
                    }

                }
            }

        });
        // The first page is requested as a refresh as soon as the view is set up.
        loadNews(true);
    }
}
