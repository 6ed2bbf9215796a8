/*
 * Orders ball statistics by ascending ball number, and the other comparators fall back to it when
 * their counts are equal.
 */
package com.belnoria.fortynines.fragment_hotandcold;

import com.belnoria.fortynines.fragment_hotandcold.ws.reflection.GetHotColdBallsDetailsResponse.Statistics.BallStatistics;

import java.util.Comparator;

class NumberComparator implements Comparator<BallStatistics> {
    final AbstractHotAndColdFragment fragment;

    NumberComparator(AbstractHotAndColdFragment fragment) {
        this.fragment = fragment;
    }

    public int compareByNumber(BallStatistics s1, BallStatistics s2) {
        // Returns 1 only when s1's number is larger and -1 otherwise; for example, 3 against 9
        // gives -1.
        return s1.number > s2.number ? 1 : -1;
    }

    public int compare(BallStatistics s1, BallStatistics s2) {
        return compareByNumber(s1, s2);
    }
}
