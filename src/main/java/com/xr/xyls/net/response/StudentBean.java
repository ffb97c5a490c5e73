/*
 * Mutable holder for a student record with nine String fields, among them sessionid, userid,
 * schoolid, phone and studentno. Every value stays a String, so isbandykt and jifen must be
 * compared or parsed by callers; no setter validates, trims or copies its input, and each field is
 * null until set.
 */
package com.xr.xyls.net.response;

/**
 * 学生信息（登录、注册返回）
 */
public class StudentBean {
    private String sessionid;
    private String userid;
    private String schoolid;
    /**
     * phone is stored as given; RegularExpression.isMobileNO can check it for an 11-digit number
     * starting 13 to 19 before it is set.
     */
    private String phone;
    private String nickname;
    private String photo;
    private String studentno;
    private String isbandykt;
    private String jifen;

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getStudentno() {
        return studentno;
    }

    public void setStudentno(String studentno) {
        this.studentno = studentno;
    }

    public String getIsbandykt() {
        return isbandykt;
    }

    public void setIsbandykt(String isbandykt) {
        this.isbandykt = isbandykt;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }
}
