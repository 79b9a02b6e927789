/*
 * Base for the content tab fragments: it reads an ad position id from its arguments, relays player
 * events from the Ks content page to an attached listener, and fetches which channel and key to
 * use for that position id. httpPosId first sends a tracking event, then requests the config. The
 * reply either reaches the caller's callback with the first usable channel and key, or becomes a
 * load failure on loadVideoListener. Both listeners are set through chained setters before the
 * fetch, and onCreate must run before httpPosId so that mPosId is filled.
 */
package com.kc.openset.vc.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kc.openset.GlobalData;
import com.kc.openset.HttpHelper;
import com.kc.openset.R;
import com.kc.openset.listener.OSETLoadVideoListener;
import com.kc.openset.listener.OSETRequestCallback;
import com.kc.openset.util.DeviceUtil;
import com.kc.openset.util.LogUtil;
import com.kc.openset.vc.Callback;
import com.kc.openset.vc.OSETVCVideoListener;
import com.kwad.sdk.api.KsContentPage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ODHomeBaseFragment extends Fragment {
    private static final String TAG = "ODHomeBaseFragment";

    /**
     * Argument key read in onCreate for the position id.
     */
    protected static final String KEY_POS_ID = "KEY_POS_ID";

    protected OSETVCVideoListener mFragmentListener; //视频播放监听
    /**
     * Ad position id; stays null when the fragment has no arguments, and is then sent as null in
     * both request maps of httpPosId.
     */
    protected String mPosId;
    protected OSETLoadVideoListener loadVideoListener;
    /**
     * Found by id in onViewCreated; null before that or when the layout lacks the view, which
     * noSDK checks for.
     */
    private TextView tvNotSDK;

    /**
     * Reported through loadSuccess and written into every log line of the config fetch.
     */
    public abstract int videoType(); //获取当前视频的类型

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPosId = bundle.getString(KEY_POS_ID);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvNotSDK = view.findViewById(R.id.tv_not_sdk);
    }

    /**
     * Returns this so creation and listener setup can be chained, as the home activity does.
     */
    public ODHomeBaseFragment setFragmentVideoListener(OSETVCVideoListener listener) {
        this.mFragmentListener = listener;
        return this;
    }

    public ODHomeBaseFragment setOSETLoadVideoListener(OSETLoadVideoListener listener) {
        this.loadVideoListener = listener;
        return this;
    }

    /**
     * The default lets the host activity handle back; subclasses return true when they consume it.
     */
    public boolean onBackPressed() {
        return false;
    }


    /**
     * Builds a fresh adapter on each call. Every event is dropped while no fragment listener is
     * set. Each forwarded event carries the item's position, its id, and whether its material type
     * equals 2 as the horizontal-video flag.
     */
    public KsContentPage.VideoListener getKsVideoListener() {
        return new KsContentPage.VideoListener() {
            // 短视频播放完毕回调
            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                if (mFragmentListener != null)
                    mFragmentListener.onVideoPlayCompleted(contentItem.position, contentItem.materialType == 2, contentItem.id);
            }

            // 短视频播放错误回调
            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
                if (mFragmentListener != null)
                    mFragmentListener.onVideoPlayError(contentItem.position, contentItem.materialType == 2, contentItem.id, what, extra);
            }

            // 短视频暂停回调
            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                if (mFragmentListener != null)
                    mFragmentListener.onVideoPlayPaused(contentItem.position, contentItem.materialType == 2, contentItem.id);
            }

            // 短视频播放继续回调
            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                if (mFragmentListener != null)
                    mFragmentListener.onVideoPlayResume(contentItem.position, contentItem.materialType == 2, contentItem.id);
            }

            // 短视频开始播放回调
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                if (mFragmentListener != null)
                    mFragmentListener.onVideoPlayStart(contentItem.position, contentItem.materialType == 2, contentItem.id);
            }
        };
    }

    /**
     * Shows a fixed message for the two known type strings; any other type leaves msg empty, so
     * nothing is shown. A null type throws, as any switch on a null string does.
     */
    protected void noSDK(String type) {
        String msg = "";
        switch (type) {
            case "kuaishou":
                msg = "没有集成快手内容sdk，请检查后重试";
                break;
            case "chuanshanjia":
                msg = "没有集成穿山甲内容sdk或初始化失败，请检查后重试";
                break;
        }
        if (tvNotSDK != null && !msg.isEmpty()) {
            tvNotSDK.setText(msg);
            tvNotSDK.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The callback gets the channel and key of the first usable config entry, at most once per
     * reply, and loadSuccess follows right after it.
     */
    protected void httpPosId(Callback<String> callback) {
        Map<String, String> strMap = new HashMap<>();
        strMap.put("adSpotId", mPosId);
        strMap.put("deviceId", DeviceUtil.getDeviceId(getContext()));
        HttpHelper.trackEvent(getContext(), "http://track.adsdk.example/track/content/ks/open", strMap);

        Map<String, Object> map = new HashMap<>();
        map.put("app\u212aey", GlobalData.appKey);
        map.put("advertId", mPosId);

        LogUtil.info(TAG, "调用视频内容模块:" + videoType() + ", mPosId=" + mPosId);
        HttpHelper.requestConfig(getContext(), map, new OSETRequestCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures report 70001 straight to the listener, without the
                // closed-activity check that onError does.
                LogUtil.error(TAG, "排序获取视频内容: " + videoType() + " -> onFailure 网络错误:" + e.getMessage());
                if (loadVideoListener != null)
                    loadVideoListener.loadFailure(70001, "请求失败:" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    LogUtil.info(TAG, "排序获取视频内容:" + videoType() + " -> onResponse: " + response);
                    JSONObject json = new JSONObject(response);
                    int code = json.optInt("code");
                    String message = json.optString("message");
                    // Only code 1 counts as success; any other code, including 0 when the field is
                    // missing, is passed on with the server message.
                    if (code == 1) {
                        JSONArray jsonArray = json.optJSONArray("data");
                        if (jsonArray == null || jsonArray.length() == 0) {
                            // A success reply with no entries still fails, carrying code 1 and the
                            // server message.
                            onError(code, message);
                        } else {
                            // 使用第一个渠道和key都不为空的配置
                            boolean hasOne = false;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject itemJson = jsonArray.optJSONObject(i);
                                String advertisingAgency = itemJson.optString("advertisingAgency");
                                String key = itemJson.optString("key");
                                // Example: for entries [{advertisingAgency:"", key:"k1"},
                                // {advertisingAgency:"a", key:"k2"}], the first is skipped and
                                // ("a", "k2") is delivered; any later entries are ignored once
                                // break runs.
                                if (!TextUtils.isEmpty(advertisingAgency) && !TextUtils.isEmpty(key)) {
                                    hasOne = true;
                                    callback.onResponse(advertisingAgency, key);
                                    if (loadVideoListener != null)
                                        loadVideoListener.loadSuccess(videoType());
                                    break;
                                }
                            }
                            // Reached only when no entry has both fields non-empty.
                            if (!hasOne)
                                onError(70002, "未能匹配到合适的入口组件");
                        }
                    } else {
                        onError(code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply, including one that is not a JSON object, becomes 71000
                    // with the parser message.
                    onError(71000, "解析失败: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Does nothing without a load listener. If the host activity is gone or finishing, the server
     * code is replaced by 70070.
     */
    private void onError(int code, String message) {
        if (loadVideoListener != null) {
            Activity activity = getActivity();
            // isDestroyed exists only from API 17, so it is checked only there; on older versions
            // only null and finishing are tested.
            if (activity == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) || activity.isFinishing()) {
                LogUtil.error(TAG, "排序获取视频内容: " + videoType() + " -> onError: S70070 activity已经被关闭");
                loadVideoListener.loadFailure(70070, "activity已经被关闭");
            } else {
                LogUtil.error(TAG, "排序获取视频内容: " + videoType() + " -> onError: " + code + " " + message);
                loadVideoListener.loadFailure(code, message);
            }
        }
    }

    public Activity getMActivity() {
        return super.getActivity();
    }
}
