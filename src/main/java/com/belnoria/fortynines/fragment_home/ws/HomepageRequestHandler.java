/*
 * Runs the homepage request for one game type and keeps its result. fetch creates the draw or race
 * API through the owner's adapter and sends the request. The callback later updates the shared
 * fields: the pending call, the cached response and the cooldown guard. A result counts as cached
 * only while the guard is not ready.
 */
package com.belnoria.fortynines.fragment_home.ws;

import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataRequest;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseRace;
import com.belnoria.fortynines.helpers.CooldownTimer;
import com.belnoria.fortynines.ws.API;

import retrofit.Callback;

class HomepageRequestHandler<DT extends HomepageResponse> {
	final HomepageDataLoader<DT> owner;
	final GameType gameType;
	final CooldownTimer taskGuard = CooldownTimer.ofHours(1);
	/**
	 * Holds the API proxy created by fetch. A non-null value means a request is in flight until
	 * the callback clears it.
	 */
	Object pendingCall = null;
	DT cachedResult = null;
	private final Callback<DT> callback = new HomepageCallback(this);

	public HomepageRequestHandler(HomepageDataLoader<DT> owner, GameType gameType){
		this.owner = owner;
		this.gameType = gameType;
	}

	private boolean hasPendingCall() {
		return pendingCall != null;
	}

	// cast of DT to interface of response type
	private Callback<GetHomepageDataResponseDraw> drawCallback() {
		// Both casts return the same callback object, so draw and race responses go through one
		// HomepageCallback.
		return (Callback) callback;
	}
	private Callback<GetHomepageDataResponseRace> raceCallback() {
		return (Callback) callback;
	}

	private API.TaskGetHomepageDataDraw drawApi() {
		return (API.TaskGetHomepageDataDraw) pendingCall;
	}
	private API.TaskGetHomepageDataRace raceApi() {
		return (API.TaskGetHomepageDataRace) pendingCall;
	}

	public boolean shouldFetch() {
		return !hasPendingCall() && !hasCachedResult();
	}

	/**
	 * pendingCall is assigned before the request is sent, so shouldFetch already sees a fetch in
	 * progress.
	 */
	public void fetch() {
		if (gameType.isDraw()) {
			pendingCall = owner.adapter.create(API.TaskGetHomepageDataDraw.class);
			drawApi().call(new GetHomepageDataRequest(gameType), drawCallback());
		} else {
			pendingCall = owner.adapter.create(API.TaskGetHomepageDataRace.class);
			raceApi().call(new GetHomepageDataRequest(gameType), raceCallback());
		}
	}


	/**
	 * Once the guard is ready, the cache is cleared and an expired result is dropped here. While
	 * it is not ready, a null cache means a result was never stored after markNow, and this
	 * throws.
	 */
	public boolean hasCachedResult() {
		if (taskGuard.isReady()) {
			//expired, not valid
			cachedResult = null;
			return false;
		} else {
			if(cachedResult == null){
				throw new RuntimeException("Cached result should be available");
			}
			return true;
		}
	}
}
