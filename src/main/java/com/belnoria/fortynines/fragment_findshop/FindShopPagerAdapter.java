package com.belnoria.fortynines.fragment_findshop;

import android.support.v4.app.ac;
import android.support.v4.app.m;
import android.support.v4.app.u;

public class FindShopPagerAdapter extends ac {
    public FindShopPagerAdapter(u fm) {
        super(fm);
    }

    @Override
    public m a(int i) {
        // Positions follow FindShopTab order; a position past the last tab yields null.
        ShopResultsFragment fragment = null;
        if (i < FindShopTab.values().length) {
            switch (FindShopTab.values()[i]) {
                case DISTANCE:
                    // DISTANCE passes true to newInstance and SHOP_NAME passes false.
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
    public int b() {
        return FindShopTab.values().length;
    }
}
