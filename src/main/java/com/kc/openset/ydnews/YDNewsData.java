/*
 * Holds the fields of one news item, each with a plain getter and setter; nothing is checked or
 * copied on the way in or out. OsetYDNewsActivity reads getUrl, getTitle and getImage when an item
 * is opened and passes them to OSETYDWebViewActivity. String and list fields are null until set,
 * and the int fields are 0 until set.
 */
package com.kc.openset.ydnews;

import java.util.List;

/**
 * 一点看点新闻的数据对象
 */
public class YDNewsData {
    private String actionUrl;
    private String category;
    private String comment_count;
    private String comment_url;
    private String ctype;
    private String date;
    private String deepLinkUrl;
    private String docid;
    /**
     * int fields such as this one, downType and up read as 0 when never set, unlike the String
     * fields, which read as null.
     */
    private int downPro;
    private int downType;
    private String dtype;
    /**
     * Passed as the image extra when the item is opened; the article screen calls trim on it, so
     * it must be non-null by then.
     */
    private String image;
    private String impid;
    private String itemid;
    private String pageid;
    private String pn;
    private String template;
    private String share_url;
    private String source;
    /**
     * Passed as the title extra and trimmed by the article screen, so it must be non-null when the
     * item is opened.
     */
    private String title;
    private int up;
    /**
     * Passed as the url extra, trimmed and loaded by the article screen; an item opened with a
     * null url stops that screen with a NullPointerException.
     */
    private String url;
    /**
     * Nested source object, returned as the same instance that was set; null until set.
     */
    private WemediaInfo wemedia_info;
    /**
     * This and the other list fields are stored by reference: each getter returns the very list
     * given to its setter, so a change through either one shows in the other.
     */
    private List<String> dislike_reasons;
    private List<String> image_urls;
    private List<String> cdbMonitorUrls;
    private List<String> fidMonitorUrls;
    private List<String> stdMonitorUrls;
    private List<String> viewMonitorUrls;// 曝光检测
    private List<String> clickMonitorUrls;// 点击检测

    public String getActionUrl() {
        return actionUrl;
    }

    public String getCategory() {
        return category;
    }

    public List<String> getCdbMonitorUrls() {
        return cdbMonitorUrls;
    }

    public List<String> getClickMonitorUrls() {
        return clickMonitorUrls;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getComment_url() {
        return comment_url;
    }

    public String getCtype() {
        return ctype;
    }

    public String getDate() {
        return date;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public List<String> getDislike_reasons() {
        return dislike_reasons;
    }

    public String getDocid() {
        return docid;
    }

    public int getDownPro() {
        return downPro;
    }

    public int getDownType() {
        return downType;
    }

    public String getDtype() {
        return dtype;
    }

    public List<String> getFidMonitorUrls() {
        return fidMonitorUrls;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImage_urls() {
        return image_urls;
    }

    public String getImpid() {
        return impid;
    }

    public String getItemid() {
        return itemid;
    }

    public String getPageid() {
        return pageid;
    }

    public String getPn() {
        return pn;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSource() {
        return source;
    }

    public List<String> getStdMonitorUrls() {
        return stdMonitorUrls;
    }

    public String getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    public int getUp() {
        return up;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getViewMonitorUrls() {
        return viewMonitorUrls;
    }

    public WemediaInfo getWemedia_info() {
        return wemedia_info;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setCdbMonitorUrls(List<String> cdbMonitorUrls) {
        this.cdbMonitorUrls = cdbMonitorUrls;
    }

    public void setClickMonitorUrls(List<String> clickMonitorUrls) {
        this.clickMonitorUrls = clickMonitorUrls;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setComment_url(String comment_url) {
        this.comment_url = comment_url;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public void setDislike_reasons(List<String> dislike_reasons) {
        this.dislike_reasons = dislike_reasons;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setDownPro(int downPro) {
        this.downPro = downPro;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public void setFidMonitorUrls(List<String> fidMonitorUrls) {
        this.fidMonitorUrls = fidMonitorUrls;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImage_urls(List<String> image_urls) {
        this.image_urls = image_urls;
    }

    public void setImpid(String impid) {
        this.impid = impid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setPageid(String pageid) {
        this.pageid = pageid;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStdMonitorUrls(List<String> stdMonitorUrls) {
        this.stdMonitorUrls = stdMonitorUrls;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewMonitorUrls(List<String> viewMonitorUrls) {
        this.viewMonitorUrls = viewMonitorUrls;
    }

    public void setWemedia_info(WemediaInfo wemedia_info) {
        this.wemedia_info = wemedia_info;
    }
}
