/*
 * Lets the back key leave search mode: while searching it cancels the search and consumes the
 * press, otherwise returns false.
 */
package com.belnoria.fortynines.fragment_findshop;

import com.belnoria.fortynines.BackHandler;

class BackPressHandler implements BackHandler {
    final FindShopFragment fragment;

    BackPressHandler(FindShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleBackPress() {
        if (fragment.searchMode) {
            fragment.search(false);

            return true;
        }

        return false;
    }
}
