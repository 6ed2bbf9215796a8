/*
 * Runs submit on any editor action and returns false, so the action is not marked as consumed.
 */
package com.belnoria.fortynines.currency;

import android.view.KeyEvent;
import android.widget.TextView;

class ImeSubmitListener implements TextView.OnEditorActionListener {
    final AmountEditor owner;

    ImeSubmitListener(AmountEditor owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        this.owner.submit();
        return false;
    }
}
