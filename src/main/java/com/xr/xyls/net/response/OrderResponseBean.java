/*
 * Mutable holder for one ranking row with order, fee, name and deptname. order and fee stay
 * Strings, so sorting them as text would put "10" before "9"; convert them before any numeric use.
 */
package com.xr.xyls.net.response;

/**
 * 土豪榜
 */
public class OrderResponseBean {
    private String order;
    private String fee;
    private String name;
    private String deptname;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }
}
