/*
 * Pairs a service number with a list of SchoolBean entries for a school list reply.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.SchoolBean;

import java.util.List;

public class SchoolListResponseBean {

    /**
     * resultlist :
     * serviceno :
     */
    private String serviceno;
    /**
     * Stored as the same list object the setter receives and returned unchanged; null until
     * assigned.
     */
    private List<SchoolBean> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public List<SchoolBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<SchoolBean> resultlist) {
        this.resultlist = resultlist;
    }
}
