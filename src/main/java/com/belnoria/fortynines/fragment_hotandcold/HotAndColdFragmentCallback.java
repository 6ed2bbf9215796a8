/*
 * Passes the result of a hot-and-cold request to the ILB fragment: on data it hides progress,
 * stores the statistics and then binds the adapter; on error it shows the error before hiding
 * progress.
 */
package com.belnoria.fortynines.fragment_hotandcold;

import com.belnoria.fortynines.fragment_hotandcold.ws.HotAndColdDataListener;
import com.belnoria.fortynines.fragment_hotandcold.ws.reflection.GetHotColdBallsDetailsResponse.Statistics.BallStatistics;

import retrofit.RetrofitError;

/**
 * Listens for Hot and Cold answers. Used in HotAndColdFragment.
 */
class HotAndColdFragmentCallback implements HotAndColdDataListener {

    HotAndColdFragmentCallback(HotAndColdFragment hotAndColdFragment) {
        fragment = hotAndColdFragment;
    }

    final HotAndColdFragment fragment;

    @Override
    public void onDataLoaded(BallStatistics[] statistics) {
        fragment.hideProgress();
        // The statistics are stored before bindAdapter runs, so binding sees the new array.
        fragment.setStatistics(statistics);
        fragment.bindAdapter();
    }

    @Override
    public void onError(RetrofitError error) {
        fragment.showError(error);
        fragment.hideProgress();
    }

}
