/*
 * Holds one news response: channel, numeric code, status, cookie, ids and the list of YDNewsData
 * items in result. Each getter returns the stored value as set, and fields never set stay null, or
 * 0 for code.
 */
package com.kc.openset.ydnews;

import java.util.List;

/**
 * 一点看点新闻的对象类
 */
public class YDNewsBean {
    private String channel;
    /**
     * An int, so an unset code reads as 0.
     */
    private int code;
    private String cookie;
    private String fromid;
    private String status;
    private String yd_userid;
    /**
     * getResult returns this same list, so changes made through it change the bean; null until
     * set.
     */
    private List<YDNewsData> result;

    public String getChannel() {
        return channel;
    }

    public int getCode() {
        return code;
    }

    public String getCookie() {
        return cookie;
    }

    public String getFromid() {
        return fromid;
    }

    public List<YDNewsData> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getYd_userid() {
        return yd_userid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public void setResult(List<YDNewsData> result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setYd_userid(String yd_userid) {
        this.yd_userid = yd_userid;
    }
}
