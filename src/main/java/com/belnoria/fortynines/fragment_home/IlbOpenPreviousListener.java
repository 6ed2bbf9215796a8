/*
 * Tab click handler from IlbHomeFragment.getTabClickListener; each click opens a new
 * previous-results screen for ProductType.ILB.
 */
package com.belnoria.fortynines.fragment_home;

import android.view.View;

import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.fragment_previous.PreviousGameFragment;

class IlbOpenPreviousListener implements View.OnClickListener {
    final IlbHomeFragment fragment;
    IlbOpenPreviousListener(IlbHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onClick(View view) {
        fragment.getMainActivity().showFragment(PreviousGameFragment.newInstance(ProductType.ILB));
    }
}
