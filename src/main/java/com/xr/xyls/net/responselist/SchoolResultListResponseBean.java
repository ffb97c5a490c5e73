/*
 * Pairs a service number with a list of SchoolResultResponseBean rows for a school result reply.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.SchoolResultResponseBean;

import java.util.List;

public class SchoolResultListResponseBean {

    /**
     * resultlist :
     * serviceno :
     */
    private String serviceno;
    /**
     * getResultlist returns the exact list passed to setResultlist, with no copy and no empty
     * default, so an unset value reads as null.
     */
    private List<SchoolResultResponseBean> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public List<SchoolResultResponseBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<SchoolResultResponseBean> resultlist) {
        this.resultlist = resultlist;
    }
}
