/*
 * Highlights one calendar day in bold, blue text at 1.2× size. The date starts as today and is
 * replaced by setDate; shouldDecorate matches only days equal to it.
 */
package com.zalleren.www.ajav20190703.decorators;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;

public class OneDayDecorator implements DayViewDecorator {
    Context context ;
    private CalendarDay date;
    public OneDayDecorator() {
        date = CalendarDay.today();

    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A null date means no day is decorated.
        return date != null && day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new RelativeSizeSpan(1.2f));
        view.addSpan(new ForegroundColorSpan(Color.BLUE));

    }

    /**
     * Sets the date to highlight
     * @param dates Date to highlight
     */
    public void setDate(Date dates) {
            // CalendarDay.from converts the Date; later shouldDecorate calls compare against this
            // new day.
            this.date = CalendarDay.from(dates);

    }

}
