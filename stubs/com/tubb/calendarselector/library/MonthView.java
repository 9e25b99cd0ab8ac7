// Stand-in for the CalendarSelector library's MonthView (com.tubb.calendarselector, not on Maven
// Central): a 6x7 grid of one month's days (the neighbour months' days fill the first and last
// rows); learning-history days are drawn as runs by their currentStatus, selected days circled;
// a tap hands the tapped day (of this or a neighbour month) to the click listener.
package com.tubb.calendarselector.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MonthView extends View {
    public static final int ROW_COUNT = 6;
    public static final int COL_COUNT = 7;

    public interface OnMonthDayClickListener {
        void onMonthDayClick(FullDay day);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SCMonth scMonth;
    private OnMonthDayClickListener listener;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setSCMonth(SCMonth scMonth) {
        this.scMonth = scMonth;
        invalidate();
    }

    public SCMonth getSCMonth() {
        return scMonth;
    }

    public int getYear() {
        return scMonth.getYear();
    }

    public int getMonth() {
        return scMonth.getMonth();
    }

    public void setMonthDayClickListener(OnMonthDayClickListener listener) {
        this.listener = listener;
    }

    public void addSelectedDay(FullDay day) {
        scMonth.addSelectedDay(day);
        invalidate();
    }

    public void removeSelectedDay(FullDay day) {
        scMonth.getSelectedDays().remove(day);
        invalidate();
    }

    public void clearSelectedDays() {
        scMonth.getSelectedDays().clear();
        invalidate();
    }

    /** The day shown in a cell (0..41): the month's own days follow its first weekday. */
    private FullDay dayAt(int cell) {
        int offset = (SCDateUtils.getDayOfWeekInMonth(getYear(), getMonth()) - scMonth.getFirstDayOfWeek() + 7) % 7;
        int day = cell - offset + 1;
        int count = SCDateUtils.getDayCountOfMonth(getYear(), getMonth());
        int index = getYear() * 12 + getMonth() - 1;
        if (day < 1) {
            index--;
            day += SCDateUtils.getDayCountOfMonth(index / 12, index % 12 + 1);
        } else if (day > count) {
            index++;
            day -= count;
        }
        return new FullDay(index / 12, index % 12 + 1, day);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scMonth == null) return;
        float w = getWidth() / (float) COL_COUNT, h = getHeight() / (float) ROW_COUNT, r = Math.min(w, h) * 0.4f;
        for (int cell = 0; cell < ROW_COUNT * COL_COUNT; cell++) {
            FullDay day = dayAt(cell);
            boolean own = day.getMonth() == getMonth();
            float cx = (cell % COL_COUNT + 0.5f) * w, cy = (cell / COL_COUNT + 0.5f) * h;
            int status = 0;
            for (FullDay history : scMonth.getHistoryDays()) {
                if (own && history.equals(day)) status = history.currentStatus;
            }
            if (status > 0) {
                paint.setColor(Color.rgb(0xFF, 0xD6, 0xE0));
                canvas.drawCircle(cx, cy, r, paint);
                canvas.drawRect(status == 1 || status == 4 ? cx : cx - w / 2, cy - r, status >= 3 ? cx : cx + w / 2, cy + r, paint);
            }
            if (own && scMonth.getSelectedDays().contains(day)) {
                paint.setColor(Color.rgb(0xE9, 0x1E, 0x63));
                canvas.drawCircle(cx, cy, r, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(own ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0xBB, 0xBB, 0xBB));
            }
            canvas.drawText(String.valueOf(day.getDay()), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && scMonth != null && listener != null) {
            int col = Math.min(COL_COUNT - 1, (int) (event.getX() * COL_COUNT / getWidth()));
            int row = Math.min(ROW_COUNT - 1, (int) (event.getY() * ROW_COUNT / getHeight()));
            listener.onMonthDayClick(dayAt(row * COL_COUNT + col));
        }
        return true;
    }
}
