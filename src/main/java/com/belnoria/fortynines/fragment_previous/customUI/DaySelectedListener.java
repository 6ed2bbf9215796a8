/*
 * Callback interface that receives the CalendarDay a swiper scrolled to, plus two boolean flags.
 */
package com.belnoria.fortynines.fragment_previous.customUI;

public interface DaySelectedListener {

    void onDayScrolled(CalendarDay day, boolean atStart, boolean atEnd);
}
