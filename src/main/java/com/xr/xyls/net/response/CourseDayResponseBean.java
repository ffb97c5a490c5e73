/*
 * Mutable holder for one day's course entry: start and end time plus subject, teacher and
 * classroom names, all kept as Strings. No setter parses or validates, so times compare only as
 * text unless a caller converts them, and every field is null until set.
 */
package com.xr.xyls.net.response;

/**
 * 当日课程
 */
public class CourseDayResponseBean {
    private String starttime;
    private String endtime;
    private String subjectname;
    private String teachername;
    private String classroomname;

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
}
