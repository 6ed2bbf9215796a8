/*
 * Keeps the tab highlight in step with the pager: when a page is selected, by swiping or through
 * TabClickListener, the matching tab is marked selected. Scroll events are ignored.
 */
package com.belnoria.fortynines.fragment_findshop;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final FindShopFragment fragment;

    PageChangeListener(FindShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, final float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectTab(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
