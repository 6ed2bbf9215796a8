/*
 * Handles taps on the intro screen's game tiles: it asks the owning fragment to map the tapped
 * view's id to a product type, then shows that game's home screen.
 */
package com.belnoria.fortynines.fragments;

import android.view.View;

import com.belnoria.fortynines.MainActivity;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.fragment_home.HomeParentFragment;

class IntroClickListener implements View.OnClickListener {
    final IntroScreenFragment screen;

    IntroClickListener(final IntroScreenFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(final View view) {
        final ProductType gameType = screen.gameTypeForContainer(view.getId());
        final MainActivity mainActivity = screen.getMainActivity();
        mainActivity.showFragment(HomeParentFragment.newInstance(gameType));
    }

}
