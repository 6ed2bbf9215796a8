/*
 * Holds one calendar day in a GregorianCalendar kept at midnight in the default time zone, with
 * zero-based months as in java.util.Calendar. Setters and day or month arithmetic change the
 * instance in place. isBefore compares the full instant, while equals compares only day, month and
 * year.
 */
package com.belnoria.fortynines.fragment_previous.customUI;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CalendarDay {

    private final GregorianCalendar calendar = new GregorianCalendar();

    public CalendarDay() {
        reset();
    }

    /**
     * Clearing and then setting day, month and year again drops hour, minute, second and
     * millisecond. As a result a new instance is today at midnight, and setDateFromDate keeps only
     * the date.
     */
    private void reset() {
        final int day = getDayOfMonth();
        final int month = getMonth();
        final int year = getYear();
        calendar.clear();
        setDate(day, month, year);
    }

    public int getDayOfWeek() {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public void addDays(int dayShift) {
        calendar.add(Calendar.DATE, dayShift);
    }

    public void setDate(int day, int month, int year) {
        calendar.set(year, month, day);
    }

    public void copyFrom(CalendarDay theDay) {
        setDate(theDay.getDayOfMonth(), theDay.getMonth(), theDay.getYear());
    }

    public void setDateFromDate(Date date) {
        calendar.setTime(date);
        reset();
    }

    public int getDayOfMonth() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Joda months run from 1 to 12, hence the +1. The result is positive when giveDay is later;
     * for example, 30 January to 2 February gives 3.
     */
    public int daysUntil(CalendarDay giveDay) {
        return Days.daysBetween(
                new LocalDate(getYear(), getMonth() + 1, getDayOfMonth()),
                new LocalDate(giveDay.getYear(), giveDay.getMonth() + 1, giveDay.getDayOfMonth())
        ).getDays();
    }

    public void addMonths(int monthShift) {
        calendar.add(Calendar.MONTH, monthShift);
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public boolean isBefore(CalendarDay theDay) {
        return this.calendar.compareTo(theDay.calendar) < 0;
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarDay)) return false;

        CalendarDay that = (CalendarDay) o;

        if (getDayOfMonth() != that.getDayOfMonth()) return false;
        if (getMonth() != that.getMonth()) return false;

        return getYear() == that.getYear();
    }


    @Override
    public String toString() {
        return hashCode() + "_day_" + getDayOfMonth() + "_month_" + getMonth() + "_year_" + getYear();
    }
}
