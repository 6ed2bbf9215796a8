package com.belnoria.fortynines.fragment_home;

import android.view.View;

import com.belnoria.fortynines.fragment_hotandcold.FortyNineHotAndColdFragment;

/**
 * Shared by the hot/cold label and row. It shows whatever
 * FortyNineHotAndColdFragment.newInstance() returns.
 */
class FortyNineHotColdListener implements View.OnClickListener {
    final FortyNineHomeFragment fragment;
    FortyNineHotColdListener(FortyNineHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onClick(View view) {
        fragment.getMainActivity().showFragment(FortyNineHotAndColdFragment.newInstance());
    }
}
