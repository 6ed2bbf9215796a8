/*
 * Lets the number helper reach the fragment's entry fields by index, from 0 below the field count,
 * and on refresh has the fragment update its input state and rebind results.
 */
package com.belnoria.fortynines.fragment_previous;

import android.widget.EditText;

import com.belnoria.fortynines.fragment_previous.helpers.NumberFieldContainer;

class NumbersHelperCallback implements NumberFieldContainer  {
	final DrawNumbersFragment fragment;

	NumbersHelperCallback(DrawNumbersFragment fragment) {
		this.fragment = fragment;
	}

	@Override public int getFieldCount() {
		return fragment.circles.length;
	}

	@Override public EditText getField(int i) {
		return fragment.circles[i];
	}

	@Override public void refresh() {
		fragment.updateInputState();
		fragment.loadNumbers();
	}
}
