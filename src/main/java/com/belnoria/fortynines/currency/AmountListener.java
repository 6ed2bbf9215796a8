/*
 * Receives the editor's current amount in pounds after its text changes.
 */
package com.belnoria.fortynines.currency;

public interface AmountListener {
    void onAmountChanged(double newAmount);
}
