/*
 * Holds a serviceno string, a list of TradeResponseBean items in resultlist, and three totals for
 * charge, consume and subsidy. The totals are plain strings set independently through their
 * setters, so nothing here ties them to the items in resultlist.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.TradeResponseBean;

import java.util.List;

public class TradeListResponseBean {

    private String serviceno;
    private List<TradeResponseBean> resultlist;
    /**
     * This total, consumetotal and subsidytotal are stored as text exactly as set, with no numeric
     * parsing or rounding, so a caller must convert them before doing any arithmetic.
     */
    private String chargetotal;
    private String consumetotal;
    private String subsidytotal;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public List<TradeResponseBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<TradeResponseBean> resultlist) {
        this.resultlist = resultlist;
    }

    public String getChargetotal() {
        return chargetotal;
    }

    public void setChargetotal(String chargetotal) {
        this.chargetotal = chargetotal;
    }

    public String getConsumetotal() {
        return consumetotal;
    }

    public void setConsumetotal(String consumetotal) {
        this.consumetotal = consumetotal;
    }

    public String getSubsidytotal() {
        return subsidytotal;
    }

    public void setSubsidytotal(String subsidytotal) {
        this.subsidytotal = subsidytotal;
    }

}
