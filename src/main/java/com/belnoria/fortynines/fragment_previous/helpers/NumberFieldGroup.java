/*
 * Links a container's EditTexts to parallel NumberField models. Each field gets its model's
 * watcher and one shared range filter that shows a toast on out-of-range input. The group starts
 * disabled, and enabling it first blanks duplicate entries and then asks the container to refresh.
 * getValues collects the filled values only while the group is enabled.
 */
package com.belnoria.fortynines.fragment_previous.helpers;

import android.text.InputFilter;
import android.widget.EditText;
import android.widget.Toast;

import com.belnoria.fortynines.App;

import java.util.ArrayList;

public class NumberFieldGroup {

    private final InputFilter rangeFilter;
    private final NumberFieldContainer container;
    private final NumberField[] numberFields;
    private final Toast toast;

    private boolean enabled = false;

    public NumberFieldGroup(NumberFieldContainer container, final int rangeFrom, final int rangeTo) {
        this.container = container;
        // A single toast is reused for every warning, so repeated rejections update the same toast
        // text.
        this.toast = Toast.makeText(App.getInstance(), "", Toast.LENGTH_SHORT);
        this.rangeFilter = createFilter(toast, rangeFrom, rangeTo);
        // Model index i belongs to container.getField(i), because attachToFields pairs them by
        // index.
        this.numberFields = new NumberField[container.getFieldCount()];
        createFields(rangeFrom, rangeTo);
        attachToFields();
    }

    private static InputFilter createFilter(final Toast toast, final int rangeFrom, final int rangeTo) {
        return new RangeInputFilter(rangeFrom, rangeTo, toast);
    }

    private void createFields(final int rangeFrom, final int rangeTo) {
        for(int i = 0; i < numberFields.length; ++i){
            numberFields[i] = new NumberField(this, rangeFrom, rangeTo);
        }
    }

    private void attachToFields() {
        // Every field gets the same filter array. setFilters replaces any filters the EditText had
        // before.
        InputFilter[] filters = {rangeFilter};
        for(int i = 0; i < container.getFieldCount(); ++i){
            container.getField(i).addTextChangedListener(numberFields[i].getWatcher());
            container.getField(i).setFilters(filters);
        }
    }

    /**
     * The first occurrence is kept. Example: fields "7", "7", "", "7" leave only field 0 holding
     * 7, and fields 1 and 3 become empty. Blank fields match each other and are simply set blank
     * again.
     */
    private void clearDuplicates(){
        for(int i = 0; i < container.getFieldCount(); ++i){
            String number = container.getField(i).getText().toString();
            for (int j = i + 1; j < container.getFieldCount(); ++j){
                EditText other = container.getField(j);
                if(number.equals(other.getText().toString())) other.setText("");
            }
        }
    }

    public void setEnabled(boolean enabled) {

        if(enabled) clearDuplicates(); //remove repeated numbers before enabling

        this.enabled = enabled;
        container.refresh();
    }

    public boolean hasAnyValue(){
        for(NumberField number : this.numberFields){
            if(number.hasValue()) return true;
        }
        return false;
    }

    public ArrayList<Integer> getValues(){
        // Returns null rather than an empty list while disabled, so callers can tell "off" apart
        // from "no numbers".
        if(!isEnabled()) return null;
        ArrayList<Integer> values = new ArrayList<>();
        for(NumberField number : this.numberFields){
            if(number.hasValue()) values.add(number.getValue());
        }
        return values;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
