/*
 * Supplies a view pager with one shop-results fragment per FindShopTab constant, so the page count
 * and page order follow the enum's declaration order. Page 0 (DISTANCE) gets
 * ShopResultsFragment.newInstance(true) and page 1 (SHOP_NAME) gets newInstance(false).
 */
package com.belnoria.fortynines.fragment_findshop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FindShopPagerAdapter extends FragmentPagerAdapter {
    public FindShopPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        ShopResultsFragment fragment = null;
        // An index past the enum's length returns null instead of throwing; getCount keeps the
        // pager within range.
        if (i < FindShopTab.values().length) {
            switch (FindShopTab.values()[i]) {
                case DISTANCE:
                    fragment = ShopResultsFragment.newInstance(true);
                    break;
                case SHOP_NAME:
                    fragment = ShopResultsFragment.newInstance(false);
                    break;
            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return FindShopTab.values().length;
    }
}
