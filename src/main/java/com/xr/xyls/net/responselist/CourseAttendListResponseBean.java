/*
 * Pairs a service number with a list of CourseAttendResponseBean rows for a course attendance
 * reply.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.CourseAttendResponseBean;

import java.util.List;

public class CourseAttendListResponseBean {


    /**
     * resultlist :
     * serviceno :
     */
    private String serviceno;
    /**
     * The list is kept by reference exactly as given, with no copy or emptiness check, and reads
     * as null until setResultlist runs.
     */
    private List<CourseAttendResponseBean> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public List<CourseAttendResponseBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<CourseAttendResponseBean> resultlist) {
        this.resultlist = resultlist;
    }
}
