/*
 * Holds one trade record of type, transfertime, fee, usableleft, state and cardsn, each a String
 * that its getter returns exactly as its setter stored it.
 */
package com.xr.xyls.net.response;

public class TradeResponseBean {

    /**
     * type :
     * transfertime :
     * fee :
     * usableleft :
     * state :
     * cardsn :
     */
    private String type;
    private String transfertime;
    /**
     * fee and usableleft are separate text values; nothing here computes one from the other, so
     * both arrive as given and need parsing for any arithmetic.
     */
    private String fee;
    private String usableleft;
    private String state;
    private String cardsn;

    public String getCardsn() {
        return cardsn;
    }

    public void setCardsn(String cardsn) {
        this.cardsn = cardsn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTransfertime() {
        return transfertime;
    }

    public void setTransfertime(String transfertime) {
        this.transfertime = transfertime;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getUsableleft() {
        return usableleft;
    }

    public void setUsableleft(String usableleft) {
        this.usableleft = usableleft;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
