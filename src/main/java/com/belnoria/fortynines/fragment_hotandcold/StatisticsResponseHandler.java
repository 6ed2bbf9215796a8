/*
 * Carries hot-cold results into a FortyNineHotAndColdFragment: errors show the error view and stop
 * the progress indicator, and loaded data is ranked by setStatistics before bindAdapter puts it on
 * screen in a new adapter.
 */
package com.belnoria.fortynines.fragment_hotandcold;

import com.belnoria.fortynines.fragment_hotandcold.ws.HotAndColdDataListener;
import com.belnoria.fortynines.fragment_hotandcold.ws.reflection.GetHotColdBallsDetailsResponse.Statistics.BallStatistics;

import retrofit.RetrofitError;

class StatisticsResponseHandler implements HotAndColdDataListener {
    final FortyNineHotAndColdFragment fragment;

    StatisticsResponseHandler(FortyNineHotAndColdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(RetrofitError e) {
        fragment.showError(e);
        fragment.hideProgress();
    }

    @Override
    public void onDataLoaded(BallStatistics[] data) {
        fragment.hideProgress();
        // Must run before bindAdapter, because the new adapter is built over the list this call
        // fills.
        fragment.setStatistics(data);
        fragment.bindAdapter();
    }
}
