/*
 * Supplies NumberFieldGroup with a fixed number of EditText fields by index and a refresh hook.
 */
package com.belnoria.fortynines.fragment_previous.helpers;

import android.widget.EditText;

public interface NumberFieldContainer {
    public abstract int getFieldCount();
    public abstract EditText getField(int i);
    public abstract void refresh();
}
