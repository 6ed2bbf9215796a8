/*
 * Click handler for the clear button that asks the fragment to empty every number field and drop
 * focus from them.
 */
package com.belnoria.fortynines.fragment_previous;

import android.view.View;

class ClearNumbersClickListener implements View.OnClickListener {
	final DrawNumbersFragment fragment;

	ClearNumbersClickListener(DrawNumbersFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View view) {
		fragment.clearNumbers();
	}
}
