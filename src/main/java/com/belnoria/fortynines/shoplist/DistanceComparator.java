/*
 * Orders shop view models by distance, nearest first, for Collections.sort. compareDistances()
 * returns only the sign of the difference, e.g. 2.5 versus 1.0 gives 1.
 */
package com.belnoria.fortynines.shoplist;

import com.belnoria.fortynines.fragment_findshop.model.ShopViewModel;

import java.util.Comparator;

class DistanceComparator implements Comparator {
    public int compareDistances(final ShopViewModel i, final ShopViewModel j) {
        final double distance1 = i.getDistance();
        final double distance2 = j.getDistance();
        final double compare = distance1 - distance2;
        return compare == 0 ? 0 : (compare > 0 ? 1 : -1);
    }

    @Override
    public int compare(final Object o, final Object o1) {
        return compareDistances((ShopViewModel)o, (ShopViewModel)o1);
    }

}
