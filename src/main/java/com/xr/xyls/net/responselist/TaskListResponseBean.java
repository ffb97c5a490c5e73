/*
 * Holds a serviceno string and two separate lists of TaskResponseBean, basetasklist and
 * mytasklist. Plain getters and setters store and return the references as given, with no checks,
 * merging or copying.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.TaskResponseBean;

import java.util.List;

public class TaskListResponseBean {
    private String serviceno;
    /**
     * Kept apart from mytasklist; neither list is derived from the other, and either can be null
     * until its setter is called.
     */
    private List<TaskResponseBean> basetasklist;
    private List<TaskResponseBean> mytasklist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public List<TaskResponseBean> getBasetasklist() {
        return basetasklist;
    }

    public void setBasetasklist(List<TaskResponseBean> basetasklist) {
        this.basetasklist = basetasklist;
    }

    public List<TaskResponseBean> getMytasklist() {
        return mytasklist;
    }

    public void setMytasklist(List<TaskResponseBean> mytasklist) {
        this.mytasklist = mytasklist;
    }
}
