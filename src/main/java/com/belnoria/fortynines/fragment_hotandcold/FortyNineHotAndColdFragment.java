/*
 * Hot-and-cold screen for the FORTY_9 game. fetchData asks the shared hot-cold API to load
 * main-game statistics, and the results come back through a listener that is registered in
 * onResume and removed in onPause. onStart applies the themed toolbar title.
 */
package com.belnoria.fortynines.fragment_hotandcold;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_hotandcold.ws.HotAndColdDataListener;
import com.belnoria.fortynines.helpers.ThemeHelper;

public class FortyNineHotAndColdFragment extends AbstractHotAndColdFragment {

    /**
     * Added to the shared service in onResume() and removed in onPause(), so responses reach this
     * fragment only between those two calls.
     */
    private final HotAndColdDataListener statisticsCallback = new StatisticsResponseHandler(this);

    public FortyNineHotAndColdFragment() {
        super(GameType.FORTY_9);
    }

    public static FortyNineHotAndColdFragment newInstance() {
        return new FortyNineHotAndColdFragment();
    }

    @Override
    public void fetchData() {
        // Nothing is returned here; results and errors go to whichever listeners the API holds at
        // that time.
        App.getApi().getHotColdApi().loadMainGame();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies the game-themed title each time the fragment starts, after onCreateView has set
        // up the toolbar.
        ThemeHelper.setupTitleToolbar(this, R.string.title_hot_and_cold, getGameType());
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getApi().getHotColdApi().addListener(statisticsCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        App.getApi().getHotColdApi().removeListener(statisticsCallback);
    }
}
