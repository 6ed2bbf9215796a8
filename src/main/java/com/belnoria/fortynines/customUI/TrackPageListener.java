/*
 * Forwards page selections from the track results pager to TrackSelectorView.onPageChanged; it
 * ignores scroll progress and scroll state changes.
 */
package com.belnoria.fortynines.customUI;

import android.support.v4.view.ViewPager;

class TrackPageListener implements ViewPager.OnPageChangeListener
{
    /**
     * The track view that created this listener in createPageChangeListener.
     */
    final TrackSelectorView owner;

    TrackPageListener(TrackSelectorView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        owner.onPageChanged(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
