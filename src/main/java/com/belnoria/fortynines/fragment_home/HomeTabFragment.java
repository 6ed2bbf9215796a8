/*
 * Base class for the per-game home tabs. It fixes the game at construction, builds the shared
 * header parts (promotion banner, latest-results date and previous-results button) around a
 * subclass's content view, and wires up the bet and how-to-play listeners. Subclasses supply the
 * content view, the tab background, the tab click listener, and the load, show and hide hooks.
 * onResume runs onShow, then refreshData, then starts the banner load; onPause runs onHide and
 * cancels that load.
 */
package com.belnoria.fortynines.fragment_home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.RaceType;
import com.belnoria.fortynines.fragments.GameFragment;
import com.belnoria.fortynines.customUI.ArcDrawable;
import com.belnoria.fortynines.customUI.EdgeType;
import com.belnoria.fortynines.customUI.KeepAspectImageView;
import com.belnoria.fortynines.fragment_home.ws.DrawHomepageLoader;
import com.belnoria.fortynines.fragment_home.ws.RaceHomepageLoader;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;
import com.belnoria.fortynines.helpers.ThemeHelper;
import com.belnoria.fortynines.howtoplay.DrawType;
import com.belnoria.fortynines.howtoplay.LotteryHowToPlayFragment;
import com.belnoria.fortynines.howtoplay.RaceHowToPlayFragment;
import com.belnoria.fortynines.howtoplay.RapidoHowToPlayFragment;

public abstract class HomeTabFragment
    extends GameFragment
{
  /**
   * BetClickListener and createHowToPlayFragment read this to pick the screen for this game;
   * getGameType also returns it.
   */
  final ProductType game;
  /**
   * These listeners are created before the constructor body sets game, which works because they
   * read game only when a click happens.
   */
  protected final OnClickListener betClickListener = new BetClickListener(this);
  protected final OnClickListener howToPlayClickListener = new HowToPlayClickListener(this);
  private TextView latestResultsDate;
  private KeepAspectImageView topPromotion;
  private LinearLayout topPromotionContainer;
  private TextView previousResults;

  protected HomeTabFragment(ProductType gameType)
  {
    game = gameType;
  }

  GameFragment createHowToPlayFragment()
  {
    // Each game maps to its how-to-play screen; any other ProductType throws, and
    // HowToPlayClickListener does not catch it.
    switch (game)
    {
    default:
      throw new RuntimeException();
    case FORTY_9:
      return LotteryHowToPlayFragment.newInstance(DrawType.FORTY_9);
    case ILB:
      return LotteryHowToPlayFragment.newInstance(DrawType.ILB);
    case RAPIDO:
      return RapidoHowToPlayFragment.newInstance();
    case GREYHOUND:
      return RaceHowToPlayFragment.newInstance(RaceType.GREYHOUND);
    case HORSE:
      return RaceHowToPlayFragment.newInstance(RaceType.HORSE);
    }
  }

  protected abstract void onShow();

  protected abstract void onHide();
  
  protected abstract void loadData();

  /**
   * Asks the shared API for a loader keyed by this game's draw type; createRaceHomepageLoader is
   * the race counterpart.
   */
  protected DrawHomepageLoader createDrawHomepageLoader()
  {
    return App.getApi().getHomeDrawApi(getGameType().toGameType());
  }

  protected RaceHomepageLoader createRaceHomepageLoader()
  {
    return App.getApi().getHomeRaceApi(getGameType().toRaceType());
  }
  
  /**
   * Runs on every onResume(); by default it just calls loadData again.
   */
  protected void refreshData() {
	  loadData();
  }

  protected abstract int getTabBackgroundRes();

  protected abstract OnClickListener getTabClickListener();

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // onCreateView is final, so subclasses build their layout in createContentView. That layout
    // must contain the top_promotion, previous_results, latest_results_date and
    // top_promotion_container ids, or these lookups return null and the calls below throw.
    View fragmentView = createContentView(inflater, container, savedInstanceState);
    topPromotion = ((KeepAspectImageView) fragmentView.findViewById(R.id.top_promotion));
    previousResults = ((TextView)fragmentView.findViewById(R.id.previous_results));
    latestResultsDate = ((TextView)fragmentView.findViewById(R.id.latest_results_date));
    topPromotionContainer = ((LinearLayout)fragmentView.findViewById(R.id.top_promotion_container));
    ThemeHelper.applyTextColor(latestResultsDate, getGameType());
    ArcDrawable.setArcBackground(topPromotionContainer, R.color.white, EdgeType.CONCAVE, EdgeType.FLAT);
    previousResults.setOnClickListener(getTabClickListener());
    // Shows the plain heading until a subclass calls bindDrawDate with a real date.
    bindDrawDate(null);
    previousResults.setBackgroundResource(getTabBackgroundRes());
    // Cleared here; the promotion is loaded later in onResume().
    topPromotion.setImageDrawable(null);
    return fragmentView;
  }

  @Override
  public ProductType getGameType()
  {
    return game;
  }

  protected void bindDrawDate(GetHomepageDataResponseDraw.DrawDate drawDate)
  {
    // With a date, the text becomes "LATEST RESULTS - " followed by the day, month and year from
    // their two-digit formatters, joined by slashes.
    if (drawDate == null)
      latestResultsDate.setText("LATEST RESULTS");
    else
      latestResultsDate.setText("LATEST RESULTS - " + drawDate.formatDay2Digit() + "/" + drawDate.formatMonth2Digit() + "/" + drawDate.formatYear2Digit());
  }

  protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

  @Override
  public void onResume()
  {
    super.onResume();
    // onShow runs before refreshData, so the data reload starts only after the subclass's show
    // hook.
    onShow();
    refreshData();
    // Starts the banner load again on every resume; the cancel in onPause is its counterpart.
    App.getApi().getImageLoader().loadGameBanner(topPromotion, getGameType());
  }

  @Override
  public void onPause()
  {
    super.onPause();
    onHide();
    // Cancels the promotion load that onResume() started for the same view.
    App.getApi().getImageLoader().cancelImage(topPromotion);
  }
}
