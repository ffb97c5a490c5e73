/*
 * Carries a course attendance result reply: a service number, four count values and a list of
 * CourseAttendResultResponseBean rows, each held as given by plain accessors.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.CourseAttendResultResponseBean;

import java.util.List;

public class CourseAttendResultListResponseBean {

    /**
     * resultlist :
     * serviceno :
     * latenum :
     * leaveearlynum :
     * absenteeismnum :
     * attendancenum :
     */
    private String serviceno;
    /**
     * latenum, leaveearlynum, absenteeismnum and attendancenum arrive as Strings beside the list;
     * none is computed from resultlist here, so they need not match its size or contents, and each
     * needs parsing before any arithmetic.
     */
    private String latenum;
    private String leaveearlynum;
    private String absenteeismnum;
    private String attendancenum;
    /**
     * The list reference is stored and returned without a copy and stays null until setResultlist
     * runs, so callers iterating it must check for null first.
     */
    private List<CourseAttendResultResponseBean> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public String getLatenum() {
        return latenum;
    }

    public void setLatenum(String latenum) {
        this.latenum = latenum;
    }

    public String getLeaveearlynum() {
        return leaveearlynum;
    }

    public void setLeaveearlynum(String leaveearlynum) {
        this.leaveearlynum = leaveearlynum;
    }

    public String getAbsenteeismnum() {
        return absenteeismnum;
    }

    public void setAbsenteeismnum(String absenteeismnum) {
        this.absenteeismnum = absenteeismnum;
    }

    public String getAttendancenum() {
        return attendancenum;
    }

    public void setAttendancenum(String attendancenum) {
        this.attendancenum = attendancenum;
    }

    public List<CourseAttendResultResponseBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<CourseAttendResultResponseBean> resultlist) {
        this.resultlist = resultlist;
    }
}
