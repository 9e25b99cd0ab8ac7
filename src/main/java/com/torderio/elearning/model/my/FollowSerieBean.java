/*
 * Holds one followable series (an id, a title and an abbreviated English title) plus a selection
 * flag, as a plain bean.
 */
package com.torderio.elearning.model.my;

public class FollowSerieBean {

    private String abbr_en_title;
    private String id;
    private String title;
    /**
     * Selection state. The accessors are isSelect and setSelect, so bean introspection sees a
     * property named "select".
     */
    private boolean isSelect;

    public String getAbbr_en_title() {
        return abbr_en_title;
    }

    public void setAbbr_en_title(String abbr_en_title) {
        this.abbr_en_title = abbr_en_title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
