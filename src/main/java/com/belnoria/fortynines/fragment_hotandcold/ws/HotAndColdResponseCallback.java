/*
 * Turns a Retrofit result into listener calls on the repository's current listener set. A
 * successful reply is checked again against the server's own success flag, and both transport
 * errors and server-reported errors reach listeners through onError.
 */
package com.belnoria.fortynines.fragment_hotandcold.ws;

import com.belnoria.fortynines.fragment_hotandcold.ws.reflection.GetHotColdBallsDetailsResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class HotAndColdResponseCallback implements Callback<GetHotColdBallsDetailsResponse> {

    HotAndColdResponseCallback(HotAndColdRepository repo) {
        repository = repo;
    }

    final HotAndColdRepository repository;

    @Override
    public void success(GetHotColdBallsDetailsResponse statisticsResponse, Response response) {
        handleResponse(statisticsResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {
        for (HotAndColdDataListener listener : repository.listeners) {
            listener.onError(error);
        }
    }

    /**
     * A reply that arrives but has the server flag set to unsuccessful is sent through failure
     * with the server's error, so listeners handle it like a network error. If no listener is
     * registered, the result is dropped.
     */
    public void handleResponse(GetHotColdBallsDetailsResponse statisticsResponse, Response response) {
        // We got a response. Is it a success?
        if (statisticsResponse.server_obj.isSuccess()) {
            for (HotAndColdDataListener listener : repository.listeners) {
                listener.onDataLoaded(statisticsResponse.body.statistic);
            }
        } else {
            failure(statisticsResponse.server_obj.getError());
        }
    }

}
