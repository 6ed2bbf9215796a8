/*
 * Finds the weekday and day-of-month TextViews inside a day cell and keeps their starting text
 * colors.
 */
package com.belnoria.fortynines.fragment_previous.customUI;

import android.view.View;
import android.widget.TextView;

import com.belnoria.fortynines.R;

class DayViewHolder {
    final View root;
    final TextView dayOfWeekView;
    final TextView dayOfMonthView;
    final int dayOfMonthColor;
    final int dayOfWeekColor;

    public DayViewHolder(View view) {
        this.root = view;
        this.dayOfWeekView = (TextView)view.findViewById(R.id.dayOfWeek);
        this.dayOfMonthView = (TextView)view.findViewById(R.id.dayOfMonth);
        // The colors are read once here, before any tint is applied, so DaySwiperAnimator can
        // blend from these colors and later restore them.
        this.dayOfWeekColor = dayOfWeekView.getCurrentTextColor();
        this.dayOfMonthColor = dayOfMonthView.getCurrentTextColor();
    }
}
