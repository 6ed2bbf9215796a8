/*
 * Retry click handler on the results view; it reruns refreshData, which resets the views before
 * the base refresh.
 */
package com.belnoria.fortynines.fragment_home;

import android.view.View;

class FortyNineRetryListener implements View.OnClickListener {
    final FortyNineHomeFragment fragment;
    FortyNineRetryListener(FortyNineHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onClick(View view) {
        fragment.refreshData();
    }
}
