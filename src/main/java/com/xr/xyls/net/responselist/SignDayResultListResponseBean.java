/*
 * Holds a sign day result reply: service number, totalsign, jifen and a list of
 * SignDayResultResponseBean entries, each kept as given by its own accessor.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.SignDayResultResponseBean;

import java.util.List;

public class SignDayResultListResponseBean {
    /**
     * serviceno :
     * totalsign :
     * jifen :
     * resultlist :
     */

    private String serviceno;
    /**
     * totalsign is separate text and is not counted from resultlist here, so it may differ from
     * the list's size; parse it before using it as a number.
     */
    private String totalsign;
    private String jifen;
    /**
     * The list is kept by reference, not copied, and reads as null until setResultlist runs.
     */
    private List<SignDayResultResponseBean> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public String getTotalsign() {
        return totalsign;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public void setTotalsign(String totalsign) {
        this.totalsign = totalsign;
    }

    public List<SignDayResultResponseBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<SignDayResultResponseBean> resultlist) {
        this.resultlist = resultlist;
    }
}
