/*
 * Orders ball statistics by booster (bonus) draw count, most-drawn first, and breaks ties with the
 * fragment's numberComparator so equal counts fall in ascending ball number.
 */
package com.belnoria.fortynines.fragment_hotandcold;

import com.belnoria.fortynines.fragment_hotandcold.ws.reflection.GetHotColdBallsDetailsResponse.Statistics.BallStatistics;

import java.util.Comparator;

class BonusComparator implements Comparator<BallStatistics> {
    final AbstractHotAndColdFragment fragment;

    BonusComparator(AbstractHotAndColdFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns 1 when s1 has fewer bonus draws, which places it later; for example, bonus 3 against
     * 5 gives 1.
     */
    public int compareByBonus(BallStatistics s1, BallStatistics s2) {
        return s1.bonus < s2.bonus ? 1 :
                s1.bonus > s2.bonus ? -1 :
                        fragment.numberComparator.compare(s1, s2);
    }

    @Override
    public int compare(BallStatistics s1, BallStatistics s2) {
        return compareByBonus(s1, s2);
    }
}
