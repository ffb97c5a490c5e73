/*
 * Pairs a service number with a list of MenuResponseBean rows for a menu list reply.
 */
package com.xr.xyls.net.responselist;

import com.xr.xyls.net.response.MenuResponseBean;

import java.util.List;

public class MenuListResponseBean {

    /**
     * resultlist :
     * serviceno :
     */
    private String serviceno;
    /**
     * The list is held by reference without copying, so outside changes to it show here; it is
     * null until set.
     */
    private List<MenuResponseBean> resultlist;

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public List<MenuResponseBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<MenuResponseBean> resultlist) {
        this.resultlist = resultlist;
    }
}
