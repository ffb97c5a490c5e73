/*
 * Mutable holder for a site record: schoolid, name, schoolmotto, logo and weburl, all Strings kept
 * exactly as set. Unlike SchoolBean, which has id, name and weburl, the identifier here is named
 * schoolid, so moving data between the two needs that field mapped explicitly.
 */
package com.xr.xyls.net.response;

/**
 * 学校站点信息
 */
public class SiteResponseBean {
    private String schoolid;
    private String name;
    private String schoolmotto;
    private String logo;
    private String weburl;

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchoolmotto() {
        return schoolmotto;
    }

    public void setSchoolmotto(String schoolmotto) {
        this.schoolmotto = schoolmotto;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
