/*
 * Holds one tip entry: a title, user-entered text and a checked flag, which can be read both as a
 * public field and through its getter.
 */
package com.torderio.elearning.ui.activity.my;

public class TipsBean {
    public boolean isCheck;
    private String title;
    private String editWord;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getEditWord() {
        return editWord;
    }

    public void setEditWord(String editWord) {
        this.editWord = editWord;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
