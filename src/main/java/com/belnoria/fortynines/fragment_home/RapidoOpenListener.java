/*
 * Click handler that opens the previous-games screen for the Rapido product through the fragment's
 * main activity.
 */
package com.belnoria.fortynines.fragment_home;

import android.view.View;

import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.fragment_previous.PreviousGameFragment;

class RapidoOpenListener implements View.OnClickListener {

    final RapidoHomeFragment fragment;
    
    RapidoOpenListener(RapidoHomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.getMainActivity().showFragment(PreviousGameFragment.newInstance(ProductType.RAPIDO));
    }
}
