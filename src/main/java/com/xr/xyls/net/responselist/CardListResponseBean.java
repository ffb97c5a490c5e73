/*
 * Pairs a service number with a list of CardResponseBean rows for a card list reply.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.CardResponseBean;

import java.util.List;

public class CardListResponseBean {

    /**
     * resultlist :
     * serviceno :
     */
    private String serviceno;
    /**
     * getResultlist returns the same list object passed to setResultlist, so edits through either
     * one reach the bean; null until set.
     */
    private List<CardResponseBean> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public List<CardResponseBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<CardResponseBean> resultlist) {
        this.resultlist = resultlist;
    }
}
