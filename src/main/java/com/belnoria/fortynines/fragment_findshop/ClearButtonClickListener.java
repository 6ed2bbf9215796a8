/*
 * Empties the search field when the clear button is tapped; search mode and any stored result stay
 * as they are.
 */
package com.belnoria.fortynines.fragment_findshop;

import android.view.View;

class ClearButtonClickListener implements View.OnClickListener {
    final FindShopFragment fragment;

    ClearButtonClickListener(FindShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchEditText.setText("");
    }
}
