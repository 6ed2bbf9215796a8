/*
 * Receives the outcome of a hot-and-cold request: the per-ball statistics array, or the error.
 */
package com.belnoria.fortynines.fragment_hotandcold.ws;

import com.belnoria.fortynines.fragment_hotandcold.ws.reflection.GetHotColdBallsDetailsResponse.Statistics.BallStatistics;

import retrofit.RetrofitError;

public interface HotAndColdDataListener {

    void onDataLoaded(BallStatistics[] statistics);

    void onError(RetrofitError error);
}
