/*
 * Mutable pair of a raw type string and a signtime string; neither is parsed, so any time ordering
 * is left to callers.
 */
package com.xr.xyls.net.response;

/**
 * 进出校签到记录
 */
public class SchoolResultResponseBean {
    private String type;
    private String signtime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }
}
