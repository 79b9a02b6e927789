/*
 * Sends every request asynchronously on one OkHttpClient: post turns the map into a JSON object
 * with org.json and enqueues it, and report enqueues a GET and discards the answer.
 */
package com.kc.openset;

import android.util.Log;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The module's one OkHttp client: JSON posts answered through the caller's callback, and
 * fire-and-forget reports.
 */
public class HttpUtil {
    /**
     * ApkUtils downloads through this same client, sharing its connection pool.
     */
    public static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static void post(String url, Map<String, Object> body, Callback callback) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(new JSONObject(body).toString(), JSON)).build();
        client.newCall(request).enqueue(callback);
    }

    public static void report(String url) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed report is only logged, never retried.
                Log.w("HttpUtil", "report failed: " + url + " " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the unread response frees its connection.
                response.close();
            }
        });
    }
}
