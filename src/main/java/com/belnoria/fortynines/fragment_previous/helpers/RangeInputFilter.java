/*
 * Input filter that validates the text an EditText would hold after an edit against an inclusive
 * range through NumberField.validate, and shows the shared toast when the value is out of range.
 */
package com.belnoria.fortynines.fragment_previous.helpers;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.belnoria.fortynines.helpers.TextEdit;

final class RangeInputFilter implements InputFilter {

    final int minValue;
    final int maxValue;
    final Toast toast;

    RangeInputFilter(final int minValue, final int maxValue, final Toast toast) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.toast = toast;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        // edit.result is the text that gets validated, so the whole resulting number is checked,
        // not just the typed characters.
        TextEdit edit = new TextEdit(source, start, end, dest, dstart, dend);
        RangeCheckResult result = NumberField.validate(edit.result, minValue, maxValue);
        // Only OUT_OF_RANGE shows a message. Unparseable text is handled without a toast.
        switch (result){
            case OUT_OF_RANGE:
                toast.setText("Enter a number from " + minValue + " to " + maxValue);
                toast.show();
                break;
        }
        // Under the InputFilter contract the returned CharSequence decides what gets inserted. The
        // two TextEdit results are the only difference between passing and failing input.
        return result == RangeCheckResult.OK
                ? edit.getUnusedText()
                : edit.getChangedText();
    }
}
