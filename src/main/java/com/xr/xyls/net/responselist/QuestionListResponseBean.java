/*
 * Pairs a service number with a list of QuestionResponseBean rows for a question list reply.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.QuestionResponseBean;

import java.util.List;

public class QuestionListResponseBean {

    /**
     * resultlist :
     * serviceno :
     */
    private String serviceno;
    /**
     * Held and returned by reference with no copy, so edits to the returned list change the bean's
     * contents; null until the setter runs.
     */
    private List<QuestionResponseBean> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public List<QuestionResponseBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<QuestionResponseBean> resultlist) {
        this.resultlist = resultlist;
    }
}
