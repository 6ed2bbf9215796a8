/*
 * Forwards previous draw events: a load for any month triggers a reload for the selected date,
 * while a failure shows its error only when its month and year match the selected date.
 */
package com.belnoria.fortynines.fragment_previous;

import com.belnoria.fortynines.fragment_previous.ws.PreviousDrawListener;

import retrofit.RetrofitError;

class NumbersResultCallback implements PreviousDrawListener {
	final DrawNumbersFragment fragment;

	NumbersResultCallback(DrawNumbersFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onDrawLoaded(int month, int year) {
		fragment.loadNumbers();
	}

	@Override public void onDrawFailed(int month, int year, RetrofitError error) {
		if (month == fragment.getSelectedDate().getMonth() && year == fragment.getSelectedDate().getYear())
			fragment.resultsDisplay.showError(error);
	}
}
