/*
 * Handles homepage draw results for API.registerDrawListeners, where one instance is shared by
 * every draw loader. It keeps a reference to the API, but both callbacks have empty bodies, so
 * neither a result nor an error changes any state.
 */
package com.belnoria.fortynines.ws;

import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;

import retrofit.RetrofitError;

/***************************************
 *
 * Receives homepage draw data
 *
 **************************************/
class DrawHomepageListener implements com.belnoria.fortynines.fragment_home.ws.DrawHomepageListener {

	/*****************
	 * Variables
	 ****************/
	final API api;

	/*****************
	 * Constructor
	 ***************/
     DrawHomepageListener(API api) {
		this.api = api;
	}

	/***************************
	 * Callback
	 **************************/
	@Override
	public void onSuccess(GetHomepageDataResponseDraw homepageData) {
	}

	/**
	 * Errors from all draw loaders arrive here and are not passed on.
	 */
	@Override
	public void onFailure(RetrofitError error) {
	}
}
