/*
 * Mutable holder for one list entry carrying a title, a url and a photo string; values are stored
 * as given, with no URL parsing or validation, and start as null.
 */
package com.xr.xyls.net.response;

/**
 * 热门活动
 */
public class HotResponseBean {
    private String title;
    private String url;
    private String photo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
