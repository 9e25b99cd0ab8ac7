package com.torderio.elearning.ui.widget.history;

import com.tubb.calendarselector.library.FullDay;
import com.tubb.calendarselector.library.MonthView;

/** A day of a month page was clicked (LearningHistoryRecordActivity's month pages). */
public interface MonthClickLiestener {
    void clickDay(MonthView monthView, FullDay fullDay);
}
