package com.belnoria.fortynines.fragment_hotandcold.adapter;

import com.belnoria.fortynines.fragment_hotandcold.StatisticsTab;

import java.util.Comparator;

/**
 * Compares 2 BallInfo objects for sorting.
 */
class BallInfoComparator implements Comparator {

    BallInfoComparator(HotAndColdGridViewAdapter hotAndColdGridViewAdapter, StatisticsTab type) {
        adapter = hotAndColdGridViewAdapter;
        sortType = type;
    }

    final HotAndColdGridViewAdapter adapter;
    final StatisticsTab sortType;

    public int compareBalls(HotAndColdGridViewAdapter.BallInfo lhs,
                            HotAndColdGridViewAdapter.BallInfo rhs) {

        // Sorts ascending by the place that belongs to the tab. A sortType not listed throws, and
        // a null one throws at the switch.
        switch (sortType) {
            case MAIN_DRAW:
                return lhs.mainDrawPlace - rhs.mainDrawPlace;
            case TOTAL_DRAWN:
                // Equal total places fall back to the main draw place. For example, places 12 and 12
                // with main places 5 and 7 give -2, so lhs sorts first.
                int totalDrawnDiff = lhs.totalDrawnPlace - rhs.totalDrawnPlace;
                if (totalDrawnDiff != 0) {
                    return totalDrawnDiff;
                }
                return lhs.mainDrawPlace - rhs.mainDrawPlace;
            case BOOSTER_DRAW:
                return lhs.boosterDrawPlace - rhs.boosterDrawPlace;
            case BALL_NUMBER:
                return lhs.ballNumberPlace - rhs.ballNumberPlace;
            default:
                throw new RuntimeException();
        }

    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // This is a raw Comparator, so anything other than a BallInfo throws ClassCastException
        // here.
        return compareBalls((HotAndColdGridViewAdapter.BallInfo) lhs,
                (HotAndColdGridViewAdapter.BallInfo) rhs);
    }

}
