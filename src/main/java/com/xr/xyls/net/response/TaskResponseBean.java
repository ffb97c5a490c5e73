/*
 * Describes one task row with taskname, jifen, finishstatus and rateofprogress, all stored as
 * Strings through plain getters and setters.
 */
package com.xr.xyls.net.response;

public class TaskResponseBean {

    /**
     * taskname :
     * jifen :
     * finishstatus :
     * rateofprogress :
     */
    private String taskname;
    private String jifen;
    private String finishstatus;
    /**
     * rateofprogress is text, so a numeric progress display needs the caller to parse it, and
     * finishstatus is never derived from it here.
     */
    private String rateofprogress;

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public String getFinishstatus() {
        return finishstatus;
    }

    public void setFinishstatus(String finishstatus) {
        this.finishstatus = finishstatus;
    }

    public String getRateofprogress() {
        return rateofprogress;
    }

    public void setRateofprogress(String rateofprogress) {
        this.rateofprogress = rateofprogress;
    }
}
