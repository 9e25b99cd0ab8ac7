package com.hp.torderio.service;

/** Tells the open web pages that a shared, session or storage value changed. */
public interface IValueChange {
    void addValue(ValueChangeBean valueChangeBean);

    void gcContext();

    void onValueChange(String function, Object data);
}
