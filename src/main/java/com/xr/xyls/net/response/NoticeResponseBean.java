/*
 * Mutable holder for one notice entry: id, title, type, publish time, content and photo, all
 * Strings set and read through paired accessors. Nothing is parsed, so publishtime sorts only as
 * text and type has no fixed set of values here; content and photo are stored without any escaping
 * or URL checks.
 */
package com.xr.xyls.net.response;

/**
 * 新闻公告
 */
public class NoticeResponseBean {
    private String id;
    private String title;
    private String type;
    private String publishtime;
    private String content;
    private String photo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
