/*
 * Holds one row of a course attendance result: classroom, subject and teacher labels, paired time,
 * status and sign fields with on and off prefixes, start and end times, and four coordinate
 * strings. Every value is a String that its own setter stores and its getter returns unchanged,
 * with no parsing or checks, so an unset field reads as null.
 */
package com.xr.xyls.net.response;

public class CourseAttendResultResponseBean {


    /**
     * classroomid :
     * classroomname :
     * subjectname :
     * classroomcourseid :
     * ontime :
     * offtime :
     * teachername :
     * onstatus :
     * offstatus :
     * signtype :
     * onsignmodel :
     * offsignmodel :
     * starttime :
     * endtime :
     * onlongitude :
     * onlatitude :
     * offlongitude :
     * offlatitude :
     */
    private String classroomid;
    /**
     * classroomid, classroomname and classroomcourseid are independent values; no setter fills one
     * from another, so a caller must set each one it needs.
     */
    private String classroomname;
    private String classroomcourseid;
    private String subjectname;
    /**
     * ontime and offtime, like onstatus and offstatus below, are on and off pairs set separately;
     * nothing here requires the off value whenever the on value is present.
     */
    private String ontime;
    private String offtime;
    private String teachername;
    private String onstatus;
    private String offstatus;
    /**
     * signtype is one value for the whole row, while onsignmodel and offsignmodel keep a separate
     * value for each side of the pair.
     */
    private String signtype;
    private String onsignmodel;
    private String offsignmodel;
    /**
     * starttime and endtime are plain text, so checking that one falls before the other means the
     * caller must parse both first.
     */
    private String starttime;
    private String endtime;
    /**
     * The four coordinate fields are Strings; numeric use needs a call such as Double.parseDouble,
     * which throws on null or non-numeric text.
     */
    private String onlongitude;
    private String onlatitude;
    private String offlongitude;
    private String offlatitude;

    public String getClassroomid() {
        return classroomid;
    }

    public void setClassroomid(String classroomid) {
        this.classroomid = classroomid;
    }

    public String getClassroomname() {
        return classroomname;
    }

    public void setClassroomname(String classroomname) {
        this.classroomname = classroomname;
    }

    public String getClassroomcourseid() {
        return classroomcourseid;
    }

    public void setClassroomcourseid(String classroomcourseid) {
        this.classroomcourseid = classroomcourseid;
    }

    public String getSubjectname() {
        return subjectname;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }

    public String getOntime() {
        return ontime;
    }

    public void setOntime(String ontime) {
        this.ontime = ontime;
    }

    public String getOfftime() {
        return offtime;
    }

    public void setOfftime(String offtime) {
        this.offtime = offtime;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getOnstatus() {
        return onstatus;
    }

    public void setOnstatus(String onstatus) {
        this.onstatus = onstatus;
    }

    public String getOffstatus() {
        return offstatus;
    }

    public void setOffstatus(String offstatus) {
        this.offstatus = offstatus;
    }

    public String getSigntype() {
        return signtype;
    }

    public void setSigntype(String signtype) {
        this.signtype = signtype;
    }

    public String getOnsignmodel() {
        return onsignmodel;
    }

    public void setOnsignmodel(String onsignmodel) {
        this.onsignmodel = onsignmodel;
    }

    public String getOffsignmodel() {
        return offsignmodel;
    }

    public void setOffsignmodel(String offsignmodel) {
        this.offsignmodel = offsignmodel;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getOnlongitude() {
        return onlongitude;
    }

    public void setOnlongitude(String onlongitude) {
        this.onlongitude = onlongitude;
    }

    public String getOnlatitude() {
        return onlatitude;
    }

    public void setOnlatitude(String onlatitude) {
        this.onlatitude = onlatitude;
    }

    public String getOfflongitude() {
        return offlongitude;
    }

    public void setOfflongitude(String offlongitude) {
        this.offlongitude = offlongitude;
    }

    public String getOfflatitude() {
        return offlatitude;
    }

    public void setOfflatitude(String offlatitude) {
        this.offlatitude = offlatitude;
    }
}
