/*
 * Wraps a single signtime string, set and read through one getter and setter.
 */
package com.xr.xyls.net.response;

public class RoomResultResponseBean {
    private String signtime;

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }
}
