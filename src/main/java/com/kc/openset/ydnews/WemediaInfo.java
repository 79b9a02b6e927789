/*
 * Plain holder for a source's id, image, name, plus_v value and summary, read and written only
 * through its getters and setters; fields not set stay null, and plus_v stays 0.
 */
package com.kc.openset.ydnews;

/**
 * 信息源对象
 */
public class WemediaInfo {
    private String fromId;
    private String image;
    private String name;
    /**
     * An int, so an absent value reads as 0 rather than null.
     */
    private int plus_v;
    private String summary;

    public String getFromId() {
        return fromId;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getPlus_v() {
        return plus_v;
    }

    public String getSummary() {
        return summary;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlus_v(int plus_v) {
        this.plus_v = plus_v;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
