/*
 * Builds the calendar grid by hand from the week list. init first loads the weeks and days into
 * the CalendarManager singleton. It then replaces any earlier children with a vertical stack
 * holding one horizontal row per week and one inflated cell per day. Every cell binding is kept in
 * mCells, so a tap can clear the marks of all cells before marking its own. Taps and the initial
 * jump to today go to the CalendarPickerController.
 */
package com.mk.publish.ui.agendacalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mk.componentpublish.databinding.ViewDayCellBinding;
import com.mk.publish.ui.agendacalendarview.models.IDayItem;
import com.mk.publish.ui.agendacalendarview.models.IWeekItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Calendar of the clock-in dialog: one row of day cells per week; a tapped day is marked and
 * handed to the controller.
 */
public class AgendaCalendarView extends FrameLayout {
    /**
     * Holds the cells of the latest init in grid order. Click handlers walk this list to clear the
     * other cells' marks.
     */
    private final List<ViewDayCellBinding> mCells = new ArrayList<>();

    public AgendaCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Locale locale, List<IWeekItem> weeks, List<IDayItem> days, CalendarPickerController controller) {
        CalendarManager.getInstance(getContext()).loadCal(locale, weeks, days);
        // A second init call rebuilds the grid. Clearing the old views and cells keeps stale cells
        // out of later taps.
        removeAllViews();
        mCells.clear();
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        IDayItem today = null;
        for (IWeekItem week : weeks) {
            LinearLayout row = new LinearLayout(getContext());
            for (IDayItem day : week.getDayItems()) {
                ViewDayCellBinding cell = ViewDayCellBinding.inflate(LayoutInflater.from(getContext()), row, false);
                cell.viewDayDayLabel.setText(String.valueOf(day.getValue()));
                // Only the first day of a month shows the week's label. For example, a week
                // holding the 30th, 31st and 1st labels just the cell whose value is 1.
                cell.viewDayMonthLabel.setText(day.getValue() == 1 ? week.getLabel() : "");
                // The click handler reads this tag back to unselect every other cell's day item.
                cell.getRoot().setTag(day);
                cell.getRoot().setOnClickListener(v -> {
                    for (ViewDayCellBinding other : mCells) {
                        ((IDayItem) other.getRoot().getTag()).setSelected(false);
                        other.viewDayCircleSelected.setVisibility(View.GONE);
                    }
                    day.setSelected(true);
                    cell.viewDayCircleSelected.setVisibility(View.VISIBLE);
                    controller.onDaySelected(day);
                });
                // If several days report today, the last one is kept. The controller is asked to
                // scroll only after the grid is added.
                if (day.isToday()) {
                    today = day;
                }
                mCells.add(cell);
                // Width 0 with weight 1 splits the row evenly, so each cell of a seven-day week
                // gets a seventh of the width.
                row.addView(cell.getRoot(), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            rows.addView(row);
        }
        addView(rows);
        if (today != null) {
            controller.onScrollToDate(today);
        }
    }
}
