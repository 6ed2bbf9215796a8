/*
 * Switches the pager to its tab's page when the tab is tapped; PageChangeListener then marks that
 * tab selected.
 */
package com.belnoria.fortynines.fragment_findshop;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final FindShopFragment fragment;
    final int tabIndex;

    TabClickListener(FindShopFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(tabIndex);
    }
}
