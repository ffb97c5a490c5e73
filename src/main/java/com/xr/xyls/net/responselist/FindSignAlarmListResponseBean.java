/*
 * Pairs a service number with a list of FindSignAlarmResponse entries for a sign alarm lookup
 * reply.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.FindSignAlarmResponse;

import java.util.List;

public class FindSignAlarmListResponseBean {
    /**
     * serviceno :
     * resultlist :
     */
    private String serviceno;
    /**
     * The getter returns the exact list given to the setter, uncopied, and null if none was given,
     * so callers should check before iterating.
     */
    private List<FindSignAlarmResponse> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public List<FindSignAlarmResponse> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<FindSignAlarmResponse> resultlist) {
        this.resultlist = resultlist;
    }
}
