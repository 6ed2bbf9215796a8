/*
 * Retry handler for the results panel: each click reruns the fragment's refreshData, which clears
 * the panel before reloading.
 */
package com.belnoria.fortynines.fragment_home;

import android.view.View;

class RapidoRefreshListener implements View.OnClickListener {
    final RapidoHomeFragment fragment;

    RapidoRefreshListener(RapidoHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshData();
    }
}
