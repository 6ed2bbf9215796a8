/*
 * Retry click handler on the results view; it reruns refreshData, which resets the views first.
 */
package com.belnoria.fortynines.fragment_home;

import android.view.View;

class IlbRetryListener implements View.OnClickListener {
    final IlbHomeFragment fragment;
    IlbRetryListener(IlbHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onClick(View view) {
        fragment.refreshData();
    }
}
