/*
 * Orders shop view models alphabetically by company name ignoring case, so "abc" and "ABC" compare
 * equal; compare() casts each Object to ShopViewModel.
 */
package com.belnoria.fortynines.shoplist;

import com.belnoria.fortynines.fragment_findshop.model.ShopViewModel;

import java.util.Comparator;

class NameComparator implements Comparator {
    public int compareNames(final ShopViewModel i, final ShopViewModel j) {
        final String name1 = i.getCompanyName();
        final String name2 = j.getCompanyName();
        return name1.compareToIgnoreCase(name2);
    }

    @Override
    public int compare(final Object o, final Object o1) {
        return compareNames((ShopViewModel)o, (ShopViewModel)o1);
    }

}
