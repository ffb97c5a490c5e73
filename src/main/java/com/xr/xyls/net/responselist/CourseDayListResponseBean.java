/*
 * Pairs a service number with a list of CourseDayResponseBean rows for a course day reply.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.CourseDayResponseBean;

import java.util.List;

public class CourseDayListResponseBean {

    /**
     * resultlist :
     * serviceno :
     */
    private String serviceno;
    /**
     * The setter stores the caller's list itself, not a copy, so the getter returns that same
     * object, or null if it was never set.
     */
    private List<CourseDayResponseBean> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public List<CourseDayResponseBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<CourseDayResponseBean> resultlist) {
        this.resultlist = resultlist;
    }
}
