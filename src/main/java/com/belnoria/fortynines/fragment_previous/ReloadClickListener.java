/*
 * Click handler for the results view's retry control; each click makes the fragment reload results
 * for its selected date.
 */
package com.belnoria.fortynines.fragment_previous;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final PreviousResultsFragment fragment;

    ReloadClickListener(PreviousResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reloadData();
    }
}
