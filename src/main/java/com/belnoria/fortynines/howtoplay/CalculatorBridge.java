/*
 * Forwards each amount the calculator reports to the owning fragment's updateAmount, so the shown
 * winnings follow the stake.
 */
package com.belnoria.fortynines.howtoplay;

import com.belnoria.fortynines.currency.AmountListener;

class CalculatorBridge implements AmountListener {

    final HowToPlayFragment fragment;

    CalculatorBridge(HowToPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAmountChanged(double amount) {
        fragment.updateAmount(amount);
    }
}
