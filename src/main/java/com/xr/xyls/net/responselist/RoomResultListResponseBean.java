/*
 * Pairs a service number with a list of RoomResultResponseBean entries, each wrapping one signtime
 * string.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.RoomResultResponseBean;

import java.util.List;

public class RoomResultListResponseBean {
    /**
     * serviceno :
     * resultlist :
     */

    private String serviceno;
    /**
     * The list is kept by reference without a copy, so the getter returns the setter's own object,
     * or null if never set.
     */
    private List<RoomResultResponseBean> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }


    public List<RoomResultResponseBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<RoomResultResponseBean> resultlist) {
        this.resultlist = resultlist;
    }
}
