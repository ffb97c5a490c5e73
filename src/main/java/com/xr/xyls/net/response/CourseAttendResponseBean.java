/*
 * Mutable holder for one course sign-in task: identifiers, status and time strings, course,
 * teacher and classroom names, a list of BlueToothResponseBean entries, and a location made of
 * longitude, latitude, distance and address. Every value, numeric-looking ones included, is kept
 * as a String exactly as set, so any parsing or comparison is left to callers. No setter validates
 * or copies its argument, and all fields start as null.
 */
package com.xr.xyls.net.response;

import java.util.List;

/**
 * 课程签到任务
 */
public class CourseAttendResponseBean {
    private String classroomcourseid;
    /**
     * signtype, onstatus and offstatus are opaque strings; this class defines no allowed values
     * for them.
     */
    private String signtype;
    private String onstatus;
    private String offstatus;
    private String starttime;
    private String endtime;
    private String subjectname;
    private String teachername;
    private String classroomname;
    /**
     * The list reference is stored and returned as is and is null until setBluetoothlist runs, so
     * callers must check before iterating.
     */
    private List<BlueToothResponseBean> bluetoothlist;
    /**
     * Coordinates and distance are strings; a caller needing numbers must parse them and handle
     * null or malformed text itself.
     */
    private String longitude;
    private String latitude;
    private String distance;
    private String address;

    public String getClassroomcourseid() {
        return classroomcourseid;
    }

    public void setClassroomcourseid(String classroomcourseid) {
        this.classroomcourseid = classroomcourseid;
    }

    public String getSigntype() {
        return signtype;
    }

    public void setSigntype(String signtype) {
        this.signtype = signtype;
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

    public String getSubjectname() {
        return subjectname;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getClassroomname() {
        return classroomname;
    }

    public void setClassroomname(String classroomname) {
        this.classroomname = classroomname;
    }

    public List<BlueToothResponseBean> getBluetoothlist() {
        return bluetoothlist;
    }

    /**
     * Keeps the caller's own list, so later changes to that list show through getBluetoothlist.
     */
    public void setBluetoothlist(List<BlueToothResponseBean> bluetoothlist) {
        this.bluetoothlist = bluetoothlist;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
