/*
 * Keeps the fragment in step with the day swiper: each scroll copies the day into the shared
 * calendarDay, writes the month name and year heading, disables the arrow at either range edge,
 * and reloads content.
 */
package com.belnoria.fortynines.fragment_previous;

import com.belnoria.fortynines.fragment_previous.customUI.CalendarDay;
import com.belnoria.fortynines.fragment_previous.customUI.DaySelectedListener;

class DayChangeListener implements DaySelectedListener {
	final PreviousBaseFragment fragment;

	DayChangeListener(PreviousBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onDayScrolled(CalendarDay day, boolean atStart, boolean atEnd) {
		fragment.calendarDay.copyFrom(day);
		fragment.monthYearText.setText( fragment.monthName(day) + " " + day.getYear() );
		fragment.dayBackView.setEnabled(!atStart);
		fragment.dayForwardView.setEnabled(!atEnd);
		fragment.loadContent();
	}
}
