/*
 * Pairs a service number with a list of BankResponseBean rows for a bank list reply.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.BankResponseBean;

import java.util.List;

public class BankListResponseBean {

    /**
     * resultlist :
     * serviceno :
     */
    private String serviceno;
    /**
     * Stored and returned by reference, with no copy, so the getter hands back the very list the
     * setter received, or null before that.
     */
    private List<BankResponseBean> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public List<BankResponseBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<BankResponseBean> resultlist) {
        this.resultlist = resultlist;
    }
}
