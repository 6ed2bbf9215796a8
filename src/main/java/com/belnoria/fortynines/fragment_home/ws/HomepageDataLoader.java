/*
 * Shares one request handler among registered listeners. load either starts a fetch or hands back
 * the cached result, and the handler's callback broadcasts each outcome through notifySuccess and
 * notifyFailure.
 */
package com.belnoria.fortynines.fragment_home.ws;

import com.belnoria.fortynines.GameType;

import java.util.HashSet;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

//lets several listeners share the same data.
//while a request is pending, another load doesn't start a second one.
class HomepageDataLoader<DT extends HomepageResponse>{
	final RestAdapter adapter;
	private final HomepageRequestHandler<DT> requestHandler;
	/**
	 * A HashSet, so adding the same listener twice still notifies it only once.
	 */
	private final HashSet<HomepageDataListener<DT>> listeners = new HashSet<HomepageDataListener<DT>>();

	public HomepageDataLoader(RestAdapter adapter, GameType gameType){
		this.adapter = adapter;
		requestHandler = new HomepageRequestHandler<DT>(this, gameType);
	}

	void notifySuccess(DT result){
		for(HomepageDataListener<DT> listener : listeners){
			listener.onSuccess(result);
		}
	}

	void notifyFailure(RetrofitError error){
		for(HomepageDataListener<DT> listener : listeners){
			listener.onFailure(error);
		}
	}

	public void addListener(HomepageDataListener<DT> listener){
		listeners.add(listener);
	}

	public void removeListener(HomepageDataListener<DT> listener){
		listeners.remove(listener);
	}

	/**
	 * Only the passed listener gets a cached result directly, and it does not have to be
	 * registered. A fetched result reaches only listeners added with addListener, and a call made
	 * while a request is pending does nothing.
	 */
	public void load(HomepageDataListener<DT> listener){
		if(requestHandler.shouldFetch()){
			requestHandler.fetch();
		}else if(requestHandler.hasCachedResult()){
			listener.onSuccess(requestHandler.cachedResult);
		}
	}
}
