/*
 * Retry click handler on the track selector; it reruns refreshData, which resets the selector
 * before the base refresh.
 */
package com.belnoria.fortynines.fragment_home;

import android.view.View;

class GreyhoundRetryListener implements View.OnClickListener {
    final GreyhoundHomeFragment fragment;
    GreyhoundRetryListener(GreyhoundHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onClick(View view) {
        fragment.refreshData();
    }
}
