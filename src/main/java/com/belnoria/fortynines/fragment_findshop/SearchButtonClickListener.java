/*
 * Switches the header into search mode when the search icon is tapped, focusing the field and
 * showing the keyboard.
 */
package com.belnoria.fortynines.fragment_findshop;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    final FindShopFragment fragment;

    SearchButtonClickListener(FindShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.beginSearch();
    }
}
