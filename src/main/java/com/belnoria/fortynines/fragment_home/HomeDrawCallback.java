/*
 * Fills a RAPIDO home tab when its draw data arrives. On success it fills the results panel, the
 * hot and cold ball lists and the draw date; on failure it shows the panel's error state. It
 * writes straight into the owner fragment's views.
 */
package com.belnoria.fortynines.fragment_home;

import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.fragment_home.ws.DrawHomepageListener;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;
import com.belnoria.fortynines.fragment_previous.helpers.DrawResultList;
import com.belnoria.fortynines.helpers.BallDrawables;

import retrofit.RetrofitError;

class HomeDrawCallback
    implements DrawHomepageListener
{
  final RapidoHomeFragment owner;

  HomeDrawCallback(RapidoHomeFragment fragment)
  {
    owner = fragment;
  }

  @Override
  public void onSuccess(GetHomepageDataResponseDraw draw)
  {
    owner.resultsPanel.bindBalls(new DrawResultList(GameType.RAPIDO, draw.body.draws), null);
    BallDrawables.populateHotCold(owner.hotBallsContainer, owner.coldBallsContainer, draw.body.hot_cold, GameType.RAPIDO);
    // The hot-ball views become visible only after they are populated; onFailure hides them again.
    owner.setHotBallsVisible(true);
    owner.bindDrawDate(draw.body.getDrawDate());
  }

  @Override
  public void onFailure(RetrofitError error)
  {
    owner.resultsPanel.showError(error);
    owner.setHotBallsVisible(false);
  }
}
