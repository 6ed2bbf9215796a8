/*
 * Relays the draw homepage load to PreviousGameFragment: success passes the previous draw range
 * from the response body to showResults, and failure passes the error on to showError.
 */
package com.belnoria.fortynines.fragment_previous;

import com.belnoria.fortynines.fragment_home.ws.DrawHomepageListener;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;

import retrofit.RetrofitError;

class DrawResultCallback implements DrawHomepageListener {
	final PreviousGameFragment fragment;

	DrawResultCallback(PreviousGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onSuccess(GetHomepageDataResponseDraw game) {
		fragment.showResults(game.body.previous_draw_range);
	}

	@Override public void onFailure(RetrofitError error) {
		fragment.showError(error);
	}
}
