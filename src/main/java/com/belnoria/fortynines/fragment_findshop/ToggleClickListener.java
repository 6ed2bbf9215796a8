/*
 * Flips the results panel between expanded and collapsed on a header tap, animating first and then
 * storing the new state in resultsExpanded.
 */
package com.belnoria.fortynines.fragment_findshop;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final FindShopFragment fragment;

    ToggleClickListener(FindShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setResultsExpanded(!fragment.resultsExpanded);
        fragment.resultsExpanded = !fragment.resultsExpanded;
    }
}
