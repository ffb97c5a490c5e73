/*
 * Pairs a service number with a list of NoticeResponseBean rows for a notice list reply.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.NoticeResponseBean;

import java.util.List;

public class NoticeListResponseBean {

    /**
     * resultlist :
     * serviceno :
     */
    private String serviceno;
    /**
     * Kept exactly as passed to the setter, uncopied, and returned the same way; reads as null if
     * never assigned, so check before looping.
     */
    private List<NoticeResponseBean> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public List<NoticeResponseBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<NoticeResponseBean> resultlist) {
        this.resultlist = resultlist;
    }
}
