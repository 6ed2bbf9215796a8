/*
 * Handles the keyboard's Done action in the search field: non-empty text runs a city search, empty
 * text just cancels search mode. Other actions return false so the default handling applies.
 */
package com.belnoria.fortynines.fragment_findshop;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchActionListener implements TextView.OnEditorActionListener {
    final FindShopFragment fragment;

    SearchActionListener(FindShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                boolean didSearch = fragment.getSearchText().length() > 0;
                fragment.search(didSearch);

                return true;
            default:
                return false;
        }
    }
}
