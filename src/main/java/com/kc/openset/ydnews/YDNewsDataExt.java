/*
 * Wraps one list entry that holds either an ad View or a YDNewsData item: each constructor sets
 * one and leaves the other null, so a reader can tell the kind by which getter returns non-null.
 */
package com.kc.openset.ydnews;

import android.view.View;

/**
 * 新闻数据或广告View的包装对象
 */
public class YDNewsDataExt {
    private View adView;
    private YDNewsData data;

    public YDNewsDataExt(View adView) {
        this.adView = adView;
    }

    public YDNewsDataExt(YDNewsData data) {
        this.data = data;
    }

    public View getAdView() {
        return adView;
    }

    public YDNewsData getData() {
        return data;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    public void setData(YDNewsData data) {
        this.data = data;
    }
}
