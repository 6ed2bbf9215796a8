/*
 * Reacts to each finished edit of the amount field. It keeps the hint and padding right, reformats
 * the text through the editor, repairs the pound-sign span, and reports the amount to the
 * listener.
 */
package com.belnoria.fortynines.currency;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
    final AmountEditor owner;

    AmountTextWatcher(AmountEditor owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field shows the "1.00" hint with a plain pound prefix and reports 1.0, the
        // amount of the hint.
        if (s.length() == 0) {
            final FormattedText initialText = owner.createInitialText();
            owner.editText.setHint(initialText.text);
            owner.applyLeadingMargin(initialText.marginSpan);
            owner.listener.onAmountChanged(owner.getAmount());
        } else {
            if (owner.editText.getHint().length() > 0) {
                owner.editText.setHint("");
            }

            final String value = owner.getInputText();

            final FormattedText fmtText = owner.buildFormattedText(value, owner.getAmount());
            owner.applyNothing(fmtText.text);

            // If formatting changed the text, e.g. "1.234" to "1.23", setText runs this watcher
            // again on the new text, and that pass reports the amount; the cursor goes to the end.
            if (!fmtText.matchesText(value)) {
                owner.editText.setText(fmtText.text);
                owner.editText.setSelection(fmtText.text.length());
            }
            else {
                // Text already in shape may still have lost or moved its symbol span, or carry the
                // wrong prefix after a change such as "5" to ".5"; the span is then set again at
                // the expected range.
                CurrencySymbolSpan symbolSpan = CurrencySymbolSpan.find(s);
                boolean presentAndCorrectPos = fmtText.isSymbolAttached(s, symbolSpan);
                boolean correctPrefix =
                        symbolSpan != null && symbolSpan.prefix.equals(fmtText.symbolSpan.prefix);
                if (!presentAndCorrectPos || !correctPrefix) {
                    fmtText.reattachSymbol(s, symbolSpan);
                    owner.listener.onAmountChanged(owner.getAmount());
                } else {
                    owner.listener.onAmountChanged(owner.getAmount());
                }
            }

            owner.applyLeadingMargin(fmtText.marginSpan);
        }
    }
}
