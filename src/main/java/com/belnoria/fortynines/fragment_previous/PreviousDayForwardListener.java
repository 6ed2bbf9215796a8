/*
 * Forward arrow: moves to the first day of the next month, whatever day is currently selected.
 */
package com.belnoria.fortynines.fragment_previous;

import android.view.View;

class PreviousDayForwardListener implements View.OnClickListener {
	final PreviousBaseFragment fragment;

	PreviousDayForwardListener(PreviousBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		fragment.setDay(+1);
	}
}
