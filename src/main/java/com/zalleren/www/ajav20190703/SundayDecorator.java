/*
 * Colours every Sunday cell of the calendar red, the same way the Saturday decorator colours
 * Saturdays. Each day is copied into one reused Calendar and its DAY_OF_WEEK is compared with
 * Calendar.SUNDAY.
 */
package com.zalleren.www.ajav20190703;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

/**
 * Shows Sundays in red.
 */
public class SundayDecorator implements DayViewDecorator {
    private final Calendar calendar = Calendar.getInstance();

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        day.copyTo(calendar);
        // Calendar.SUNDAY is a weekday constant, not an index, so the check holds whatever day the
        // locale treats as the first of the week.
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(Color.RED));
    }
}
