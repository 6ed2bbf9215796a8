/*
 * Orders ball statistics by main draw count, most-drawn first, with ties in ascending ball number
 * through numberComparator; TotalDrawnComparator also relies on it for its own ties.
 */
package com.belnoria.fortynines.fragment_hotandcold;

import com.belnoria.fortynines.fragment_hotandcold.ws.reflection.GetHotColdBallsDetailsResponse.Statistics.BallStatistics;

import java.util.Comparator;

class MainDrawComparator implements Comparator<BallStatistics> {
    final AbstractHotAndColdFragment fragment;

    MainDrawComparator(AbstractHotAndColdFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * For example, main 8 against 12 returns 1, so the ball drawn 8 times sorts after the other.
     */
    public int compareByMain(BallStatistics s1, BallStatistics s2) {
        return s1.main < s2.main ? 1 :
                s1.main > s2.main ? -1 :
                        fragment.numberComparator.compare(s1, s2);
    }

    @Override
    public int compare(BallStatistics s1, BallStatistics s2) {
        return compareByMain(s1, s2);
    }
}
