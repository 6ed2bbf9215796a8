/*
 * A package-private helper shared by all spinners of a HowToPlayFragment. It reads the fragment's
 * calculator field, which is assigned only in onCreateView, after createContentView has run.
 */
package com.belnoria.fortynines.howtoplay;

import android.view.View;
import android.widget.AdapterView;

/**
 * Recalculates and shows the winnings when a spinner selection changes.
 */
class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    final HowToPlayFragment fragment;

    SpinnerSelectionListener(HowToPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.calculator.submit();
        fragment.updateAmount(fragment.calculator.getAmount());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // nothing to do
    }
}
