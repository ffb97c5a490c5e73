/*
 * Single-field holder whose content String is stored and returned unchanged, null until set.
 */
package com.xr.xyls.net.response;

/**
 * 校园简介
 */
public class SchoolNoticeResponseBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
