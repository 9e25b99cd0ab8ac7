package com.torderio.elearning.ui.widget.history;

import com.tubb.calendarselector.library.SCMonth;

/** Moves the month pager on from the given month's page. */
public interface Protocol {
    void clickNextMonthDay(SCMonth scMonth);

    void clickPrevMonthDay(SCMonth scMonth);
}
