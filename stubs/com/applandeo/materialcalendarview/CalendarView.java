// Stand-in for applandeo material-calendar-view's CalendarView (not served): a small month view. It
// draws the month's name with "<" and ">" to turn pages, the weekdays and the day grid, and marks
// each day that has an event with the event's image. A tap on "<" or ">" turns the page and tells
// the page-change listener; a tap on a day reports that day's event (or the bare day).
package com.applandeo.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarView extends View {
    private static final int ROWS = 8; // title, weekdays, six weeks
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar page = Calendar.getInstance();
    private List<EventDay> events = new ArrayList<>();
    private OnDayClickListener dayClickListener;
    private OnCalendarPageChangeListener previousListener;
    private OnCalendarPageChangeListener forwardListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        showCurrentMonthPage();
    }

    public void setEvents(List<EventDay> events) {
        this.events = new ArrayList<>(events);
        invalidate();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        dayClickListener = listener;
    }

    public void setOnPreviousPageChangeListener(OnCalendarPageChangeListener listener) {
        previousListener = listener;
    }

    public void setOnForwardPageChangeListener(OnCalendarPageChangeListener listener) {
        forwardListener = listener;
    }

    public void showCurrentMonthPage() {
        page.setTimeInMillis(System.currentTimeMillis());
        page.set(Calendar.DAY_OF_MONTH, 1);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (320 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * ROWS / 7, heightMeasureSpec));
    }

    /** The grid cell (0..41) of the first day of the page's month. */
    private int firstCell() {
        return (page.get(Calendar.DAY_OF_WEEK) - page.getFirstDayOfWeek() + 7) % 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) ROWS;
        paint.setColor(0xFF212121);
        paint.setTextSize(cellH * 0.4f);
        canvas.drawText("<", cellW / 2, cellH * 0.65f, paint);
        canvas.drawText(">", getWidth() - cellW / 2, cellH * 0.65f, paint);
        canvas.drawText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(page.getTime()),
                getWidth() / 2f, cellH * 0.65f, paint);
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekdays[(page.getFirstDayOfWeek() - 1 + i) % 7 + 1], cellW * (i + 0.5f), cellH * 1.65f, paint);
        }
        int days = page.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int cell = firstCell() + day - 1;
            float left = cellW * (cell % 7);
            float top = cellH * (2 + cell / 7);
            EventDay event = eventOn(day);
            Drawable image = event == null ? null : event.getImageDrawable();
            if (image != null) {
                int size = (int) (Math.min(cellW, cellH) * 0.3f);
                int x = (int) (left + cellW / 2 - size / 2f);
                image.setBounds(x, (int) (top + cellH) - size - 2, x + size, (int) (top + cellH) - 2);
                image.draw(canvas);
            } else if (event != null) {
                canvas.drawCircle(left + cellW / 2, top + cellH * 0.85f, cellH * 0.06f, paint);
            }
            canvas.drawText(String.valueOf(day), left + cellW / 2, top + cellH * 0.6f, paint);
        }
    }

    private EventDay eventOn(int day) {
        for (EventDay event : events) {
            Calendar c = event.getCalendar();
            if (c.get(Calendar.YEAR) == page.get(Calendar.YEAR) && c.get(Calendar.MONTH) == page.get(Calendar.MONTH)
                    && c.get(Calendar.DAY_OF_MONTH) == day) {
                return event;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        int column = (int) (event.getX() / (getWidth() / 7f));
        int row = (int) (event.getY() / (getHeight() / (float) ROWS));
        if (row == 0 && (column == 0 || column == 6)) {
            page.add(Calendar.MONTH, column == 0 ? -1 : 1);
            invalidate();
            OnCalendarPageChangeListener listener = column == 0 ? previousListener : forwardListener;
            if (listener != null) {
                listener.onChange();
            }
        } else if (row >= 2) {
            int day = (row - 2) * 7 + column - firstCell() + 1;
            if (day >= 1 && day <= page.getActualMaximum(Calendar.DAY_OF_MONTH) && dayClickListener != null) {
                EventDay eventDay = eventOn(day);
                if (eventDay == null) {
                    Calendar clicked = (Calendar) page.clone();
                    clicked.set(Calendar.DAY_OF_MONTH, day);
                    eventDay = new EventDay(clicked);
                }
                dayClickListener.onDayClick(eventDay);
            }
        }
        return true;
    }
}
