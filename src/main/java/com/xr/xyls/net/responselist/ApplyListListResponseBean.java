/*
 * Wraps a service number and a list of ApplyListResponseBean rows for an apply list reply.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.ApplyListResponseBean;

import java.util.List;

public class ApplyListListResponseBean {
    /**
     * resultlist :
     * serviceno :
     */
    private String serviceno;
    /**
     * The setter keeps the caller's list reference without copying it, so later changes to that
     * list show here; it is null until set.
     */
    private List<ApplyListResponseBean> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public List<ApplyListResponseBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<ApplyListResponseBean> resultlist) {
        this.resultlist = resultlist;
    }
}
