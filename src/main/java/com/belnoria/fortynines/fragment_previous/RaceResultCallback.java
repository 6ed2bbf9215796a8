/*
 * Relays the race homepage load to PreviousGameFragment: success passes the previous draw range
 * from the race response body to showResults, and failure passes the error to showError.
 */
package com.belnoria.fortynines.fragment_previous;

import com.belnoria.fortynines.fragment_home.ws.RaceHomepageListener;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseRace;

import retrofit.RetrofitError;

class RaceResultCallback implements RaceHomepageListener {
	final PreviousGameFragment fragment;

	RaceResultCallback(PreviousGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onSuccess(GetHomepageDataResponseRace race) {
		fragment.showResults(race.body.previous_draw_range);
	}

	@Override public void onFailure(RetrofitError error) {
		fragment.showError(error);
	}
}
