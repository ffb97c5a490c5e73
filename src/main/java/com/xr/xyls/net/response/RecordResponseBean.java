/*
 * Describes one subject row in a record reply: its name, several score values and a credit value,
 * each a String that its getter and setter hold and return unchanged.
 */
package com.xr.xyls.net.response;

public class RecordResponseBean {

    /**
     * subjectname :
     * examscores :
     * attendancescores :
     * totalscores :
     * makeupexamscores :
     * credit :
     */
    private String subjectname;
    /**
     * All score fields are text, so summing or comparing them means parsing each, and a missing
     * score stays null rather than becoming zero.
     */
    private String examscores;
    private String attendancescores;
    private String totalscores;
    /**
     * makeupexamscores is a field of its own beside examscores; nothing here merges the two or
     * derives totalscores from them.
     */
    private String makeupexamscores;
    private String credit;

    public String getSubjectname() {
        return subjectname;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }

    public String getExamscores() {
        return examscores;
    }

    public void setExamscores(String examscores) {
        this.examscores = examscores;
    }

    public String getAttendancescores() {
        return attendancescores;
    }

    public void setAttendancescores(String attendancescores) {
        this.attendancescores = attendancescores;
    }

    public String getTotalscores() {
        return totalscores;
    }

    public void setTotalscores(String totalscores) {
        this.totalscores = totalscores;
    }

    public String getMakeupexamscores() {
        return makeupexamscores;
    }

    public void setMakeupexamscores(String makeupexamscores) {
        this.makeupexamscores = makeupexamscores;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }
}
