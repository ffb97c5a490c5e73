/*
 * Carries the detail text of a notice reply plus a service number that starts as the
 * ServiceNo.QUERY_NOTICE_REMARK_NO constant instead of null.
 */
package com.xr.xyls.net.response;

import com.xr.xyls.constant.ServiceNo;

public class NotiRemarkResponseBean {
    /**
     * setServiceno can still replace this starting value.
     */
    private String serviceno = ServiceNo.QUERY_NOTICE_REMARK_NO;
    private String contentdetail;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public String getContentdetail() {
        return contentdetail;
    }

    public void setContentdetail(String contentdetail) {
        this.contentdetail = contentdetail;
    }
}
