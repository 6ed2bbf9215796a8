/*
 * Retry handler for the error view that clears the error, shows progress and calls fetchData
 * again, the same sequence onCreateView runs at startup.
 */
package com.belnoria.fortynines.fragment_hotandcold;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final AbstractHotAndColdFragment fragment;

    RefreshClickListener(AbstractHotAndColdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideError();
        fragment.showProgress();
        fragment.fetchData();
    }
}
