/*
 * Holds a serviceno string, a list of SubsidyResponseBean items and a subsidytotal kept as a
 * string. The accessors only store and return these values; nothing is computed, validated or
 * copied.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.SubsidyResponseBean;

import java.util.List;

public class SubsidyListResponseBean {
    
    private String serviceno;
    /**
     * Stored and returned as the same list reference, so a caller that changes the returned list
     * changes this bean's contents.
     */
    private List<SubsidyResponseBean> resultlist;
    private String subsidytotal;
    
    public String getServiceno() {
        return serviceno;
    }
    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }
    public List<SubsidyResponseBean> getResultlist() {
        return resultlist;
    }
    public void setResultlist(List<SubsidyResponseBean> resultlist) {
        this.resultlist = resultlist;
    }
    public String getSubsidytotal() {
        return subsidytotal;
    }
    public void setSubsidytotal(String subsidytotal) {
        this.subsidytotal = subsidytotal;
    }
    
}
