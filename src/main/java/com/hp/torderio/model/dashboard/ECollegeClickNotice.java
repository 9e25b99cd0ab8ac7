package com.hp.torderio.model.dashboard;

/** A tap on the home page's message icon, handed from HomeFragment to DashBoardFragment. */
public class ECollegeClickNotice {
    private final boolean isClick;

    public ECollegeClickNotice(boolean isClick) {
        this.isClick = isClick;
    }

    public boolean isClick() {
        return isClick;
    }
}
