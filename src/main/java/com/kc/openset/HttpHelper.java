package com.kc.openset;

import android.content.Context;

import com.kc.openset.listener.OSETRequestCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * Requests to the SDK's config server and its tracking, through HttpUtil's client.
 */
public class HttpHelper {

    /**
     * Posts the map as JSON to GlobalData.configUrl; the body goes to onResponse whatever the status,
     * a network failure to onFailure.
     */
    public static void requestConfig(Context context, Map<String, Object> params, OSETRequestCallback callback) {
        HttpUtil.post(GlobalData.configUrl, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (Response r = response) {
                    body = r.body().string();
                } catch (IOException e) {
                    callback.onFailure(call, e);
                    return;
                }
                callback.onResponse(body);
            }
        });
    }

    /**
     * Fire and forget: the params go as the URL's query.
     */
    public static void trackEvent(Context context, String url, Map<String, String> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        HttpUtil.report(builder.build().toString());
    }
}
