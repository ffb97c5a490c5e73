/*
 * Pairs a service number with a list of HotResponseBean rows for a hot list reply.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.HotResponseBean;

import java.util.List;

public class HotListResponseBean {

    /**
     * resultlist :
     * serviceno :
     */
    private String serviceno;
    /**
     * Stored by reference as given; no copy, no empty default, so an unset list reads as null
     * rather than as an empty one.
     */
    private List<HotResponseBean> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public List<HotResponseBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<HotResponseBean> resultlist) {
        this.resultlist = resultlist;
    }
}
