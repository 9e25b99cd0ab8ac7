package com.hp.torderio.utils;

/** A page's own handling of the back key; true when it used the key (DashboardActivity.capBack). */
public abstract class BackPressHandler {
    public abstract boolean onPressedCallback();
}
