/*
 * Holds one subsidy record: fee, the isdraw value, creation time, and device name and position,
 * each a String with a plain getter and setter.
 */
package com.xr.xyls.net.response;

public class SubsidyResponseBean {

    /**
     * fee :
     * isdraw :
     * createtime :
     * devicename :
     * deviceposition :
     */
    private String fee;
    /**
     * isdraw is a String rather than a boolean, so a caller testing it compares text values, and
     * null means it was never set.
     */
    private String isdraw;
    private String createtime;
    private String devicename;
    private String deviceposition;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getIsdraw() {
        return isdraw;
    }

    public void setIsdraw(String isdraw) {
        this.isdraw = isdraw;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getDeviceposition() {
        return deviceposition;
    }

    public void setDeviceposition(String deviceposition) {
        this.deviceposition = deviceposition;
    }
}
