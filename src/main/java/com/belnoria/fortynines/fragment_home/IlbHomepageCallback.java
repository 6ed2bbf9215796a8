/*
 * Receives draw homepage results for the ILB tab and writes them into the fragment's
 * package-private views. On success it shows the latest draws, the hot/cold rows and the draw
 * date; on failure it shows the error and hides hot/cold.
 */
package com.belnoria.fortynines.fragment_home;

import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.fragment_home.ws.DrawHomepageListener;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;
import com.belnoria.fortynines.fragment_previous.helpers.DrawResultList;
import com.belnoria.fortynines.helpers.BallDrawables;

import retrofit.RetrofitError;

class IlbHomepageCallback implements DrawHomepageListener {
    final IlbHomeFragment fragment;
    IlbHomepageCallback(IlbHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onSuccess(GetHomepageDataResponseDraw response) {
        fragment.middleView.bindBalls(new DrawResultList(GameType.ILB, response.body.draws),
                null);
        BallDrawables.populateHotCold(fragment.hotBallsLayout, fragment.coldBallsLayout,
                response.body.hot_cold, GameType.ILB);
        fragment.setHotColdVisible(true);
        fragment.bindDrawDate(response.body.getDrawDate());
    }
    @Override public void onFailure(RetrofitError error) {
        // Hiding hot/cold keeps rows filled by an earlier success from showing beside the error.
        fragment.middleView.showError(error);
        fragment.setHotColdVisible(false);
    }
}
