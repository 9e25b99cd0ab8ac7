/*
 * Plain holder for a prize form: its id, the info text, and three flags saying whether the
 * address, name and phone fields appear.
 */
package com.mk.live.model;

/** A lucky-draw prize form the user closed: kept so the prize icon can open it again. */
public class ShowInfo {
    private int id;
    private String info;
    /**
     * Each flag is independent, so any mix of the three fields can be shown; a new instance has
     * all three false.
     */
    private boolean showAddress;
    private boolean showName;
    private boolean showPhone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isShowAddress() {
        return showAddress;
    }

    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
    }

    public boolean isShowName() {
        return showName;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    public boolean isShowPhone() {
        return showPhone;
    }

    public void setShowPhone(boolean showPhone) {
        this.showPhone = showPhone;
    }
}
