/*
 * Keys cached draw months by month index and year only; equality ignores the manager reference.
 */
package com.belnoria.fortynines.fragment_previous.ws;

class DrawKey {
    final PreviousDrawManager manager;
    final int month0Index;
    final int year;
    public DrawKey(PreviousDrawManager manager, int month0Index, int year) {
        this.manager = manager;
        this.month0Index = month0Index;
        this.year = year;
    }
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DrawKey)) return false;
        DrawKey that = (DrawKey) o;
        return month0Index == that.month0Index
                && year == that.year;
    }
    /**
     * Multiplies year by the one-based month, e.g. March 2015 (month0Index 2) hashes to 2015 * 3 =
     * 6045.
     */
    @Override public int hashCode() {
        return year * (month0Index + 1);
    }
}
