/*
 * Holds a list tagged with an int type; both fields are plain mutable values read and written
 * through getters and setters.
 */
package com.torderio.elearning.ui.adapter;

import java.util.List;

public class HomeItem {

    int type;
    List data;


    public HomeItem(int type, List data) {

        this.type = type;
        this.data = data;
    }

    public List getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(List data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
