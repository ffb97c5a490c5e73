/*
 * Mutable holder of three String fields (cardsn, opentime, state), each read and written only
 * through its paired getter and setter; every field stays null until set, and no value is checked
 * or converted.
 */
package com.xr.xyls.net.response;

/**
 * 校园卡
 */
public class CardResponseBean {
    private String cardsn;
    private String opentime;
    private String state;

    public String getCardsn() {
        return cardsn;
    }

    public void setCardsn(String cardsn) {
        this.cardsn = cardsn;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
