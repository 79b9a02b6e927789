package com.kc.openset.listener;

import java.io.IOException;

import okhttp3.Call;

/**
 * Answer of a config request: the body as text, or the network failure.
 */
public interface OSETRequestCallback {
    void onFailure(Call call, IOException e);

    void onResponse(String response);
}
