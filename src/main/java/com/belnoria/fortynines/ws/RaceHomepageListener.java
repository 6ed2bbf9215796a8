/*
 * Handles homepage race results for API.registerRaceListeners, where one instance is shared by
 * every race loader. It keeps a reference to the API, but both callbacks have empty bodies, so
 * neither a result nor an error changes any state.
 */
package com.belnoria.fortynines.ws;

import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseRace;

import retrofit.RetrofitError;

/***************************************
 *
 * Receives homepage race data
 *
 **************************************/
class RaceHomepageListener implements com.belnoria.fortynines.fragment_home.ws.RaceHomepageListener {

	/*****************
	 * Variables
	 ****************/
	final API api;

	/*****************
	 * Constructor
	 ***************/
     RaceHomepageListener(API api) {
		this.api = api;
	}

	/***************************
	 * Callback
	 **************************/
	@Override
	public void onSuccess(GetHomepageDataResponseRace homepageResponse) {
	}

	/**
	 * Errors from all race loaders arrive here and are not passed on.
	 */
	@Override
	public void onFailure(RetrofitError error) {
	}
}
