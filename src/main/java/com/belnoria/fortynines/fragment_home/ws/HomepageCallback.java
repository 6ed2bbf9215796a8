/*
 * Receives the Retrofit result for one request handler and clears its pending call. On success it
 * caches the response, starts the guard's cooldown and notifies the loader's listeners. On failure
 * it only notifies them.
 */
package com.belnoria.fortynines.fragment_home.ws;

import android.util.Log;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class HomepageCallback<DT extends HomepageResponse> implements Callback<DT> {
	final HomepageRequestHandler<DT> owner;

	HomepageCallback(HomepageRequestHandler<DT> owner) {
		this.owner = owner;
	}

	/**
	 * A parse error from processOwnData goes through failure, so listeners get server-reported
	 * errors on the same path as network errors. So does an empty body, which converts to null.
	 */
	public void onDataReceived(DT responseOrNull, Response response) {
		Log.e("HelperHomepage", "success " + responseOrNull);

		RetrofitError parseError = responseOrNull == null
				? RetrofitError.unexpectedError(response.getUrl(), new IllegalStateException("Empty response"))
				: responseOrNull.processOwnData(owner.gameType);
		if (parseError != null) {
			failure(parseError);
		} else {
			// Clearing pendingCall and setting cachedResult before notifying means a listener that
			// calls load again gets the cached result instead of a new fetch.
			owner.pendingCall = null;
			owner.cachedResult = responseOrNull;

			// The guard is checked before markNow, because marking starts the period in which
			// hasCachedResult treats cachedResult as valid.
			owner.taskGuard.requireReady("Must only have 1 task at once and it should only run " +
					"if expired or not cached");
			owner.taskGuard.markNow();
			owner.owner.notifySuccess(responseOrNull);
		}
	}

	@Override
	public void failure(RetrofitError error) {
		Log.e("HelperHomepage", "failure " + error.getKind().name());

		// The guard is not marked here, so the next load can start a new fetch.
		owner.pendingCall = null;
		owner.taskGuard.requireReady("Must only have 1 task at once and it should only run " +
				"if expired or not cached");
		owner.owner.notifyFailure(error);
	}

	@Override
	public void success(DT responseOrNull, Response response) {
		onDataReceived(responseOrNull, response);
	}
}
