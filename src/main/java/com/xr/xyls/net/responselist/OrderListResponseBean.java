/*
 * Pairs a service number with a list of OrderResponseBean rows for an order list reply.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.OrderResponseBean;

import java.util.List;

public class OrderListResponseBean {

    /**
     * resultlist :
     * serviceno :
     */
    private String serviceno;
    /**
     * The setter stores the given list reference directly, so the bean and the caller share one
     * list; it is null until set.
     */
    private List<OrderResponseBean> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public List<OrderResponseBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<OrderResponseBean> resultlist) {
        this.resultlist = resultlist;
    }
}
