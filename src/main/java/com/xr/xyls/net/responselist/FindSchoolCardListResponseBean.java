/*
 * Pairs a service number with a list of FindSchoolCardResponse entries for a school card lookup
 * reply.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.FindSchoolCardResponse;

import java.util.List;

public class FindSchoolCardListResponseBean {
    /**
     * serviceno :
     * resultlist :
     */
    private String serviceno;
    /**
     * Kept by reference with no copy, so changes made to the returned list alter this bean's list;
     * null until the setter runs.
     */
    private List<FindSchoolCardResponse> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public List<FindSchoolCardResponse> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<FindSchoolCardResponse> resultlist) {
        this.resultlist = resultlist;
    }
}
