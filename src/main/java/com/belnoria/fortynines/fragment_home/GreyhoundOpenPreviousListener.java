/*
 * Tab click handler from GreyhoundHomeFragment.getTabClickListener; each click opens a new
 * previous-results screen for ProductType.GREYHOUND through the main activity.
 */
package com.belnoria.fortynines.fragment_home;

import android.view.View;

import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.fragment_previous.PreviousGameFragment;

class GreyhoundOpenPreviousListener implements View.OnClickListener {
    final GreyhoundHomeFragment fragment;
    GreyhoundOpenPreviousListener(GreyhoundHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onClick(View view) {
        fragment.getMainActivity().showFragment(PreviousGameFragment.newInstance(ProductType.GREYHOUND));
    }
}
