// Stand-in for applandeo material-calendar-view's OnCalendarPageChangeListener (not served): told
// when the calendar turns to the previous or next month.
package com.applandeo.materialcalendarview.listeners;

public interface OnCalendarPageChangeListener {
    void onChange();
}
