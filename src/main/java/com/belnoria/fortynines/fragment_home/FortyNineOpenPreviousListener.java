/*
 * Tab click handler from FortyNineHomeFragment.getTabClickListener; each click opens a new
 * previous-results screen for ProductType.FORTY_9 through the main activity.
 */
package com.belnoria.fortynines.fragment_home;

import android.view.View;

import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.fragment_previous.PreviousGameFragment;

class FortyNineOpenPreviousListener implements View.OnClickListener {
    final FortyNineHomeFragment fragment;
    FortyNineOpenPreviousListener(FortyNineHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onClick(View view) {
        fragment.getMainActivity().showFragment(PreviousGameFragment.newInstance(ProductType.FORTY_9));
    }
}
