/*
 * Turns on checking mode for the entered numbers when at least one field has a value; otherwise it
 * leaves the mode unchanged and shows a short prompt to enter numbers.
 */
package com.belnoria.fortynines.fragment_previous;

import android.view.View;
import android.widget.Toast;

class CheckNumbersClickListener implements View.OnClickListener {
	final DrawNumbersFragment fragment;

	CheckNumbersClickListener(DrawNumbersFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View view) {
		if ( fragment.numbersHelper.hasAnyValue()) {
			fragment.numbersHelper.setEnabled(true);
		}
		else {
			Toast.makeText(fragment.getActivity(), "Enter one or more numbers", Toast.LENGTH_SHORT).show();
		}
	}
}
