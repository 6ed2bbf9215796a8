/*
 * Lets the AmountEditor parser judge each edit to the amount field: the TextEdit built from the
 * filter arguments yields a string that parseInput checks, and the outcome picks which TextEdit
 * text the filter returns.
 */
package com.belnoria.fortynines.currency;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

import com.belnoria.fortynines.helpers.TextEdit;

class AmountInputFilter implements InputFilter {
    final AmountEditor owner;

    AmountInputFilter(AmountEditor owner) {
        this.owner = owner;
    }

    @Override
    public CharSequence filter(CharSequence valueInserted, int start, int end,
                               Spanned dest, int dstart, int dend) {
        final TextEdit edit =
                new TextEdit(valueInserted, start, end, dest, dstart, dend);
        // Under the InputFilter contract, the returned text replaces the inserted range, and null
        // keeps the insertion as typed.
        final ParseResult result = AmountEditor.parseInput(edit.result);

        CharSequence action;
        if (result.isValid()) {
            Log.d("BaseFragmentHowToPlay", "InputFilter parsed: " + result.value);
            action = edit.getUnusedText();
        } else {
            Log.d("BaseFragmentHowToPlay", "InputFilter rejected: " + edit.replacement + " reason: " + result.error);
            action = edit.getChangedText();
        }

        return action;
    }
}
