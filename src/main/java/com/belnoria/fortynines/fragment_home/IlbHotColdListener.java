package com.belnoria.fortynines.fragment_home;

import android.view.View;

import com.belnoria.fortynines.fragment_hotandcold.HotAndColdFragment;

/**
 * Shared by the hot/cold label and row. It shows whatever HotAndColdFragment.newInstance()
 * returns.
 */
class IlbHotColdListener implements View.OnClickListener {
    final IlbHomeFragment fragment;
    IlbHotColdListener(IlbHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onClick(View view) {
        fragment.getMainActivity().showFragment(HotAndColdFragment.newInstance());
    }
}
