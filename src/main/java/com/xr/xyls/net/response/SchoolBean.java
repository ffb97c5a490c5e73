/*
 * Mutable holder for one school entry with id, name and weburl Strings; each is stored exactly as
 * given and is null until its setter runs.
 */
package com.xr.xyls.net.response;

/**
 * 学校
 */
public class SchoolBean {
    private String id;
    private String name;
    private String weburl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
