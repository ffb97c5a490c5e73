/*
 * Pairs a service number with a list of ItemsResponseBean rows for an item list reply.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.ItemsResponseBean;

import java.util.List;

public class ItemListResponseBean {

    /**
     * resultlist :
     * serviceno :
     */
    private String serviceno;
    /**
     * getResultlist returns the same list object handed to setResultlist, or null before any call,
     * and makes no defensive copy.
     */
    private List<ItemsResponseBean> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public List<ItemsResponseBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<ItemsResponseBean> resultlist) {
        this.resultlist = resultlist;
    }
}
