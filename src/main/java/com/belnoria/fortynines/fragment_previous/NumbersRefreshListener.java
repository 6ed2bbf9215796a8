/*
 * Retry click on the results view, which reloads the numbers for the currently selected date.
 */
package com.belnoria.fortynines.fragment_previous;

import android.view.View;

class NumbersRefreshListener implements View.OnClickListener {
	final DrawNumbersFragment fragment;

	NumbersRefreshListener(DrawNumbersFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		fragment.loadNumbers();
	}
}
