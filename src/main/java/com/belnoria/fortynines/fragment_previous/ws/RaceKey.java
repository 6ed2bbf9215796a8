/*
 * Keys the race cache by day, month index and year taken from a CalendarDay; equality compares all
 * three fields.
 */
package com.belnoria.fortynines.fragment_previous.ws;

import com.belnoria.fortynines.fragment_previous.customUI.CalendarDay;

class RaceKey {
    final int day;
    final int month0Index;
    final int year;
    public RaceKey(CalendarDay calendarDay) {
        this.day = calendarDay.getDayOfMonth();
        this.month0Index = calendarDay.getMonth();
        this.year = calendarDay.getYear();
    }
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RaceKey)) return false;
        RaceKey that = (RaceKey) o;
        return day == that.day
                && month0Index == that.month0Index
                && year == that.year;
    }
    /**
     * Built from the same three fields as equals, so equal keys share a hash; e.g. 15 March 2015
     * (month0Index 2) gives 2015 * 3 * 27 = 163215.
     */
    @Override public int hashCode() {
        return year * (month0Index + 1) * (day + 12);
    }
}
