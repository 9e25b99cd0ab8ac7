/*
 * Model for one entry on the "mine" page: a title, a number string, two int values for a head icon
 * and content, and a flag for a tip icon. All are set and read through plain accessors.
 */
package com.torderio.elearning.model.my;

/**
 * @describe "我的 数据 模型"
 */
public class MineInfo {

    private String title;
    private String number;
    /**
     * The headIcon and content fields are ints, not text. They read 0 until set.
     */
    private int headIcon;
    private int content;
    private boolean tipIcon;

    public int getContent() {
        return content;
    }

    public int getHeadIcon() {
        return headIcon;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTipIcon() {
        return tipIcon;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public void setHeadIcon(int headIcon) {
        this.headIcon = headIcon;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTipIcon(boolean tipIcon) {
        this.tipIcon = tipIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
