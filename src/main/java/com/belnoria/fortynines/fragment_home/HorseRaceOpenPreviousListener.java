/*
 * Tab click handler from HorseRaceHomeFragment.getTabClickListener; each click opens a new
 * previous-results screen for ProductType.HORSE through the main activity.
 */
package com.belnoria.fortynines.fragment_home;

import android.view.View;

import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.fragment_previous.PreviousGameFragment;

class HorseRaceOpenPreviousListener implements View.OnClickListener {
    final HorseRaceHomeFragment fragment;
    HorseRaceOpenPreviousListener(HorseRaceHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onClick(View view) {
        fragment.getMainActivity().showFragment(PreviousGameFragment.newInstance(ProductType.HORSE));
    }
}
