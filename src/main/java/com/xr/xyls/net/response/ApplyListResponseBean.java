/*
 * Holds one leave-request record. All six values are plain strings kept with no conversion or
 * validation. The start and end times each come with a separate type string stored next to them.
 */
package com.xr.xyls.net.response;

/**
 * 请假申请记录
 */
public class ApplyListResponseBean {
    private String starttime;
    /**
     * Kept as a raw string beside starttime. Nothing here combines the two values.
     */
    private String starttimetype;
    private String endtime;
    private String endtimetype;
    private String content;
    /**
     * Kept raw, and this class does not map it to any label.
     */
    private String status;

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getStarttimetype() {
        return starttimetype;
    }

    public void setStarttimetype(String starttimetype) {
        this.starttimetype = starttimetype;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getEndtimetype() {
        return endtimetype;
    }

    public void setEndtimetype(String endtimetype) {
        this.endtimetype = endtimetype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
