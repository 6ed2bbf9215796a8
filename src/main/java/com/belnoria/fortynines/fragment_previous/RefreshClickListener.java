/*
 * Retry click on the error view: restarts the homepage load, picking the draw or race service from
 * the game type.
 */
package com.belnoria.fortynines.fragment_previous;

import android.view.View;

class RefreshClickListener implements View.OnClickListener  {
	final PreviousGameFragment fragment;

	RefreshClickListener(PreviousGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		fragment.loadResults(fragment.getGameType().isGame());
	}
}
