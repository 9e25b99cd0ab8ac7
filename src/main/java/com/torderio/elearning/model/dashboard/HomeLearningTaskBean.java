/*
 * Summarises learning tasks as four counters and a list of task items; the object can be
 * serialized and shallow-cloned.
 */
package com.torderio.elearning.model.dashboard;

import java.io.Serializable;
import java.util.List;

public class HomeLearningTaskBean implements Serializable, Cloneable {

    /**
     * The four counters are independent ints: nothing makes completed plus pending plus processing
     * equal total.
     */
    private int completed;
    private int pending;
    private int processing;
    private int total;
    private List<HomeLearningTaskItemBean> list;

    /**
     * Object.clone copies fields only, so the clone shares the same list object; adding an item
     * through one copy shows up in the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public int getCompleted() {
        return completed;
    }

    public List<HomeLearningTaskItemBean> getList() {
        return list;
    }

    public int getPending() {
        return pending;
    }

    public int getProcessing() {
        return processing;
    }

    public int getTotal() {
        return total;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public void setList(List<HomeLearningTaskItemBean> list) {
        this.list = list;
    }

    public void setPending(int pending) {
        this.pending = pending;
    }

    public void setProcessing(int processing) {
        this.processing = processing;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
