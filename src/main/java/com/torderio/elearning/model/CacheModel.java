/*
 * Row type for a local cache table stored through DBFlow: each instance holds a string payload
 * with action and tag labels, an update time and an integer id. CacheModel_Table maps these fields
 * to columns and rebuilds rows through the no-argument constructor.
 */
package com.torderio.elearning.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class CacheModel extends BaseModel {
    public int id;

    private String data;

    private String action;

    private String tag;

    private long updateTime;

    public CacheModel() {}

    /**
     * Leaves id and updateTime at 0; the id is written back into the model after an insert.
     */
    public CacheModel(String data, String action, String tag) {
        this.data = data;
        this.action = action;
        this.tag = tag;
    }

    public String getAction() {
        return action;
    }

    public String getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
