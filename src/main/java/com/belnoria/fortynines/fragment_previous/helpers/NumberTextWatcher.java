package com.belnoria.fortynines.fragment_previous.helpers;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps one NumberField's value in step with its text. Any change while the group is checking
 * leaves checking mode, so clearing the fields unlocks them again.
 */
class NumberTextWatcher implements TextWatcher {

    final NumberField field;

    NumberTextWatcher(NumberField field) {
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        field.setValueFromText(s.toString());
        if (field.owner.isEnabled()) field.owner.setEnabled(false);
    }
}
