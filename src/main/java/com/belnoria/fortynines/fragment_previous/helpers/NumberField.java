/*
 * Models one integer entry of a NumberFieldGroup, bounded by an inclusive range, with its own
 * TextWatcher. The static validate is also used by RangeInputFilter, so typed text and stored
 * values follow the same rules.
 */
package com.belnoria.fortynines.fragment_previous.helpers;

import android.text.TextWatcher;

class NumberField {

    final NumberFieldGroup owner;
    private final int minValue;
    private final int maxValue;
    private Integer value = null;
    private final TextWatcher watcher;

    public NumberField(NumberFieldGroup owner, final int minValue, final int maxValue) {
        this.owner = owner;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.watcher = new NumberTextWatcher(this);
    }

    /**
     * Empty text clears the value to null. Text that fails validation throws instead of being
     * stored.
     */
    final void setValueFromText(String s){
        RangeCheckResult range = validate(s, minValue, maxValue);
        if(range != RangeCheckResult.OK){
            throw new IllegalArgumentException("Invalid number: number " + s + " validated " + range.name());
        }
        value = s.length() == 0 ? null : Integer.parseInt(s);
    }

    /**
     * Empty text counts as OK so a field can be cleared. With range 1 to 49, "50" gives
     * OUT_OF_RANGE, "4a" gives UNPARSEABLE, and a value too large for int also gives UNPARSEABLE.
     */
    static RangeCheckResult validate(String s, final int minValue, final int maxValue) {
        RangeCheckResult result;
        if(s.length() == 0) result = RangeCheckResult.OK;
        else {
            try {
                int value = Integer.parseInt(s);
                result = value >= minValue && value <= maxValue ? RangeCheckResult.OK : RangeCheckResult.OUT_OF_RANGE;
            } catch (NumberFormatException ex){
                result = RangeCheckResult.UNPARSEABLE;
            }
        }
        return result;
    }

    public int getValue(){
       return value;
    }

    public boolean hasValue(){
        return value != null;
    }

    public TextWatcher getWatcher() {
        return watcher;
    }
}
