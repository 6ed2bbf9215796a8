/*
 * Forwards a tap on the directions button to the shop details fragment, which opens directions to
 * the shop's coordinates.
 */
package com.belnoria.fortynines.fragment_findshop;

import android.view.View;

class DirectionsClickListener implements View.OnClickListener {

    final ShopDetailsFragment fragment;

    DirectionsClickListener(ShopDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openDirections();
    }
}
