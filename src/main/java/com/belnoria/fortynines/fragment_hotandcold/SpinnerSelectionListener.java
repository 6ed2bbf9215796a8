/*
 * Reacts to a sort choice by mapping the spinner position to a StatisticsTab, re-sorting the grid
 * when data is bound, and hiding the ball detail panel in every case.
 */
package com.belnoria.fortynines.fragment_hotandcold;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final AbstractHotAndColdFragment fragment;

    SpinnerSelectionListener(AbstractHotAndColdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        StatisticsTab tab = fragment.tabAt(position);
        // Before the first load there is no adapter, but bindAdapter later reads the spinner
        // position itself, so the choice still takes effect.
        if (fragment.gridAdapter != null) {
            fragment.switchTab(tab);
        }
        fragment.ballDetailsView.setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
