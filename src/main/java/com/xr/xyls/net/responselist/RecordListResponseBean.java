/*
 * Groups a record reply for one term: service number, termid, termname, totalcredit and a
 * subjectlist of RecordResponseBean rows, all held as given.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.RecordResponseBean;

import java.util.List;

public class RecordListResponseBean {

    /**
     * subjectlist :
     * serviceno :
     * termid :
     * termname :
     * totalcredit :
     */
    private String serviceno;
    private String termid;
    private String termname;
    /**
     * totalcredit is its own String and is not summed from the credit values in subjectlist here,
     * so the two can differ unless the source keeps them aligned.
     */
    private String totalcredit;

    /**
     * Named subjectlist instead of resultlist, unlike the other list replies here; stored by
     * reference and null until set.
     */
    private List<RecordResponseBean> subjectlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public String getTermid() {
        return termid;
    }

    public void setTermid(String termid) {
        this.termid = termid;
    }

    public String getTermname() {
        return termname;
    }

    public void setTermname(String termname) {
        this.termname = termname;
    }

    public String getTotalcredit() {
        return totalcredit;
    }

    public void setTotalcredit(String totalcredit) {
        this.totalcredit = totalcredit;
    }

    public List<RecordResponseBean> getSubjectlist() {
        return subjectlist;
    }

    public void setSubjectlist(List<RecordResponseBean> subjectlist) {
        this.subjectlist = subjectlist;
    }
}
