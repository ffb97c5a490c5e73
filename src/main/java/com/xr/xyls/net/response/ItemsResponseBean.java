/*
 * Mutable pair of term id and term name strings; the id is kept as text and nothing here ties the
 * two together.
 */
package com.xr.xyls.net.response;

/**
 * 学期
 */
public class ItemsResponseBean {
    private String termid;
    private String termname;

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
}
