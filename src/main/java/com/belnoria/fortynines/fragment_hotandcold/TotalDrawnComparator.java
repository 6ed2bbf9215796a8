/*
 * Orders ball statistics by total draws, most first; equal totals go to mainDrawComparator, which
 * in turn settles its own ties by ascending ball number.
 */
package com.belnoria.fortynines.fragment_hotandcold;

import com.belnoria.fortynines.fragment_hotandcold.ws.reflection.GetHotColdBallsDetailsResponse.Statistics.BallStatistics;

import java.util.Comparator;

class TotalDrawnComparator implements Comparator<BallStatistics> {
    final AbstractHotAndColdFragment fragment;

    TotalDrawnComparator(AbstractHotAndColdFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * For example, with two balls at total 10 whose main counts are 6 and 4, the one with main 6
     * comes first.
     */
    public int compareByTotalDrawn(BallStatistics s1, BallStatistics s2) {
        return s1.number_total < s2.number_total ? 1 :
                s1.number_total > s2.number_total ? -1 :
                        fragment.mainDrawComparator.compare(s1, s2); // order by main when total equals
    }

    public int compare(BallStatistics s1, BallStatistics s2) {
        return compareByTotalDrawn(s1, s2);
    }
}
