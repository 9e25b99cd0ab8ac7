package com.torderio.elearning.ui.widget.hometab;

/** States of a collapsing header, as the article page keeps them. */
public abstract class MenuAppBarStateChangeListener {
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
