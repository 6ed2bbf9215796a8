/*
 * Moves race homepage responses into the GREYHOUND tab. On success it wraps the whole response in
 * a RaceResultSet for the selector and binds the race date; on failure it only shows the error on
 * the selector.
 */
package com.belnoria.fortynines.fragment_home;

import com.belnoria.fortynines.fragment_home.ws.RaceHomepageListener;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseRace;
import com.belnoria.fortynines.fragment_previous.helpers.RaceResultSet;

import retrofit.RetrofitError;

class GreyhoundHomepageCallback implements RaceHomepageListener {
    final GreyhoundHomeFragment fragment;
    GreyhoundHomepageCallback(GreyhoundHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onSuccess(GetHomepageDataResponseRace response) {
        fragment.middleView.setData(new RaceResultSet(response));
        fragment.bindDrawDate(response.body.getRaceDateOrNull());
    }
    @Override public void onFailure(RetrofitError error) {
        fragment.middleView.showError(error);
    }
}
