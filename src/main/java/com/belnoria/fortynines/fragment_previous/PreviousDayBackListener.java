/*
 * Back arrow: from the 1st it goes to the 1st of the previous month, otherwise to the 1st of the
 * current month.
 */
package com.belnoria.fortynines.fragment_previous;

import android.view.View;

class PreviousDayBackListener implements View.OnClickListener {
	final PreviousBaseFragment fragment;

	PreviousDayBackListener(PreviousBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		boolean isFirstDay = fragment.calendarDay.getDayOfMonth() == 1;
		fragment.setDay(isFirstDay ? -1 : 0);
	}
}
