/*
 * Click handler on the ball detail panel that closes it through the fragment's hideDetails, which
 * fades the panel before hiding it.
 */
package com.belnoria.fortynines.fragment_hotandcold;

import android.view.View;

class DetailsClickListener implements View.OnClickListener {
    final AbstractHotAndColdFragment fragment;

    DetailsClickListener(AbstractHotAndColdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideDetails();
    }
}
